/*
 * Volley JSON callback for the preview screen's collection requests; the mode string decides how a
 * reply whose "message" is "true" is applied. In "default" mode the reply sets isCollected and the
 * collection image to match. In "add" or "cancel" mode only isCancel is changed, and a toast
 * confirms a successful add. Errors are ignored.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 收藏状态回调
 */
class CollectionStatusCallback implements JsonResponseListener {
    final ResourcePreviewActivity activity;
    final String mode;

    CollectionStatusCallback(ResourcePreviewActivity resourcePreviewActivity, String str) {
        this.activity = resourcePreviewActivity;
        this.mode = str;
    }

    @Override // com.tallania.app.utils.JsonResponseListener
    public void onError(VolleyError volleyError) {
    }

    @Override // com.tallania.app.utils.JsonResponseListener
    public void onSuccess(JSONObject jSONObject) {
        try {
            // Only the exact string "true" counts; a reply without "message" makes getString
            // throw, and the catch below prints it and leaves the activity unchanged.
            if (jSONObject.getString("message").equals("true")) {
                if (!this.mode.equals("default")) {
                    if (this.mode.equals("add")) {
                        this.activity.isCancel = false;
                        ToastUtils.showToast(this.activity.getResources().getString(R.string.collection_success), Gravity.CENTER, 0, 0, this.activity);
                    } else if (this.mode.equals("cancel")) {
                        this.activity.isCancel = true;
                    }
                } else {
                    this.activity.isCollected = true;
                    this.activity.collectionImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.collection_selected));
                }
            } else if (this.mode.equals("default")) {
                this.activity.isCollected = false;
                this.activity.collectionImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.collection_nomal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
