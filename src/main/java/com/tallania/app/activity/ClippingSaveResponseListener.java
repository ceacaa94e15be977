/*
 * Handles the server's answer to saving a new head picture. Only a "message" of "ok" stores the
 * picture path under HeadPic in preferences, sends message 0 to the activity's handler and
 * finishes with a result; any other message reports the upload as failed.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONObject;

class ClippingSaveResponseListener implements JsonResponseListener {

    private final ClippingPageActivity activity;

    private final String headerPic;

    ClippingSaveResponseListener(ClippingPageActivity activity, String headerPic) {
        this.activity = activity;
        this.headerPic = headerPic;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A reply without "message" throws, is only logged, and leaves the screen open with no
        // failure report.
        try {
            if (response.getString("message").equals("ok")) {
                PreferenceUtils.put(
                        this.activity, "HeaderPic", headerPic);
                this.activity.handler.sendEmptyMessage(0);
                this.activity.finishWithResult();
            } else {
                this.activity.onUploadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.onUploadFailed();
    }
}
