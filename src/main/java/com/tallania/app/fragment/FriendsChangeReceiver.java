/*
 * Reloads the friends list when a contact-changed broadcast arrives. It matches on the intent
 * action, so any other action does nothing.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 好友改变了
 * --> 刷新好友列表
 */
class FriendsChangeReceiver extends BroadcastReceiver {
    final CircleFriendsFragment fragment;

    FriendsChangeReceiver(CircleFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A String switch needs a non-null action; an intent without one would throw here.
        switch (intent.getAction()) {
            case "action_contact_changed":
                fragment.refreshFriends();
                break;
        }
    }
}
