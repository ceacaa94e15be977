/*
 * Receives the upload result from the clipping page. On a success message it writes the new image
 * into the local circle table under cacheKey, signals the activity's handler with message 0 and
 * finishes with a result. Any other message, or a network error, goes to onUploadFailed.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.database.CircleDao;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

// 裁剪页上传回调
class ClippingPageCallback implements JsonResponseListener
{
    final String cacheKey;
    final String cacheValue;
    final ClippingPageActivity clippingActivity;

    ClippingPageCallback(ClippingPageActivity clippingActivity, String cacheKey, String cacheValue)
    {
        this.clippingActivity = clippingActivity;
        this.cacheKey = cacheKey;
        this.cacheValue = cacheValue;
    }

    @Override
    public void onError(VolleyError error)
    {
        LogUtils.log("error-----------", error.toString());
        clippingActivity.onUploadFailed();
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        LogUtils.log("response-----------", response.toString());
        try
        {
            // Success is a substring match against the localized success string, so any message
            // that contains it counts.
            if (response.getString("message").contains(clippingActivity.getString(R.string.success)))
            {
                // The local record changes only after the server confirms the upload, with
                // cacheKey as the key and cacheValue as the image.
                new CircleDao(mApplication.getInstance()).updateCircleImage(cacheKey, cacheValue);
                clippingActivity.handler.sendEmptyMessage(0);
                clippingActivity.finishWithResult();

            } else
                // 失败
                clippingActivity.onUploadFailed();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
