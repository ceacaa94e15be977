/*
 * Parses the school detail reply with Gson into a NetSchoolDetail, stores it on NetSchoolActivity,
 * logs the size of its course list and asks the activity to bind it. A request error instead
 * switches the loading layout to its error state.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class SchoolDetailListener implements JsonResponseListener {
    final NetSchoolActivity activity;

    SchoolDetailListener(NetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        activity.schoolDetail = gson.fromJson(response.toString(), NetSchoolDetail.class);
        LogUtils.log("----", "detail==" + activity.schoolDetail.getCources().size());
        activity.bindSchoolDetail();
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.showError();
    }
}
