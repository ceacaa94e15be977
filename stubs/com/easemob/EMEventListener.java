// Stand-in for EaseMob IM SDK 2.x (not served by any registry): chat event listener, registered with
// EMChatManager.registerEventListener. Called on the sender's thread when a message arrives.
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
