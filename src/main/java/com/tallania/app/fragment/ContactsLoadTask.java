/*
 * In the background, clears the cache, reads the current contact usernames from the chat library
 * and joins them into one comma-separated string. onPostExecute then finishes the login directly
 * when there are no contacts. Otherwise it requests the user records for those names, with
 * ContactUsersCallback as the handler. The loggingIn flag tells onPostExecute that the background
 * step has already failed.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.database.CacheManager;
import com.tallania.app.utils.HttpUtils2;

import java.util.List;

class ContactsLoadTask extends AsyncTask<Void, Void, String> {

    final LoginFragment fragment;

    ContactsLoadTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... params) {

        try {
            StringBuffer sb = new StringBuffer();
            CacheManager.getInstance().clearCache();//先清除缓存
            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
            int size = usernames.size();
            //假如拉取到的系统环信账号资料为空 那么就不具体向服务器拉取用户数据做缓存
            if (usernames.size() == 0) {
                return null;
            }
            // For example, names a, b and c give "a,b,c"; no comma is added after the last name.
            for (int i = 0; i < size; i++) {
                sb.append(usernames.get(i))
                        .append(i < size - 1 ? "," : "");
            }

            return sb.toString();
        } catch (EaseMobException e) {
            // Marks that the failure was already reported here, so onPostExecute only resets the
            // flag instead of going on with the login.
            fragment.loggingIn = true;
            fragment.onLoginFailed();
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String usernames) {
        if (fragment.loggingIn) {
            //出错时已处理失败，这里只复位标记
            fragment.loggingIn = false;
        } else {
            if (usernames == null) {
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.onLoginSuccess();
            } else {
                String url = "http://www.course-site.example/api/app/home/GetUserListByUserCodes?usercodes=" + usernames;
                HttpUtils2.get(url, new ContactUsersCallback(this));
            }
        }
    }
}
