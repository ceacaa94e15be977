/*
 * Handles the network reply that lists the circles a person created, for CirclePersonDataActivity.
 * On success it replaces the activity's createdCircles with the parsed list, shows their count,
 * and makes the created-circles row open a local search over them. On failure it requests the list
 * again with the same key, but only while the network is up and no error view is showing.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;

import java.util.List;

import org.json.JSONArray;

class CircleMembersListener implements JsonArrayListener {

    final CirclePersonDataActivity activity;

    final String loadKey;

    CircleMembersListener(CirclePersonDataActivity activity, String loadKey) {
        this.activity = activity;
        this.loadKey = loadKey;
    }

    /**
     * 创建的圈子加载监听
     */
    @Override
    public void onResponse(JSONArray response) {
        // Clearing first makes each response replace the previous list instead of appending to it.
        if (!activity.createdCircles.isEmpty()) {
            activity.createdCircles.clear();
        }

        // 获取加载到的数据集合
        Gson gson = new Gson();
        List<Circle> circles = gson.fromJson(response.toString(),
                new CirclePersonCirclesTypeToken(this).getType());

        // 刷新创建的圈子
        activity.createdCircles.addAll(circles);
        activity.createdCountView.setText(String.valueOf(activity.createdCircles.size()));

        // 更新创建圈子的点击监听
        activity.createCircleLayout.setOnClickListener(new CreateCircleClickListener(this));
    }

    /**
     * 创建的圈子加载失败监听
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Each failure starts another load with the same loadKey, so retries go on until an error
        // view is showing or the network is gone.
        if (!activity.loadingLayout.isShowingError() && NetworkUtils.isNetworkAvailable(
                mApplication.getInstance())) {
            activity.loadCreatedCircles(loadKey);
        }
    }
}
