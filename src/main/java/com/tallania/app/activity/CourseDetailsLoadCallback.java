/*
 * Handles the course details request. On success it parses the response into CourseDetails, stores
 * its direct task code as liveCode and builds the page with initViews. A network error, or any
 * exception during parsing or view setup, shows the failure layout and hides the loading layout.
 */
package com.tallania.app.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.tallania.app.bean.CourseDetails;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

// 请求课程详细请求回调
class CourseDetailsLoadCallback implements JsonResponseListener
{

    /**
     * 外部类的实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsLoadCallback(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }

    @Override
    public void onError(VolleyError error)
    {
        // 获取课程详细失败
        activity.requestFailureLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        try
        {

            LogUtils.log(response.toString());
            CourseDetails result;
            // Live courses wrap the details in an "obj" field, while other courses send them as
            // the top-level object, so isLive must already be set when this reply arrives.
            if (activity.isLive)
                result = JsonUtils.fromJson(response.getString("obj"), CourseDetails.class);
            else
                result = JsonUtils.fromJson(response.toString(), CourseDetails.class);

            // 记录直播码
            activity.liveCode = result.getDirectTaskCode();
            // 初始化UI
            activity.initViews();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            activity.requestFailureLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

}
