// Stand-in for the chat UI library, which no registry here serves.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();
}
