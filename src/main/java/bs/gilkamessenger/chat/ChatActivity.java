/*
 * Inflates the activity_call layout as this screen's content and then calls initial() once the
 * views exist.
 */
package bs.gilkamessenger.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        initial();
    }

    private void initial() {
    }
}
