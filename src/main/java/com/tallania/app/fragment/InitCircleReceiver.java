/*
 * Broadcast receiver that rebuilds the circle screen: an intent with the
 * com.tallania.ykt.initcirclefragment action calls initCircleFragment on the fragment, and any
 * other action is ignored.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InitCircleReceiver extends BroadcastReceiver {
    final CircleMainFragment fragment;
    InitCircleReceiver(CircleMainFragment fragment){this.fragment=fragment;}
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.tallania.ykt.initcirclefragment":
                    fragment.initCircleFragment();
                    break;
            }
        }
    }
