/*
 * Validates the nickname typed into the edit field before it is posted; only a name that passes
 * every check reaches postNickName, and each failure shows its own centred toast.
 */
package com.tallania.app.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class NickSaveClickListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    NickSaveClickListener( NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        final String nickName = activity.nickNameEdit.getText().toString();

        // Checks run in the order empty, pattern, length, so an empty field reports only the
        // empty-name message.
        if (!TextUtils.isEmpty(nickName)) {
            // Every character must be in the escaped Unicode range or be a regex word character;
            // for example "ab_12" passes while "a b" fails on the space.
            if (nickName.matches("[\u4E00-\u9FA5\\w]+")) {
                // The limit is 8 UTF-16 units, so "abcdefgh" is accepted and "abcdefghi" is
                // rejected.
                if (nickName.length() <= 8) {
                    activity.postNickName(nickName);
                }
                else {
                    ToastUtils.showToast(activity.getResources()
                                    .getString(R.string.nickNameLength),
                            Gravity.CENTER,
                            0, 0, activity);
                }
            }
            else {
                ToastUtils.showToast(activity.getResources()
                                .getString(R.string.nickNameMaches),
                        Gravity.CENTER,
                        0, 0, activity);
            }
        }
        else {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.nickNameCantBeNull),
                    Gravity.CENTER,
                    0, 0, activity);
        }
    }

}
