/*
 * Validates the password change form. If it passes, it builds a user object from the stored user
 * code and name plus the typed passwords and hands it to the activity to post. Checks run in
 * order: any empty field first, then a mismatch between the new and confirmation fields. Each
 * failed check shows a toast and sends nothing.
 */
package com.tallania.app.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.bean.MyUser;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

class PassWordModifySubmitListener implements View.OnClickListener {
    final PassWordModifyActivity activity;

    PassWordModifySubmitListener(PassWordModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each field is trimmed, so input made only of spaces counts as empty.
        String oldpasword = activity.oldPasswordEdit.getText().toString()
                .trim();
        String newpassword = activity.newPasswordEdit.getText()
                .toString().trim();
        String surepassword = activity.surePasswordEdit.getText()
                .toString().trim();
        if (TextUtils.isEmpty(oldpasword) || TextUtils.isEmpty(newpassword)
                || TextUtils.isEmpty(surepassword)) {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.password_canot_be_null),
                    Gravity.CENTER, 0, 0, activity);
        } else {
            if (!newpassword.equals(surepassword)) {
                ToastUtils.showToast(activity.getResources()
                                .getString(R.string.Two_password_is_not_same),
                        Gravity.CENTER, 0, 0, activity);
            } else {
                // 发朔修改密码请求
                MyUser myuser = new MyUser();
                // The user code and name come from preferences and default to empty strings when
                // absent.
                myuser.setUserCode(PreferenceUtils
                        .get(activity, "UserCode", "").toString());
                myuser.setUserName(PreferenceUtils.get(
                        activity, "UserName", "").toString());
                myuser.setOldPass(oldpasword);
                // The confirmation value is sent as the new password; by this point it equals the
                // new password field.
                myuser.setNewPass(surepassword);
                activity.postModifyPassword(myuser);
            }
        }
    }
}
