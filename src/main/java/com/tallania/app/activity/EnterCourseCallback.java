/*
 * Handles the reply to an enrol or enter-course request, where action names which one was sent. A
 * "message" of "ok" clears immediateApply and turns the action button into the blue enter-course
 * button. The success toast and the error toasts appear only for "add", so other actions succeed
 * and fail silently.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

// 报名/进入课堂 成功/失败回调
class EnterCourseCallback implements JsonResponseListener
{
    final CourseDetailsActivity activity;
    final String action;

    EnterCourseCallback(CourseDetailsActivity activity, String action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onError(VolleyError error)
    {
        LogUtils.log("error-----", error.toString());
        if (action.equals("add"))
        {
            // 检查网络信息，并给出提示
            if (NetworkUtils.isNetworkAvailable(activity))
                ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, activity);

            else
            {
                ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, activity);
            }
        }

    }

    @Override
    public void onSuccess(JSONObject response)
    {
        LogUtils.log("response-----", response.toString());
        try
        {
            String result = response.getString("message");

            if (result.equals("ok"))
            {
                LogUtils.info("response-----", "进入课堂");
                // Once immediateApply is cleared, later replies in ButtonStateCallback take the
                // enter-course branch.
                activity.immediateApply = false;
                // 如果已经报名可以进入课堂
                activity.actionView.setText(activity.getResources().getString(R.string.enter_course));
                activity.actionView.setBackgroundResource(R.drawable.text_background_blue);
                if (action.equals("add"))
                    ToastUtils.showToast(activity.getResources().getString(R.string.application_success), Gravity.CENTER, 0, 0, activity);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
