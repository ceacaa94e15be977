/*
 * Step one of password recovery: the user enters a phone number, requests an SMS code through
 * SMSSDK, and submits it. Countdown ticks from a background thread and SMSSDK results both arrive
 * on one handler. handleMessage tells them apart by what: -9 and -8 are the countdown, anything
 * else is an SMSSDK event read from arg1 and arg2. A successful submit stores the number in phone
 * for step two and asks the activity to show the second step. For a transaction-password reset,
 * the phone field is filled from preferences and locked.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.tallania.app.R;
import com.tallania.app.activity.PasswordForgetActivity;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.RegexUtils;
import com.tallania.app.utils.ToastUtils;

/**
 * 找回密码第一步：手机号和短信验证码（SMSSDK）..
 */
public class PasswordResetFristFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {
    /**
     * Package-visible so the countdown runnable can post to it. Built in onCreate, so it handles
     * messages on the main thread's looper, where the views may be touched.
     */
    Handler handler;
    private LoadingDialog loadingDialog;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private PasswordResetSmsEventHandler smsEventHandler;
    /**
     * Seconds left, shown on the button. It is set to 60 when a code is requested and decremented
     * by each tick, matching the runnable's 60 ticks.
     */
    private int countdown;
    /** 验证通过的手机号，第二步用 */
    String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(this);
        // SDK setup and event-handler registration run once per fragment; the handler is
        // unregistered in onDestroy.
        SMSSDK.initSDK(getHostActivity(), "SMSSDK_APPKEY_PLACEHOLDER", "SMSSDK_APPSECRET_PLACEHOLDER");
        smsEventHandler = new PasswordResetSmsEventHandler(this);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_password_reset_first);
        loadingDialog = new LoadingDialog(getHostActivity());
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        getCodeButton = (TextView) view.findViewById(R.id.tv_get_code);
        getCodeButton.setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        // The cast requires the host to be PasswordForgetActivity.
        if ("Transaction".equals(((PasswordForgetActivity) getActivity()).getResetType())) {
            // 交易密码只能通过本账号绑定的手机号找回
            phoneInput.setText(PreferenceUtils.get(getHostActivity(), "phoneNumber", "").toString());
            phoneInput.setEnabled(false);
        }
        return view;
    }

    /**
     * 获取短信验证码，并开始60秒倒计时..
     */
    private void getVerificationCode() {
        String phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.account_phone_canot_be_null), Gravity.CENTER, 0, 100, getHostActivity());
        } else if (!RegexUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.account_phone_error), Gravity.CENTER, 0, 100, getHostActivity());
        } else {
            // The button stays disabled until the -8 message re-enables it, which blocks repeat
            // requests during the countdown.
            getCodeButton.setEnabled(false);
            countdown = 60;
            // The countdown starts before the SMS request and runs whether or not sending
            // succeeds.
            new Thread(new PasswordResetCountdownRunnable(this)).start();
            // The country code is fixed at "86".
            SMSSDK.getVerificationCode("86", phoneNumber);
        }
    }

    /**
     * 提交短信验证码，通过后进入第二步..
     */
    private void next() {
        KeyboardUtils.hideKeyboard(codeInput, getHostActivity());
        String phoneNumber = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.account_phone_canot_be_null), Gravity.CENTER, 0, 100, getHostActivity());
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.account_code_canot_be_null), Gravity.CENTER, 0, 100, getHostActivity());
        } else {
            // The dialog stays up until the submit event reaches handleMessage, which dismisses it
            // on either result.
            loadingDialog.show();
            SMSSDK.submitVerificationCode("86", phoneNumber, code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.tv_next:
                next();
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
                // countdown-- shows the current value and then decrements it: the first tick shows
                // 60 and the last shows 1, leaving 0 when -8 arrives.
                getCodeButton.setText(getCodeButton.getResources().getString(R.string.account_resend_countdown, countdown--));
                break;
            case -8:
                getCodeButton.setText(R.string.account_get_code);
                getCodeButton.setEnabled(true);
                break;
            default:
                // Only the get-code and submit events are acted on; any other SMSSDK event is
                // consumed silently.
                if (msg.arg1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
                        ToastUtils.showToast(getHostActivity(), R.string.account_code_sent);
                    } else {
                        ToastUtils.showToast(getHostActivity(), R.string.account_code_send_failed);
                    }
                } else if (msg.arg1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    loadingDialog.dismiss();
                    if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
                        // Reads the field at the moment of success; step two uses this value, not
                        // one passed in.
                        phone = phoneInput.getText().toString().trim();
                        ((PasswordForgetActivity) getActivity()).showStep("second");
                    } else {
                        ToastUtils.showToast(getHostActivity(), R.string.account_code_error);
                    }
                }
                break;
        }
        // Returning true marks every message as handled, countdown and SDK alike.
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops SMSSDK from delivering events to this destroyed fragment's handler.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }
}
