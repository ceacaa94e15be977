/*
 * Parses the grade array into WelcomeActivity.grades and, when there are grades, builds the grade
 * name list with the all-condition label at index 0. It then starts the course list load; a failed
 * request is ignored.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Grade;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

final class WelcomeGradeCallback implements JsonArrayListener {

	@Override
	public void onResponse(JSONArray response) {
		Gson gson = new Gson();
		WelcomeActivity.grades = gson.fromJson(response.toString(), new GradeListTypeToken(this).getType());
		// With zero grades the existing name list is left unchanged.
		if (WelcomeActivity.grades.size() != 0) {
			WelcomeActivity.gradeNames = Grade.toOnlyStringArrayList(WelcomeActivity.grades);
			WelcomeActivity.gradeNames.add(0, mApplication.getInstance().getResources().getString(R.string.all_condition));
		}
		// Runs even when no grades arrived.
		WelcomeActivity.loadCourseList();
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
