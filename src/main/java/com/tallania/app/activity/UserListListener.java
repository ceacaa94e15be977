/*
 * Handles the profile list for the user's chat contacts. It parses the userlist array with Gson
 * and saves each user as a friend contact with code, avatar and nickname. It then hides the
 * progress bar and completes login.
 */
package com.tallania.app.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.User;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.JsonResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UserListListener implements JsonResponseListener {
    final ContactsTask task;

    UserListListener(ContactsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ArrayList<User> list = null;
        try {
            // 首先获取用户列表集合
            list = new Gson().fromJson(response.getJSONArray("userlist").toString(), new UserListTypeToken(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (list != null) {
            for (int i = 0, len = list.size(); i < len; i++) {
                // 封装信息
                task.activity.user = list.get(i);
                // 在列表数据库中添加一个好友
                task.activity.easeUser = new EaseUser(task.activity.user.getUserCode());
                task.activity.easeUser.setIsFriends("1");
                task.activity.easeUser.setAvatar(task.activity.user.getHeadPic());
                task.activity.easeUser.setNick(task.activity.user.getUserName());
                // 保存联系人
                ImHelper.getInstance().saveContact(task.activity.easeUser);
            }
        }
        task.activity.loadingBar.setVisibility(View.GONE);
        // 登录成功
        task.activity.onLoginSuccess();
    }

    @Override
    public void onError(VolleyError error) {
        // A request error reports failure to the activity and does not complete login.
        task.activity.onRequestFailed();
    }
}
