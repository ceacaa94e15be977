/*
 * Base class for the app's fragments, with shortcuts to the host activity, its resources and its
 * FragmentManager, plus helpers for inflating layouts and starting activities. The resource and
 * FragmentManager helpers go through getActivity, so they work only while the fragment is
 * attached.
 */
package com.tallania.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有 Fragment 的基类：宿主 Activity、资源、页面跳转的便捷方法
 */
public class BaseFragment extends Fragment {

    /** 宿主 Activity */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Resources getAppResources() {
        return getHostActivity().getResources();
    }

    public String getResString(int resId) {
        return getAppResources().getString(resId);
    }

    public int getResColor(int resId) {
        return getAppResources().getColor(resId);
    }

    /** 宿主 Activity 的 FragmentManager */
    public FragmentManager getSupportFragmentManager() {
        return getHostActivity().getSupportFragmentManager();
    }

    /** 加载页面布局，不挂到 container 上 */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here would give the view a parent twice.
        return inflater.inflate(layoutId, container, false);
    }

    /** 打开 clazz 页面，bundle 可为 null */
    public void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The caller supplies the context; the callers shown pass the host activity.
        context.startActivity(intent);
    }
}
