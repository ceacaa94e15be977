/*
 * Last step of contact loading during login. It parses the "userlist" array of the server reply
 * into User beans and saves each user as a friend contact through ImHelper. It then hides the
 * loading bar and reports login success. A reply without a readable user list, or any request
 * error, reports login failure instead.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.User;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.JsonResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ContactUsersCallback implements JsonResponseListener {
    final ContactsLoadTask task;

    ContactUsersCallback(ContactsLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ArrayList<User> users = null;

        try {
            Gson gson = new Gson();
            String userArrayJson = jsonObject.getJSONArray("userlist").toString();
            users = gson.fromJson(userArrayJson, new UserListTypeToken(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns right after reporting the failure, so users is never read while still null.
            task.fragment.onLoginFailed();
            return;
        }

        int size = users.size();

        for (int i = 0; i < size; i++) {

            // The fragment's user and easeUser fields are overwritten on each pass, so after the
            // loop they hold the last user in the list.
            task.fragment.user = users.get(i);
            task.fragment.easeUser = new EaseUser(task.fragment.user.getUserCode());
            task.fragment.easeUser.setIsFriends("1");
            task.fragment.easeUser.setAvatar(task.fragment.user.getHeadPic());
            task.fragment.easeUser.setNick(task.fragment.user.getUserName());
            ImHelper.getInstance().saveContact(task.fragment.easeUser);
        }
        task.fragment.loadingBar.setVisibility(android.view.View.GONE);
        task.fragment.onLoginSuccess();
    }

    @Override
    public void onError(VolleyError volleyError) {
        task.fragment.onLoginFailed();
    }
}
