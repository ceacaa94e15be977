/*
 * Drives phone-number registration in three stages that share phoneStatus, the SMS SDK and one
 * Handler. Editing the phone field resets phoneStatus to -1, and a valid number starts a server
 * check through checkPhone, whose response callback is given this activity. The get-code button
 * asks SMSSDK for a code only when phoneStatus is neither -1 nor 1, and it starts a countdown
 * thread. Submit validates the fields and asks SMSSDK to verify the code. handleMessage turns
 * countdown ticks and SDK results into UI changes, and a successful verification calls postRegist,
 * which posts the phone and the encrypted password.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.RegexUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号注册界面：手机号查重，短信验证码（SMSSDK），60秒后可重新获取，验证通过后提交注册..
 */
public class RegistActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * The handler is package-visible so helper classes given this activity can post to it, and
     * because this activity is its callback, every message it receives runs handleMessage on the
     * main thread.
     */
    Handler handler;
    LoadingDialog loadingDialog;
    EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText surePasswordInput;
    private TextView getCodeButton;
    private RegistSmsEventHandler smsEventHandler;
    /** 手机号状态：-1 未检查，0 可注册，1 已注册 */
    int phoneStatus = -1;
    /**
     * Seconds shown on the get-code button. It is set to 60 when a code is requested and drops by
     * one each time a -9 message is handled.
     */
    private int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // The handler is created before the SMS event handler is registered, so the field is
        // already set when SDK events can arrive.
        handler = new Handler(this);
        loadingDialog = new LoadingDialog(this);
        // SMSSDK is initialised before the event handler is registered and before any verification
        // call in this class.
        SMSSDK.initSDK(this, "SMSSDK_APPKEY_PLACEHOLDER", "SMSSDK_APPSECRET_PLACEHOLDER");
        smsEventHandler = new RegistSmsEventHandler(this);
        // The handler registered here is unregistered in onDestroy, so the SDK stops holding this
        // activity once it is gone.
        SMSSDK.registerEventHandler(smsEventHandler);
        initViews();
    }

    /**
     * 初始化界面控件..
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        surePasswordInput = (EditText) findViewById(R.id.et_sure_password);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        // The watcher resets phoneStatus on each edit, so a status from an earlier number is never
        // reused.
        phoneInput.addTextChangedListener(new RegistPhoneWatcher(this));
        findViewById(R.id.id_back).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.tv_regist_submit).setOnClickListener(this);
    }

    /**
     * 检查手机号是否已注册..
     */
    void checkPhone() {
        loadingDialog.show();
        // The trimmed phone fills the %1$s slot, so a number p gives the path
        // GetCheckPhone?phone=p. The loading dialog is shown before the request goes out.
        String url = "http://www.learning.example/" + String.format("api/app/home/GetCheckPhone?phone=%1$s", phoneInput.getText().toString().trim());
        HttpUtils2.get(url, new RegistSmsResponseCallback(this));
    }

    /**
     * 手机号可用时获取短信验证码，并开始60秒倒计时..
     */
    private void getVerificationCode() {
        String phone = phoneInput.getText().toString().trim();
        // The branches run in order. Format errors are reported first, then 1 refuses, and -1
        // starts a check instead of sending, so the user taps again once the check has answered.
        // Only the remaining status reaches the send branch.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.account_phone_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else if (!RegexUtils.isMobileNumber(phone)) {
            ToastUtils.showToast(getString(R.string.account_phone_error), Gravity.CENTER, 0, 100, this);
        } else if (phoneStatus == 1) {
            ToastUtils.showToast(this, R.string.phoneNumExist);
        } else if (phoneStatus == -1) {
            checkPhone();
        } else {
            // The button is disabled before the countdown starts so repeated taps send no further
            // codes. Only a -8 message enables it again.
            getCodeButton.setEnabled(false);
            countdown = 60;
            new Thread(new RegistCountdownRunnable(this)).start();
            // "86" is the country calling code that SMSSDK takes as its first argument. The result
            // of the send comes back as an EVENT_GET_VERIFICATION_CODE message.
            SMSSDK.getVerificationCode("86", phone);
        }
    }

    /**
     * 校验输入，先提交短信验证码，验证通过后再注册..
     */
    private void regist() {
        KeyboardUtils.hideKeyboard(phoneInput, this);
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Unlike getVerificationCode, this path does not test the number's format. With status -1
        // it only starts a check, and the user must submit again.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.account_phone_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else if (phoneStatus == 1) {
            ToastUtils.showToast(this, R.string.phoneNumExist);
        } else if (phoneStatus == -1) {
            checkPhone();
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.account_code_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.password_canot_be_null), Gravity.CENTER, 0, 100, this);
        } else if (!password.equals(surePasswordInput.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.Two_password_is_not_same), Gravity.CENTER, 0, 100, this);
        } else {
            // The dialog stays up through verification. handleMessage dismisses it only when
            // verification fails; on success postRegist runs while it is still showing.
            loadingDialog.show();
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

    /**
     * 提交注册：登录名为手机号，密码与登录时一样加密..
     */
    private void postRegist() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", phoneInput.getText().toString().trim());
        hashMap.put("passWord", EncryptUtils.encrypt(passwordInput.getText().toString().trim()));
        // If the map cannot be turned into JSON, the stack trace is printed and json stays null,
        // and that null is passed to the post unchanged.
        JSONObject json = null;
        try {
            json = new JSONObject(JsonUtils.toJson(hashMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils2.post("http://www.learning.example/api/app/home/PostRegist", new RegistResponseCallback(this), json);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.tv_regist_submit:
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * 处理倒计时（-9 每秒，-8 结束）和SMSSDK的回调（arg1 事件，arg2 结果）..
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -9:
                // countdown-- passes the current value and then decrements it, so the first -9
                // after setting 60 shows 60 and leaves 59, the next shows 59, and so on.
                getCodeButton.setText(getString(R.string.account_resend_countdown, countdown--));
                break;
            case -8:
                getCodeButton.setText(R.string.account_get_code);
                getCodeButton.setEnabled(true);
                break;
            default:
                // Every message with any other what value is treated as an SDK event. Events other
                // than the two tested here are ignored.
                if (msg.arg1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
                        ToastUtils.showToast(this, R.string.account_code_sent);
                    } else {
                        ToastUtils.showToast(this, R.string.account_code_send_failed);
                    }
                } else if (msg.arg1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
                        postRegist();
                    } else {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(this, R.string.account_code_error);
                    }
                }
                break;
        }
        // Returning true marks every message as handled, including ones that matched no case.
        return true;
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }
}
