/*
 * Handles the reply to a posted course score. On error it closes only the loading dialog and
 * leaves the comment dialog open for another try. On success it logs the reply, sends a broadcast
 * without extras, then closes both dialogs.
 */
package com.tallania.app.dialog;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class ScoreResponseListener implements JsonResponseListener{

    final LoadingDialog progressDialog;
    final CourseCommentDialog dialog;
    ScoreResponseListener(CourseCommentDialog commentDialog, LoadingDialog loadingDialog)
    {
        dialog = commentDialog;
        progressDialog = loadingDialog;
    }

    @Override
    public void onError(VolleyError volleyError)
    {
       progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject jsonObject)
    {
    	LogUtils.log("comment-------",jsonObject.toString());
    	Intent intent=new Intent();
		intent.setAction("com.tallania.ykt.retrygetdetails");		
		// Reads the comment dialog's package-visible context field, which is set by its
		// three-argument constructor.
		dialog.context.sendBroadcast(intent);
    	progressDialog.dismiss();
    	dialog.dismiss();
        
    }
}
