/*
 * Handles the resource details reply. It deserializes the JSON into ResourceDetails with Gson and
 * stores the result on the activity. It then loads the page at the resource's HTML directory,
 * under a fixed base address, in the web view. Errors are ignored, leaving the web view as it was.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.ResourceDetails;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONObject;

class ResourcePreviewResponseCallback implements JsonResponseListener {
    final ResourcePreviewActivity activity;

    ResourcePreviewResponseCallback(ResourcePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        activity.resourceDetails = (ResourceDetails) gson.fromJson(response.toString(), new ResourcePreviewTypeToken(this).getType());
        activity.webView
                .loadUrl("http://www.edu-portal.example/"
                        + activity.resourceDetails.getHtmlUrlDir());
    }

    @Override
    public void onError(VolleyError error) {
        // do nothing
    }
}
