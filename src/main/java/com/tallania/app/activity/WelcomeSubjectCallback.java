/*
 * Parses the subject array into WelcomeActivity's static list and, when it is not empty, builds
 * the name list with the all-condition label inserted at index 0. With zero entries the name list
 * stays unchanged, and a failed request is ignored.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Subject;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

final class WelcomeSubjectCallback implements JsonArrayListener {

	@Override
	public void onResponse(JSONArray response) {
		Gson gson = new Gson();
		WelcomeActivity.subjects = gson.fromJson(response.toString(), new SubjectListTypeToken(this).getType());
		if (WelcomeActivity.subjects.size() != 0) {
			WelcomeActivity.subjectNames = Subject.toOnlyStringArrayList(WelcomeActivity.subjects);
			WelcomeActivity.subjectNames.add(0, mApplication.getInstance().getResources().getString(R.string.all_condition));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
