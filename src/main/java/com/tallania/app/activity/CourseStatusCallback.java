/*
 * Handles the JSON reply to a course status request on the recorded course screen. When "message"
 * equals "ok", it sets the action button's label and background depending on whether the course is
 * live. Any other message, and any network error, leaves the button unchanged.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CourseStatusCallback implements JsonResponseListener {
    final CourseDetailsRecordActivity activity;

    CourseStatusCallback(CourseDetailsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws JSONException when "message" is missing; that is caught below, so
            // the button keeps its current look.
            if (response.getString("message").equals("ok")) {
                if (activity.isLive) {
                    activity.actionText.setText(activity.getString(R.string.Immediate_application));
                    activity.actionText.setBackgroundResource(R.drawable.text_background);
                } else {
                    activity.actionText.setText(activity.getString(R.string.enter_course));
                    activity.actionText.setBackgroundResource(R.drawable.text_background_blue);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
