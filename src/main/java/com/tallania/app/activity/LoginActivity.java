/*
 * Handles account login with a name and password, plus third-party login through ShareSDK. login2
 * checks that both fields are non-empty, shows the loading bar and sends a GET with the encoded
 * name and the encrypted password to a listener holding this activity. The follow-up steps
 * loginIm, loadUserInfo, loadCircleList and fetchAuthData run further requests and tasks, with
 * pendingParams shared among them. They end in onLoginSuccess, which stores the credentials,
 * resets and refreshes ImHelper, broadcasts refresh intents and finishes with RESULT_OK, or in
 * onRequestFailed. ShareSDK callbacks post numbered messages to a handler, so the toasts show from
 * handleMessage.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.CircleDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户登录界面..
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
    private EditText loginNameEdit;
    private EditText passwordEdit;
    ProgressBar loadingBar;
    public static boolean isLoggingIn = false;
    TextInputLayout loginNameLayout;
    TextInputLayout passwordLayout;
    private Handler handler;
    User user;
    EaseUser easeUser;
    CircleDao dbHelper;
    /**
     * When empty, loadCircleList skips the circle request and goes straight to fetchAuthData.
     */
    String[] pendingParams;
    boolean isRetrying = false;

    /**
     * 初始化..
     *
     * @param savedInstanceState 保存实例状态..
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created on the thread running onCreate, so handleMessage runs on that looper whatever
        // thread the ShareSDK callbacks arrive on.
        handler = new Handler(this);
        dbHelper = new CircleDao(mApplication.getInstance());
        ShareSDK.initSDK(this);        // 初始化ShareSDK
        initViews();
    }

    /**
     * 初始化界面控件..
     */
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.iv_loading);
        TextView btnLogin = (TextView) findViewById(R.id.tv_login);
        TextView btnRegist = (TextView) findViewById(R.id.tv_regist);
        TextView btnForget = (TextView) findViewById(R.id.tv_forget);
        ImageView imSinaLOgin = (ImageView) findViewById(R.id.im_sina_login);
        ImageView imQQLOgin = (ImageView) findViewById(R.id.im_qq_login);
        ImageView imWechatLOgin = (ImageView) findViewById(R.id.im_wechat_login);
        imSinaLOgin.setOnClickListener(this);
        imQQLOgin.setOnClickListener(this);
        imWechatLOgin.setOnClickListener(this);
        loginNameLayout = (TextInputLayout) findViewById(R.id.et_loginName_textInput);
        loginNameLayout.setHint(getResources().getString(R.string.loginName));
        passwordLayout = (TextInputLayout) findViewById(R.id.et_password_textInput);
        passwordLayout.setHint(getResources().getString(R.string.password));
        loginNameEdit= loginNameLayout.getEditText();
        passwordEdit=passwordLayout.getEditText();
        loginNameEdit.addTextChangedListener(new LoginNameWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        btnLogin.setOnClickListener(this);
        btnRegist.setOnClickListener(this);
        btnForget.setOnClickListener(this);
    }

    private void login2() {
        if (isRetrying) {
            // 尝试登陆。
            isRetrying = false;
        }
        // 隐藏软键盘
        KeyboardUtils.hideKeyboard(loginNameEdit, this);
        KeyboardUtils.hideKeyboard(passwordEdit, this);
        // Name is checked before password, so only one toast shows, for the first empty field.
        if (TextUtils.isEmpty(loginNameEdit.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.loginName_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.password_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else {
            // 菊花上线。
            loadingBar.setVisibility(View.VISIBLE);
            // 登录接口。
            String url = "http://api.school-app.example/" + String.format("api/app/home/GetCheckUser?username=%1$s&passWord=%2$s", Uri.encode(loginNameEdit.getText().toString().trim()), EncryptUtils.encrypt(passwordEdit.getText().toString().trim()));
            HttpUtils2.get(url, new LoginResponseListener(this));
        }
    }

    /**
     * 登录环信服务器..
     *
     * @param userName 用户名
     * @param password 密码..
     */
    void loginIm(final String userName, String password) {
        // The user name is given to the callback as well, so later steps know which account logged
        // in.
        EMChatManager.getInstance().login(userName, password, new EaseMobLoginCallback(this, userName));
    }

    /**
     * 加载用户信息..
     *
     * @param userName 用户名
     */
    void loadUserInfo(String userName) {
        // Loading runs in an AsyncTask holding this activity and the user name.
        LoadGroupsTask logTask = new LoadGroupsTask(this, userName);
        logTask.execute();
    }

    /**
     * 加载用户所在圈子数据..
     */
    final void loadCircleList() {
        // With no pending parameters, the circle request is skipped and fetchAuthData runs at
        // once.
        if (pendingParams.length == 0) {
            fetchAuthData();
        } else {
            String url = "http://api.school-app.example/" + String.format("api/app/home/PostQcCirleList");
            JSONArray jsonArray = null;
            try {
                // If the JSON cannot be parsed, jsonArray stays null and the POST below still goes
                // out with it.
                jsonArray = new JSONArray(JsonUtils.toJson(pendingParams));
                LogUtils.log("params-----", JsonUtils.toJson(pendingParams));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils2.post(url, new UserListResponseListener(this), jsonArray);
        }
    }

    /**
     * 后台加载数据..
     */
    final void fetchAuthData() {
        ContactsTask contactsTask = new ContactsTask(this);
        contactsTask.execute();
    }

    /**
     * 触发失败事件..
     */
    final void onRequestFailed() {
        // Hides the loading bar, which re-enables clicks in onClick. The toast depends on network
        // state, and stored "UserCode" and "Password" are removed.
        loadingBar.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 100, this);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.no_net), Gravity.BOTTOM, 0, 100, this);
        }
        PreferenceUtils.remove(this, "UserCode");
        PreferenceUtils.remove(this, "Password");
    }

    /**
     * 触发成功事件..
     */
    final void onLoginSuccess() {
        easeUser = null;
        user = null;
        // The trimmed name and password are stored under "LoginName" and "Password" before the IM
        // helper is reset and reloaded with the stored "UserName".
        PreferenceUtils.put(this, "LoginName", loginNameEdit.getText().toString().trim());
        PreferenceUtils.put(this, "Password", passwordEdit.getText().toString().trim());
        // 通知各界面刷新数据..
        ImHelper.getInstance().reset();
        BroadcastManager.getInstance().sendBroadcast(new Intent("com.tallania.ykt.initcirclefragment")); //初始化圈子。
        BroadcastManager.getInstance().sendBroadcast(new Intent("com.tallania.ykt.initpersonalinfo")); //初始化个人信息。
        ImHelper.getInstance().loadUser(PreferenceUtils.get(this, "UserName", "").toString());
        ImHelper.getInstance().refresh();
        setResult(RESULT_OK, null);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // A visible loading bar means a request is in flight, so every click is ignored until it
        // is hidden.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            // 正在加载用户信息。
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login:
                login2();
                break;
            case R.id.im_sina_login:
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.im_qq_login:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.im_wechat_login:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                bundle.putString("type", "normal");
                startActivityWithBundle(LoginActivity.this, PasswordForgetActivity.class, bundle);
                break;
            case R.id.tv_regist:
                startActivityWithBundle(LoginActivity.this, RegistActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 授权，获取用户信息..
     *
     * @param plat 第三方APP。
     */
    private void authorize(Platform plat) {
        // A null platform does nothing, so no listener is set and no user info is requested.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        //关闭SSO授权
        plat.SSOSetting(true);
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * 第三方授权回调..
     *
     * @param platform 第三方平台
     * @param action   Action
     * @param hashMap  数据集合
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            // The platform name and result map travel together as a two-element array;
            // handleMessage case 4 unpacks it.
            msg.obj = new Object[]{platform.getName(), hashMap};
            handler.sendMessage(msg);
        }
    }

    /**
     * 第三方授权回调..
     *
     * @param platform  第三方平台
     * @param action    Action
     * @param throwable 异常信息
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Message 3 shows the auth-error toast; the stack trace is printed for every action.
            handler.sendEmptyMessage(3);
        }
        throwable.printStackTrace();
    }

    /**
     * 第三方取消操作..
     *
     * @param platform 第三方平台标识
     * @param i        Action
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            // Message 2 shows the auth-cancel toast.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 处理消息..
     *
     * @param msg 消息..
     * @return mark
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Codes 2, 3 and 4 come from onCancel, onError and onComplete; any other code is ignored,
        // and false is always returned.
        switch (msg.what) {
            case 2: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                // 成功
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                switch (platform) {
                    case "SinaWeibo":
                        break;
                    case "QQ":
                        break;
                    case "Wechat":
                        break;
                }
            }
            break;
        }
        return false;
    }
}
