/*
 * Handles the profile request for CirclePersonDataActivity. On success it stores the parsed User
 * on the activity and refreshes the local cache when there is no cached entry or its avatar or
 * nick differ. When no local user was available, it also builds the view and loads the remark
 * name. Errors show the error view only in that same no-local-user case.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.bean.User;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class UserInfoListener implements JsonResponseListener {

    final CirclePersonDataActivity activity;

    final EaseUser cachedUser;

    UserInfoListener(CirclePersonDataActivity activity, EaseUser cachedUser) {
        this.activity = activity;
        this.cachedUser = cachedUser;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.user = JsonUtils.fromJson(response.toString(), User.class);

        // 更新用户缓存
        if (cachedUser == null || !cachedUser.getAvatar()
                .equals(activity.user.getHeadPic())
                || !cachedUser.getNick()
                .equals(activity.user.getUserName())) {
            new UpdateUserProfileTask(this).execute();
        }

        // 加载备注
        if (!activity.hasLocalUser) {
            activity.initView(activity.extras);
            // The remark name is loaded by the fetched user's code, after the view has been built
            // from the extras.
            activity.loadMarkName(activity.user.getUserCode());
        }
    }

    @Override
    public void onError(VolleyError error) {
        if(!activity.hasLocalUser) {
            activity.loadingLayout.showError();
        }
    }
}
