/*
 * Handles the server's reply to the enrolment-state check on the course details page and restyles
 * the shared action button. Only a "message" equal to "ok" changes anything. The activity's
 * immediateApply flag, which is set elsewhere, picks between the apply style and the blue
 * enter-course style.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

// 检查立即报名/进入课堂 状态的回调
class ButtonStateCallback implements JsonResponseListener
{
    final CourseDetailsActivity activity;

    ButtonStateCallback(CourseDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        try
        {
            String result = response.getString("message");
            if (result.equals("ok"))
            {
                // When immediateApply is true the button offers enrolment, and a "default" collect
                // request is also sent so that the favourite icon shows the current state. The
                // enter-course branch sends no such request.
                if (activity.immediateApply)
                {
                    // 显示立即报名按钮
                    activity.actionView.setText(activity.getString(R.string.Immediate_application));
                    activity.actionView.setBackgroundResource(R.drawable.text_background);
                    // 验证是否收藏
                    activity.postCollectAction("default");

                } else
                {
                    // 设置进入课堂可用
                    activity.actionView.setText(activity.getString(R.string.enter_course));
                    activity.actionView.setBackgroundResource(R.drawable.text_background_blue);
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
