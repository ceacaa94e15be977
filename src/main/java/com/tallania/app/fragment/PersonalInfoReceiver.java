/*
 * Refreshes the personal center header when the initpersonalinfo broadcast arrives, by calling the
 * fragment's refreshUserInfo.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 登录成功
 * --> 刷新个人信息
 */
class PersonalInfoReceiver extends BroadcastReceiver {
    final PersonalFragment fragment;

    PersonalInfoReceiver(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver fall through the switch and do nothing.
        switch (intent.getAction()) {
            case "com.tallania.ykt.initpersonalinfo":
                fragment.refreshUserInfo();
                break;
        }
    }
}
