/*
 * Volley JSON callback for the teacher request. On success, Gson maps the whole reply onto a
 * Teacher2, which is stored in the activity's teacher field before showTeacher is called. On
 * error, the loading layout switches to its error view.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.Teacher2;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONObject;

/**
 * 老师响应回调
 */
class TeacherResponseCallback implements JsonResponseListener {
    final TeacherActivity activity;

    TeacherResponseCallback(TeacherActivity teacherActivity) {
        this.activity = teacherActivity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        this.activity.teacher = new Gson().fromJson(jSONObject.toString(), Teacher2.class);
        this.activity.showTeacher();
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingLayout.showError();
    }
}
