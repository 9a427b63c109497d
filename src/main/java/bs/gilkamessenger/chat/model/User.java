/*
 * Describes a chat participant by id, name, avatar and online flag. Only the id is given to the
 * chat library, where the list adapter compares it with its sender id to decide which side a
 * message is shown on.
 */
package bs.gilkamessenger.chat.model;

import com.stfalcon.chatkit.commons.models.IUser;

public class User implements IUser {

    private String id;
    private String name;
    private String avatar;
    private boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }
}
