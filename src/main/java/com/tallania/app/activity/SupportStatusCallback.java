/*
 * Volley JSON callback for the preview screen's like ("support") requests; the mode string decides
 * how the reply's "message" is applied. In "default" mode, isPraised and the like image are set to
 * the reported state. In any other mode, a true reply marks the item liked and sets addSupport,
 * and a non-true reply changes nothing. Errors are ignored, and a reply without "message" is
 * caught and only printed.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

/**
 * 点赞状态回调
 */
class SupportStatusCallback implements JsonResponseListener {
    final ResourcePreviewActivity activity;
    final String mode;

    SupportStatusCallback(ResourcePreviewActivity resourcePreviewActivity, String str) {
        this.activity = resourcePreviewActivity;
        this.mode = str;
    }

    @Override // com.tallania.app.utils.JsonResponseListener
    public void onError(VolleyError volleyError) {
    }

    @Override // com.tallania.app.utils.JsonResponseListener
    public void onSuccess(JSONObject jSONObject) {
        LogUtils.log("response-------", jSONObject.toString());
        try {
            String string = jSONObject.getString("message");
            if (!this.mode.equals("default")) {
                // The test is a substring match on "rue", so "true" and "True" both count and
                // "false" does not, unlike the exact match CollectionStatusCallback uses.
                if (string.contains("rue")) {
                    this.activity.isPraised = true;
                    this.activity.addSupport = true;
                    this.activity.praiseImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.support_h));
                }
            } else if (string.contains("rue")) {
                this.activity.isPraised = true;
                this.activity.praiseImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.support_h));
            } else {
                this.activity.isPraised = false;
                this.activity.praiseImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.support));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
