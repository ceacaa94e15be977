// Stand-in for EaseMob IM SDK 2.x (not served by any registry): friend events, set with
// EMContactManager.setContactListener. Called on the thread of the account that caused the event, or at the
// next login if no client was logged in as the receiver then.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {

    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
