/*
 * Step two of password recovery: it reads a new password twice, validates it, and posts a reset
 * request for the phone number verified in step one. The reset type from the host activity
 * switches between the login and transaction forms. That choice sets the hint, numeric input, a
 * six-digit rule, the request body, the endpoint, and the callback. The loading dialog shown
 * before posting is dismissed by whichever callback handles the reply.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallania.app.R;
import com.tallania.app.activity.PasswordForgetActivity;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第二步：两次输入新密码（交易密码为6位数字），提交重置..
 */
public class PasswordResetSecondFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-visible so the result callbacks can dismiss it when the request ends.
     */
    LoadingDialog loadingDialog;
    private EditText newPasswordInput;
    private EditText surePasswordInput;
    /** "normal" 登录密码，"Transaction" 交易密码 */
    private String resetType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_password_reset_second);
        loadingDialog = new LoadingDialog(getHostActivity());
        resetType = ((PasswordForgetActivity) getActivity()).getResetType();
        newPasswordInput = (EditText) view.findViewById(R.id.et_new_password);
        surePasswordInput = (EditText) view.findViewById(R.id.et_sure_password);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        // For transaction resets only: the numeric password input type brings up a digit keyboard
        // and masks the input. Only the first field's hint changes.
        if ("Transaction".equals(resetType)) {
            newPasswordInput.setHint(R.string.account_new_pay_password_hint);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            surePasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The submit button is the only click source, so the view id is not checked.
        KeyboardUtils.hideKeyboard(surePasswordInput, getHostActivity());
        String password = newPasswordInput.getText().toString().trim();
        String surePassword = surePasswordInput.getText().toString().trim();
        // Checks run in order: empty, then the six-digit rule (transaction only), then match.
        // Inputs are trimmed first, so "   " counts as empty. For example, "12345" typed twice
        // fails the six-digit check before the match check runs.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(surePassword)) {
            ToastUtils.showToast(getString(R.string.password_canot_be_null), Gravity.CENTER, 0, 100, getHostActivity());
        } else if ("Transaction".equals(resetType) && !password.matches("^\\d{6}$")) {
            ToastUtils.showToast(getString(R.string.new_Transaction_password_canot_be_less_six), Gravity.CENTER, 0, 100, getHostActivity());
        } else if (!password.equals(surePassword)) {
            ToastUtils.showToast(getString(R.string.Two_password_is_not_same), Gravity.CENTER, 0, 100, getHostActivity());
        } else {
            resetPassword(password);
        }
    }

    /**
     * 提交重置：手机号为第一步验证过的号码..
     */
    private void resetPassword(String password) {
        // Needs step one's fragment to still be registered under the tag "first" in this same
        // manager, or reading phone fails.
        String phone = ((PasswordResetFristFragment) getFragmentManager().findFragmentByTag("first")).phone;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", phone);
        JSONObject json = null;
        // Shown before the request goes out and dismissed only by the callbacks.
        loadingDialog.show();
        if ("Transaction".equals(resetType)) {
            // A transaction reset also identifies the account by the user code stored in
            // preferences.
            hashMap.put("userCode", PreferenceUtils.get(getHostActivity(), "UserCode", "").toString());
            hashMap.put("newPayPass", password);
            try {
                json = new JSONObject(JsonUtils.toJson(hashMap));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The transaction reset goes to a different host and reports through
            // PayPasswordResetCallback; the login reset below uses PasswordResetCallback.
            HttpUtils2.post("https://pay.lessonhub.example/api/home/PostPayResetPass", new PayPasswordResetCallback(this), json);
        } else {
            // The login password is passed through EncryptUtils.encrypt, sent as passWord.
            hashMap.put("passWord", EncryptUtils.encrypt(password));
            try {
                json = new JSONObject(JsonUtils.toJson(hashMap));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils2.post("http://www.learning.example/api/app/home/PostResetPass", new PasswordResetCallback(this), json);
        }
    }
}
