/*
 * Runs a chat demo screen: a ChatKit message list seeded with fixture text from a string array, an
 * input box whose submissions are added as messages from the local user, and a bottom navigation
 * bar. Choosing the notifications tab calls getContactList, then fetchToList, which asks
 * MyAdvertise to show its interstitial; the onClosed callback then opens ContactsListActivity.
 * MyAdvertise also loads a banner into the bannerInsert layout. The static myUser is created in
 * onCreate and read by getMyMessage, so submitted messages depend on onCreate having run.
 */
package bs.gilkamessenger.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bs.gilkamessenger.chat.fixtures.MessagesFixtures;
import bs.gilkamessenger.chat.model.Message;
import bs.gilkamessenger.chat.model.User;
import bs.gilkamessenger.chat.user.ContactsListActivity;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity
        implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    /**
     * Shared log tag; PreloadActivity reuses it for its own logging.
     */
    public static String TAG="VDO_CAll";
    private TextView mTextMessage;
    private static User myUser;
    private Context context;

    private MyAdvertise ads;

    /**
     * Home and dashboard both show the same notice text, while notifications hides it and starts
     * the contacts flow. Returning true marks the tapped item as selected; an unknown id returns
     * false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setVisibility(View.VISIBLE);
                    mTextMessage.setText(R.string.notice);
                    return true;
                case R.id.navigation_dashboard:
                    mTextMessage.setVisibility(View.VISIBLE);
                    mTextMessage.setText(R.string.notice);
                    return true;
                case R.id.navigation_notifications:
                    mTextMessage.setVisibility(View.GONE);
                    getContactList();
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_chat_activity);

        mTextMessage = findViewById(R.id.message);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


        // Picasso loads each image URL into the target view; the payload argument is ignored.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload) {
                Picasso.get().load(url).into(imageView);
            }
        };

        List<String> messageTexts = Arrays.asList(this.getResources().getStringArray(R.array.my_string_array));

        Log.d(TAG, "onCreate: " + messageTexts);


        // ChatKit treats messages whose author id equals this sender id "0" as outgoing, which
        // matches the id given to myUser below.
        final MessagesListAdapter<Message> adapter =
                new MessagesListAdapter<>("0", imageLoader);


        final MessagesList messagesList = findViewById(R.id.messagesList);

        messagesList.setAdapter(adapter);
        // The fixture message is added without scrolling, whereas submitted messages pass true so
        // the list scrolls to show them.
        adapter.addToStart(MessagesFixtures.getTextMessage(messageTexts), false);


        myUser = new User("0", "", null, true);


        final MessageInput inputView = findViewById(R.id.input);


        // Returning true tells MessageInput the text was accepted, so it clears the field.
        inputView.setInputListener(new MessageInput.InputListener() {
            @Override
            public boolean onSubmit(CharSequence input) {
                messagesList.setVisibility(View.VISIBLE);
                Log.d(TAG, "onSubmit: "+ input.toString()+":"+messagesList.getVisibility()+":"+inputView.getVisibility());
                adapter.addToStart(
                        MainActivity.getMyMessage(input.toString()), true);
                return true;
            }
        });


        context = this;
        ads = new MyAdvertise(context);
        // ads.loaded becomes true only from the interstitial's load callback.
        ads.loaded = false;
        ads.initial();

        // Events raised before this listener is registered reach no callback, because MyAdvertise
        // checks for a null listener. Only onClosed acts: it fires after the user dismisses the
        // ad, and also at once when show() finds no ad ready.
        ads.setAdsEvent(new MyAdvertise.onInterReady() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onClosed() {
                Intent intent = new Intent(context, ContactsListActivity.class);
                context.startActivity(intent);
            }
        });

        LinearLayout layout = findViewById(R.id.bannerInsert);
        ads.banner(layout);


    }


    /**
     * Wraps the text with the fixed string "1" and the static myUser, which is null until onCreate
     * has run.
     */
    private static Message getMyMessage(String text) {
        return new Message("1", myUser, text);
    }

    @Override
    public void onLoadMore(int page, int total) {

    }

    @Override
    public void onSelectionChanged(int count) {

    }



    /**
     * From Android M onward READ_CONTACTS is a runtime permission: when it is not yet granted, a
     * request dialog is shown and fetchToList is not called here. Older versions grant it at
     * install, so they go straight to fetchToList.
     */
    private void getContactList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 201810);
            } else {
                fetchToList();
            }
        } else {
            fetchToList();
        }
    }


    private void fetchToList(){

            ads.show();

    }



}
