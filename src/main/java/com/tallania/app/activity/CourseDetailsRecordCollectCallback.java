/*
 * Applies the server's favourite-state reply on the recorded-course page, with behaviour chosen by
 * the request's action. "default" queries the state and, on either answer, sets isCollected and
 * swaps the icon. "add" and "cancel" act only on a "true" message: they set isStarted, and "add"
 * also shows a success toast.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

// 课程详细的收藏回调
class CourseDetailsRecordCollectCallback implements JsonResponseListener {

    final CourseDetailsRecordActivity activity;
    final String action;

    CourseDetailsRecordCollectCallback(CourseDetailsRecordActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onSuccess(JSONObject response) {
        try {
            // Only the exact string "true" counts as success; any other message counts as not
            // collected.
            if (response.getString("message").equals("true")) {
                if (action.equals("default")) {
                    // 改变收藏图片
                    activity.isCollected = true;
                    activity.collectionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collection_selected));

                } else if (action.equals("add")) {
                    // The exit listener returns isStarted as the "isCancel" extra, so a successful
                    // add leaves it false and a successful cancel sets it true.
                    activity.isStarted = false;

                    ToastUtils.showToast(activity.getResources().getString(R.string.collection_success), Gravity.CENTER, 0, 0, activity);
                } else if (action.equals("cancel")) {
                    activity.isStarted = true;
                }
            } else if (action.equals("default")) {
                activity.isCollected = false;
                activity.collectionImage
                        .setImageDrawable(activity.getResources().getDrawable(R.drawable.collection_nomal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
