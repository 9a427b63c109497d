/*
 * Holds one chat message as an id, a sender and a text, set once in the constructor with no
 * setters, and hands them to the chat list library through its message interface. getUser returns
 * this package's User, not just the interface type.
 */
package bs.gilkamessenger.chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;

public class Message implements IMessage {

    private String id;
    private User user;
    private String text;

    public Message(String id, User user, String text) {
        this.id = id;
        this.user = user;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }
}
