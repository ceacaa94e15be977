/*
 * Runs on the UI thread after the chat login succeeds and starts loading all groups;
 * GroupsLoadCallback continues the chain.
 */
package com.tallania.app.fragment;

import com.easemob.chat.EMGroupManager;

class GroupLoader implements Runnable {
    final LoginCallback parent;

    GroupLoader(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups(new GroupsLoadCallback(this));
    }
}
