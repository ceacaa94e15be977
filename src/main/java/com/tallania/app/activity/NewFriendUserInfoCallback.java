/*
 * Handles a user-info response for a request made while a LoadingDialog is showing. On success it
 * parses the JSON into a User, stores its head picture and user name as avatar and nick in the
 * activity's userLookup under the requested user code, and opens CirclePersonDataActivity with
 * that user. On error it dismisses the dialog and shows a toast whose text depends on network
 * availability.
 */
package com.tallania.app.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.User;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class NewFriendUserInfoCallback
  implements JsonResponseListener
{
  final CircleMessageNewFriendActivity activity;
  final String userCode;
  final LoadingDialog dialog;

  NewFriendUserInfoCallback(CircleMessageNewFriendActivity paramCircleMessageNewFriendActivity, String paramString, LoadingDialog paramLoadingDialog)
  {
    this.activity = paramCircleMessageNewFriendActivity;
    this.userCode = paramString;
    this.dialog = paramLoadingDialog;
  }
  
  @Override
  public void onError(VolleyError paramVolleyError)
  {
    this.dialog.dismiss();
    // With a network available the failure is shown as request_timeout, and without one as no_net.
    if (NetworkUtils.isNetworkAvailable(this.activity))
    {
      ToastUtils.showToast(this.activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, this.activity);
    }
    else
    {
      ToastUtils.showToast(this.activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, this.activity);
    }
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    String localObject = paramJSONObject.toString();
    User localObject1 = JsonUtils.fromJson(localObject, User.class);
    // Only a successfully parsed user leads to the cache update, the navigation and the dialog
    // dismissal.
    if (localObject1 != null)
    {
      String str = this.userCode;
      ContentValues localContentValues = new ContentValues();
      String avatar = localObject1.getHeadPic();
      localContentValues.put("avatar", avatar);
      String nick = localObject1.getUserName();
      localContentValues.put("nick", nick);
      // The cache is updated under the code that was requested, not a code read from the response.
      this.activity.userLookup.updateUser(str, localContentValues);
      Bundle bundle = new Bundle();
      bundle.putParcelable("user", localObject1);
      // The person page gets the parcelable user with onlyPreview set to true and relation set to
      // false.
      bundle.putBoolean("onlyPreview", true);
      bundle.putBoolean("relation", false);
      CircleMessageNewFriendActivity activity = this.activity;
      activity.startActivityWithBundle(activity, CirclePersonDataActivity.class, bundle);
      this.dialog.dismiss();
    }
  }
}
