/*
 * Callbacks that the chat input widgets use to start media pickers and to cache an outgoing
 * message for a chat account.
 */
package com.al.social.widget;

import com.al.social.entity.OneToOneMessage;

public interface MessageSender {
    void openCamera();

    void openAlbum();

    void openFileChooser();

    void cacheMessage(OneToOneMessage message,String chatAccount);
}
