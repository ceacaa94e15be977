/*
 * Drives the login form and the steps that follow a server login. A tap on login, once both fields
 * are non-empty, shows the progress bar and sends the URL-encoded user name and encrypted password
 * in a GET request handled by LoginResponseListener. The package-visible helpers carry out the
 * later steps: chat login, loading group ids, posting circle codes, and finishing or failing the
 * login. onLoginSuccess stores the credentials, resets the chat helper and swaps in the circle
 * screen; onLoginFailed hides the progress bar, explains the failure and removes stored
 * credentials.
 */
package com.tallania.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.activity.PasswordForgetActivity;
import com.tallania.app.activity.RegistActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.CircleDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    ProgressBar loadingBar;
    TextInputLayout userNameLayout;
    TextInputLayout passwordLayout;
    private EditText userNameEdit;
    private EditText passwordEdit;
    User user ;
    EaseUser easeUser;
    CircleDao localStore;
    /**
     * Circle codes posted by postCircleList; this must be set before that call, since its length
     * is read without a null check.
     */
    String[] circleCodes ;
    boolean loggingIn = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_login, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View parent) {
        // The local circle store is opened with the application context.
        localStore = new CircleDao(mApplication.getInstance());
        loadingBar = (ProgressBar) parent.findViewById(R.id.iv_loading);
        TextView login = (TextView) parent.findViewById(R.id.tv_login);
        TextView register = (TextView) parent.findViewById(R.id.tv_regist);
        TextView forget = (TextView) parent.findViewById(R.id.tv_forget);
        userNameLayout = (TextInputLayout) parent.findViewById(R.id.et_loginName_textInput);
        userNameLayout.setHint(getAppResources().getString(R.string.loginName));
        passwordLayout = (TextInputLayout) parent.findViewById(R.id.et_password_textInput);
        passwordLayout.setHint(getAppResources().getString(R.string.password));
        userNameEdit = userNameLayout.getEditText();
        passwordEdit = passwordLayout.getEditText();
        // Each field gets its own watcher, and each watcher is given this fragment.
        userNameEdit.addTextChangedListener(new LoginNameWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));

        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forget.setOnClickListener(this);
    }



    private void attemptLogin() {
        // A leftover loggingIn flag is cleared before a new attempt.
        if (loggingIn) {
            loggingIn = false;
        }

        KeyboardUtils.hideKeyboard(userNameEdit, getHostActivity());
        KeyboardUtils.hideKeyboard(passwordEdit, getHostActivity());

        String name = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Emptiness is checked on the raw text, while the request uses trimmed text; the name is
        // checked first, so when both are empty only the name message shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getAppResources().getString(R.string.loginName_canot_be_null),
                    Gravity.CENTER, 0, 100, getHostActivity());
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getAppResources().getString(R.string.password_canot_be_null),
                    Gravity.CENTER, 0, 100, getHostActivity());
        } else {

            loadingBar.setVisibility(View.VISIBLE);
            // The user name is URL-encoded and the password passes through EncryptUtils before
            // both go into the query string; the progress bar made visible just above blocks
            // further clicks until it is hidden.
            HttpUtils2.get("http://www.edu-portal.example/" + String.format("api/app/home/GetCheckUser?username=%1$s&passWord=%2$s",
                    Uri.encode(userNameEdit.getText().toString().trim()), EncryptUtils.encrypt(passwordEdit.getText().toString().trim())), new LoginResponseListener(this));
        }
    }

    final void onLoginFailed() {
        loadingBar.setVisibility(View.GONE);
        // The message depends on connectivity: a timeout message when a network is available, a
        // no-network message when it is not.
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            ToastUtils.showToast(getAppResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 100, getHostActivity());
        } else {
            ToastUtils.showToast(getAppResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 100, getHostActivity());
        }

        // The stored "UserCode" and "Password" entries are removed after every failure.
        PreferenceUtils.remove(mApplication.getInstance(), "UserCode");
        PreferenceUtils.remove(mApplication.getInstance(), "Password");
    }

    void loginIm(String userName, String password) {
        // The chat login result goes to LoginCallback, which is also given the user name.
        EMChatManager.getInstance().login(userName, password, new LoginCallback(this, userName));
    }

    void loadUserInfo(String userName) {
        new GroupIdsTask(this, userName).execute();
    }

    final void postCircleList() {

        // An empty code array fetches the codes through ContactsLoadTask instead of posting; a
        // non-empty one is serialised with JsonUtils and posted.
        if (circleCodes.length == 0) {

            fetchCircleCodes();

        } else {

            JSONArray jsonArray = null;
            try {
                // If parsing throws, the stack trace is printed and the post still runs with a
                // null array.
                jsonArray = new JSONArray(JsonUtils.toJson(circleCodes));

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            HttpUtils2.post("http://www.edu-portal.example/api/app/home/PostQcCirleList", new CircleListCallback(this), jsonArray);

        }

    }

    final void fetchCircleCodes() {
        new ContactsLoadTask(this).execute();
    }

    /**
     * Synchronized on this fragment, so overlapping calls run one at a time; the cached user
     * objects are cleared before the new session is set up.
     */
    final synchronized void onLoginSuccess() {
        easeUser = null;
        user = null;

        // The trimmed login name and password are saved, matching the values that were sent.
        PreferenceUtils.put(mApplication.getInstance(), "LoginName", userNameEdit.getText().toString().trim());
        PreferenceUtils.put(mApplication.getInstance(), "Password", this.passwordEdit.getText().toString().trim());
        ImHelper.getInstance().reset();
        // The chat helper is reset, then loads the user named by the stored "UserName" preference
        // (empty if absent), then refreshes.
        ImHelper.getInstance().loadUser(PreferenceUtils.get(mApplication.getInstance(), "UserName", "").toString());
        ImHelper.getInstance().refresh();
        FragmentManager manager = getSupportFragmentManager();
        // Without a fragment manager, both the circle screen swap and the MainActivity refresh are
        // skipped; the cast requires the host to be MainActivity.
        if (null != manager) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_circle_container, new CircleFragment(), "Circle_TAB");
            transaction.commit();

            ((MainActivity) getHostActivity()).refreshFragments();
        }

    }

    @Override
    public void onClick(View view) {
        // While the progress bar is visible every click is ignored, so a login in flight blocks
        // repeated login, register and forgot-password taps.
        if(View.VISIBLE == loadingBar.getVisibility()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                // Forgot-password opens with type "normal"; register opens with no extras.
                bundle.putString("type", "normal");

                startActivityWithBundle(getHostActivity(), PasswordForgetActivity.class, bundle);
                break;
            case R.id.tv_regist:
                startActivityWithBundle(getHostActivity(), RegistActivity.class, null);
                break;
        }
    }

}
