/*
 * Drives MainActivity under Robolectric to check the chat screen: the fixture message and banner
 * on open, sending typed text, the notice shown by the bottom navigation, and the contacts flow
 * with and without the READ_CONTACTS permission. Each test starts from openChat, which fills the
 * ad unit ids and lets the main looper run queued work before it looks up the message list.
 * AddressBook is registered under the contacts authority only in the test that needs it, so the
 * first contacts screen in that test comes up empty.
 */
package bs.gilkamessenger.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bs.gilkamessenger.chat.user.ContactsListActivity;

import com.google.android.gms.ads.AdView;
import com.stfalcon.chatkit.messages.MessagesList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Plays the device's address book. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller projects. ContactsListActivity asks
            // only for DISPLAY_NAME, so each one-cell row fits. Selection and order are ignored,
            // so the rows always come back as Ann, then Bob.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann"});
            cursor.addRow(new Object[]{"Bob"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MainActivity chat;
    private MessagesList list;

    @Before
    public void openChat() {
        // PreloadActivity sets these statics when the splash runs, as SplashTest checks for
        // adMob_full. MainActivity is opened directly here, so they are filled in first, and the
        // ad stubs then load instead of failing.
        PreloadActivity.adMob_banner = "banner";
        PreloadActivity.adMob_full = "interstitial";
        chat = Robolectric.setupActivity(MainActivity.class);
        // Runs posts queued during setup, such as the ad stubs' load callbacks, before the list is
        // looked up.
        shadowOf(getMainLooper()).idle();
        list = chat.findViewById(R.id.messagesList);
    }

    /** The message at position (0: the newest, shown last). */
    private TextView message(int position) {
        // Idling first lets the RecyclerView lay out items added since the last check. Without it,
        // findViewHolderForAdapterPosition can return null for a message that has just been added.
        shadowOf(getMainLooper()).idle();
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ListView openContacts() {
        // The permission is granted before the click, so the navigation item starts
        // ContactsListActivity instead of asking for the permission, which
        // contactsWithoutPermissionAskForIt covers.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        chat.findViewById(R.id.navigation_notifications).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContactsListActivity.class.getName(), intent.getComponent().getClassName());
        // Checks that one tap starts the contacts screen exactly once.
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Robolectric only records started activities, so the recorded intent is built into a live
        // activity here.
        ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class, intent).setup().get();
        return (ListView) ((ViewGroup) contacts.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensWithIncomingFixtureMessageAndBanner() {
        assertEquals(1, list.getAdapter().getItemCount());
        String[] texts = chat.getResources().getStringArray(R.array.my_string_array);
        assertTrue(Arrays.asList(texts).contains(message(0).getText().toString()));
        // START marks an incoming message. TOP is added by TextView.setGravity, which supplies TOP
        // when only a horizontal gravity is given.
        assertEquals(Gravity.TOP | Gravity.START, message(0).getGravity());
        assertTrue(((ViewGroup) chat.findViewById(R.id.bannerInsert)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void typedTextIsSentAsOutgoingAndEmptyInputSendsNothing() {
        ViewGroup input = chat.findViewById(R.id.input);
        EditText field = (EditText) input.getChildAt(0);
        View send = input.getChildAt(1);
        // A click with an empty field must add nothing, so the count stays at the one fixture
        // message.
        send.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        field.setText("Hello");
        send.performClick();
        field.setText("Bye");
        send.performClick();
        // 1 fixture + Hello + Bye = 3. New messages are added at the start, so Bye is at position
        // 0 and Hello at position 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bye", message(0).getText().toString());
        assertEquals("Hello", message(1).getText().toString());
        assertEquals(Gravity.TOP | Gravity.END, message(0).getGravity());
        // The field is cleared only when the listener returns true, so an empty field shows that
        // MainActivity accepted the last message.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void homeAndDashboardShowNoticeNotificationsHidesIt() {
        TextView notice = chat.findViewById(R.id.message);
        chat.findViewById(R.id.navigation_notifications).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        chat.findViewById(R.id.navigation_dashboard).performClick();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(chat.getString(R.string.notice), notice.getText().toString());
        chat.findViewById(R.id.navigation_notifications).performClick();
        // Home must bring the notice back after notifications has hidden it, not only dashboard.
        chat.findViewById(R.id.navigation_home).performClick();
        assertEquals(View.VISIBLE, notice.getVisibility());
    }

    @Test
    public void contactsWithoutPermissionAskForIt() {
        chat.findViewById(R.id.navigation_notifications).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity, so it is drained
        // before checking that ContactsListActivity was not started.
        shadowOf(chat).getNextStartedActivity(); // the permission request
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void contactsOpenOnceFromTheAddressBookAndATapOpensChatActivity() {
        // Before any provider is registered the query returns null, and the activity shows an
        // empty list.
        assertEquals(0, openContacts().getCount()); // no address book
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ListView contacts = openContacts();
        assertEquals(2, contacts.getCount());
        // Position 1 is Bob because AddressBook adds Ann, then Bob.
        assertEquals("Bob", contacts.getItemAtPosition(1));
        shadowOf(contacts).performItemClick(1);
        // The tap happened in the contacts activity, not in chat, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity call = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // For ChatActivity the test checks only that it sets up with one content view.
        assertEquals(1, ((ViewGroup) call.findViewById(android.R.id.content)).getChildCount());
    }

}
