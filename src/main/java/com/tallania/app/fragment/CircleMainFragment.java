/*
 * Hosts the circle tab and fills its container with either the login screen or the circle home,
 * depending on the application's login state. The choice is made each time the view is created,
 * and again when the init-circle broadcast arrives. The receiver for that broadcast is registered
 * in onCreate and removed in onDestroy.
 */
package com.tallania.app.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.im.broadcast.BroadcastManager;

/**
 * 圈子标签页：未登录显示登录，已登录显示圈子
 */
public class CircleMainFragment extends BaseFragment {
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private InitCircleReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 登录成功后切换到圈子
        receiver = new InitCircleReceiver(this);
        BroadcastManager.getInstance().registerReceiver(receiver, new IntentFilter("com.tallania.ykt.initcirclefragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_circle_main);
        // Runs on every view creation, so a rebuilt view checks the login state again.
        initCircleFragment();
        return layout;
    }

    /**
     * 按登录状态放入登录界面或圈子界面
     * （LoginFragment 登录成功后自己换成 CircleFragment，用的是同一个 FragmentManager）
     */
    void initCircleFragment() {
        // replace removes whatever fragment sits in the container, so repeated calls leave exactly
        // one there.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mApplication.getInstance().isLoggedIn()) {
            // The tag lets other code find the circle home by "Circle_TAB".
            transaction.replace(R.id.fragment_circle_container, new CircleFragment(), "Circle_TAB");
        } else {
            transaction.replace(R.id.fragment_circle_container, new LoginFragment());
        }
        // 登录广播到达时 MainActivity 可能已保存状态（LoginActivity 在前台）
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        BroadcastManager.getInstance().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
