/*
 * Leaves and deletes the chat group that the given CreateCircleCallback holds.
 * CreateCircleCallback runs it on a new thread when its circle creation request fails with a
 * network error.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class ExitGroupOnErrorRunnable implements Runnable {
    final CreateCircleCallback callback;

    ExitGroupOnErrorRunnable(CreateCircleCallback callback1) {
        callback = callback1;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance()
                    .exitAndDeleteGroup(callback.group.getGroupId());
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
