/*
 * Login step that reports the user's chat groups to the server. In the background it clears the
 * stored circles, records every group id in the fragment's circleCodes and collects the ids of the
 * groups this user owns. onPostExecute posts the user code and those owned ids as JSON, and
 * HxIdCallback handles the reply.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.utils.HttpUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class GroupIdsTask extends AsyncTask<Void, Void, String[]> {
    final LoginFragment fragment;
    final String userCode;

    GroupIdsTask(LoginFragment fragment, String userCode) {
        this.fragment = fragment;
        this.userCode = userCode;
    }

    @Override
    protected String[] doInBackground(Void... params) {

        fragment.localStore.clearCircles(); //清除本地的圈子数据
        List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();

        int size = groups.size();
        List<String> ids = new ArrayList<>();
        // circleCodes is sized for all groups, owned or not, before the empty check, so with no
        // groups it becomes an empty array.
        fragment.circleCodes = new String[size];
        if (groups.size() == 0) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            EMGroup group = groups.get(i);
            if (group.getOwner().equals(userCode)) {
                ids.add(group.getGroupId());
            }
            fragment.circleCodes[i] = group.getGroupId();
        }
        return ids.toArray(new String[ids.size()]);
    }

    @Override
    protected void onPostExecute(String[] userHxIds) {
        //将所有的圈子ID上传到服务器
        Map<String, Object> params = new HashMap<>();
        params.put("usercode", userCode);
        params.put("hxcode", userHxIds);
        JSONObject jsonObject = new JSONObject(params);
        HttpUtils2.post("http://www.course-site.example/api/app/home/PostUserHXModelByHxId", new HxIdCallback(this), jsonObject);
    }
}
