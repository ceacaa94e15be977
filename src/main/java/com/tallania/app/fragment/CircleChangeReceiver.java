/*
 * Broadcast receiver that asks its owning circle fragment to reload its groups when the action
 * "action_group_changed" arrives; any other action is ignored.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 圈子改变了
 * --> 刷新圈子列表
 */
class CircleChangeReceiver extends BroadcastReceiver {
    final CircleCircleFragment fragment;

    CircleChangeReceiver(CircleCircleFragment circleCircleFragment) {
        this.fragment = circleCircleFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a String throws NullPointerException when getAction() returns null.
        switch (intent.getAction()) {
            case "action_group_changed":
                // 更新我的圈子
                fragment.refreshGroups();
                break;
        }
    }
}
