// Stand-in for the chat UI library, which no registry here serves: a text field and a send
// button; a non-empty text goes to the listener, and the field is cleared when it accepts it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    private InputListener inputListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText field = new EditText(context);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        addView(send);
        send.setOnClickListener(view -> {
            String input = field.getText().toString();
            if (!input.isEmpty() && inputListener != null && inputListener.onSubmit(input)) field.setText("");
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }
}
