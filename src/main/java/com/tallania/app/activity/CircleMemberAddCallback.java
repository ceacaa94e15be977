/*
 * Network listener that only logs the result of a circle-member request through LogUtils, each
 * under a fixed tag. It logs the error text on failure and the response JSON on success, and it
 * changes no state and shows nothing to the user.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class CircleMemberAddCallback
  implements JsonResponseListener
{
  final CircleMemberAddActivity activity;

  CircleMemberAddCallback(CircleMemberAddActivity paramCircleMemberAddActivity)
  {
    this.activity = paramCircleMemberAddActivity;
  }
  
  @Override
  public void onError(VolleyError paramVolleyError)
  {
    Object localObject1 = "error--------";
    Object localObject2 = paramVolleyError.toString();
    LogUtils.log((String)localObject1, (String)localObject2);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    Object localObject1 = "response--------";
    Object localObject2 = paramJSONObject.toString();
    LogUtils.log((String)localObject1, (String)localObject2);
  }
}
