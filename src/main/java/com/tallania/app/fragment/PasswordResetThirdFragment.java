/*
 * Shows the last step of password recovery. The result text is chosen from the reset type that the
 * hosting activity reports, and the finish button closes that activity.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.PasswordForgetActivity;

/**
 * 找回密码第三步：重置结果..
 */
public class PasswordResetThirdFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_password_reset_third);
        TextView resultText = (TextView) view.findViewById(R.id.tv_reset_result);
        // Only the exact string "Transaction" selects the pay-password text; any other value, null
        // included, selects the login-password text. The cast requires the host to be
        // PasswordForgetActivity.
        if ("Transaction".equals(((PasswordForgetActivity) getActivity()).getResetType())) {
            resultText.setText(R.string.account_reset_pay_password_success);
        } else {
            resultText.setText(R.string.account_reset_password_success);
        }
        view.findViewById(R.id.tv_finish).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Finishing the host ends the whole recovery flow, not only this step.
        getActivity().finish();
    }
}
