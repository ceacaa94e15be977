/*
 * Builds the personal center tab: a header with avatar and user name, plus entries that open
 * feature screens. Login state is read from the application on every refresh. The header is
 * redrawn after a login broadcast, a login or profile result, or a settings result. Entries
 * guarded by checkLogin send a guest to login first. The receiver registered in onCreate is
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.activity.MyClassActivity;
import com.tallania.app.activity.MyCollectionActivity;
import com.tallania.app.activity.MyCreditActivity;
import com.tallania.app.activity.MyDownloadActivity;
import com.tallania.app.activity.MyMoneyActivity;
import com.tallania.app.activity.MyOrderActivity;
import com.tallania.app.activity.MyShoppingCartActivity;
import com.tallania.app.activity.MyVideoHistoryActivity;
import com.tallania.app.activity.PaperCenterActivity;
import com.tallania.app.activity.SettingActivity;
import com.tallania.app.activity.UserModifyActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.NetworkCircleImageView;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    private NetworkCircleImageView headImage;
    /**
     * Stays null until onCreateView runs; refreshUserInfo treats null as the sign that no views
     * exist yet.
     */
    private TextView nameText;
    /**
     * Held in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private PersonalInfoReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 登录成功后刷新个人信息
        receiver = new PersonalInfoReceiver(this);
        // Registered before any view exists. A broadcast that arrives earlier is ignored by the
        // null check in refreshUserInfo, and onCreateView then reads the current state anyway.
        BroadcastManager.getInstance().registerReceiver(receiver, new IntentFilter("com.tallania.ykt.initpersonalinfo"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_personal);
        headImage = (NetworkCircleImageView) layout.findViewById(R.id.iv_personal_image);
        // The default and error images are the same, so a guest, a missing picture and a failed
        // load all show the same placeholder.
        headImage.setDefaultImageResId(R.drawable.personal_image_default);
        headImage.setErrorImageResId(R.drawable.personal_image_default);
        nameText = (TextView) layout.findViewById(R.id.tv_personal_name);

        layout.findViewById(R.id.rl_personal_header).setOnClickListener(this);
        layout.findViewById(R.id.personal_collection).setOnClickListener(this);
        layout.findViewById(R.id.personal_download).setOnClickListener(this);
        layout.findViewById(R.id.personal_video_history).setOnClickListener(this);
        layout.findViewById(R.id.personal_my_class).setOnClickListener(this);
        layout.findViewById(R.id.personal_order).setOnClickListener(this);
        layout.findViewById(R.id.personal_shopping_cart).setOnClickListener(this);
        layout.findViewById(R.id.personal_money).setOnClickListener(this);
        layout.findViewById(R.id.personal_credit).setOnClickListener(this);
        layout.findViewById(R.id.personal_paper_center).setOnClickListener(this);
        layout.findViewById(R.id.personal_setting).setOnClickListener(this);

        // Fills the header from the current login state every time the view is built.
        refreshUserInfo();
        return layout;
    }

    /**
     * 头像和用户名：已登录时取登录时保存的信息，未登录时显示登录入口
     */
    public void refreshUserInfo() {
        if (nameText == null) {
            // 界面尚未创建，创建时再显示
            return;
        }
        if (mApplication.getInstance().isLoggedIn()) {
            // Both the avatar path and the name come from preferences saved at login; a missing
            // UserName shows an empty name.
            headImage.setImageUrl(getHeadPicUrl(), HttpUtils2.getImageLoader());
            nameText.setText(PreferenceUtils.get(mApplication.getInstance(), "UserName", "").toString());
        } else {
            headImage.setImageUrl(null, HttpUtils2.getImageLoader());
            nameText.setText(R.string.personal_login_entry);
        }
    }

    private String getHeadPicUrl() {
        // The stored HeaderPic path is percent-encoded and appended to the site root. Uri.encode
        // also encodes '/', so a stored a/b.jpg becomes a%2Fb.jpg.
        return "http://www.lessonhub.example/" + Uri.encode(PreferenceUtils.get(mApplication.getInstance(), "HeaderPic", "").toString());
    }

    private void openLogin() {
        // Sets LoginActivity's static isLoggingIn flag before starting login with request code 7,
        // which onActivityResult handles as a login result.
        LoginActivity.isLoggingIn = true;
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
    }

    /**
     * 需要登录的入口：未登录时先去登录
     */
    private boolean checkLogin() {
        // Returns true for a logged-in user so the caller opens the entry. For a guest it shows a
        // toast, starts login and returns false, so nothing opens and the entry must be tapped
        // again after login.
        if (mApplication.getInstance().isLoggedIn()) {
            return true;
        }
        ToastUtils.showToast(getActivity().getResources().getString(R.string.please_loginOn_before_start),
                Gravity.CENTER, 0, 0, getActivity());
        openLogin();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_personal_header:
                // The header opens profile editing (request 1) for a member and login for a guest;
                // unlike checkLogin, it shows no toast.
                if (mApplication.getInstance().isLoggedIn()) {
                    startActivityForResult(new Intent(getActivity(), UserModifyActivity.class), 1);
                } else {
                    openLogin();
                }
                break;
            case R.id.personal_collection:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            // Downloads, video history and my classes open without any login check.
            case R.id.personal_download:
                startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                break;
            case R.id.personal_video_history:
                startActivity(new Intent(getActivity(), MyVideoHistoryActivity.class));
                break;
            case R.id.personal_my_class:
                startActivity(new Intent(getActivity(), MyClassActivity.class));
                break;
            case R.id.personal_order:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                }
                break;
            case R.id.personal_shopping_cart:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyShoppingCartActivity.class));
                }
                break;
            case R.id.personal_money:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyMoneyActivity.class));
                }
                break;
            case R.id.personal_credit:
                if (checkLogin()) {
                    // The credit screen receives the saved user name and the full encoded avatar
                    // URL as extras.
                    Intent intent = new Intent(getActivity(), MyCreditActivity.class);
                    intent.putExtra("userName", PreferenceUtils.get(mApplication.getInstance(), "UserName", "").toString());
                    intent.putExtra("headPic", getHeadPicUrl());
                    startActivity(intent);
                }
                break;
            case R.id.personal_paper_center:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), PaperCenterActivity.class));
                }
                break;
            case R.id.personal_setting:
                // Started for a result with code 2; onActivityResult then refreshes the header and
                // asks MainActivity to rebuild its tabs.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results change nothing, so a login abandoned with back leaves the header as it
        // was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Requests 7 and 1 fall through to the same refresh.
            case 7: // 登录
            case 1: // 修改头像、昵称
                refreshUserInfo();
                break;
            case 2: // 设置中退出登录 -> 重建各标签页
                refreshUserInfo();
                ((MainActivity) getActivity()).refreshFragments();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no refresh broadcast reaches the fragment after
        // it is destroyed.
        BroadcastManager.getInstance().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
