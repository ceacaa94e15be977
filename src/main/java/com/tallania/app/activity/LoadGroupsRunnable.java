/*
 * Posted to the UI thread after chat login. It starts loading all groups, and the chain continues
 * in LoadGroupsCallback.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;

class LoadGroupsRunnable implements Runnable {

    final EaseMobLoginCallback parent;

    LoadGroupsRunnable(EaseMobLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        EMGroupManager.getInstance().loadAllGroups(new LoadGroupsCallback(this));
    }


}
