/*
 * Lists the device's contact names, sorted by display name, and starts ChatActivity when a name is
 * tapped. onCreate builds the view in code, reads the whole address book once, closes the cursor,
 * and then hands the copied names to a simple adapter.
 */
package bs.gilkamessenger.chat.user;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bs.gilkamessenger.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ListView is the whole content view, which is why ChatTest finds it as the first
        // child of android.R.id.content.
        ListView list = new ListView(this);
        setContentView(list);

        List<String> names = new ArrayList<>();
        // query() gives null when the device has no address book.
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                ContactsContract.Contacts.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
            // The names are already copied into the list, so the cursor can be closed before the
            // adapter reads them.
            cursor.close();
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no extra, so every row starts ChatActivity in the same way.
                startActivity(new Intent(ContactsListActivity.this, ChatActivity.class));
            }
        });
    }
}
