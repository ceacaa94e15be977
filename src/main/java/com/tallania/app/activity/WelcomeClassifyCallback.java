/*
 * Parses the classify array into WelcomeActivity's static classify list, then attaches each
 * classify to its grade as a Subject. It reads WelcomeActivity.grades, so the grade list must
 * already be loaded when this response is handled; a failed request is ignored.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.Classify;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.Subject;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

final class WelcomeClassifyCallback implements JsonArrayListener {

	@Override
	public void onResponse(JSONArray response) {
		Gson gson = new Gson();
		WelcomeActivity.classifies = gson.fromJson(response.toString(), new ClassifyListTypeToken(this).getType());
		// For each grade, every classify with the same grade code becomes a Subject; two
		// classifies with grade code G1 give grade G1 two setSubjectArrayList calls. The nested
		// loops run grades × classifies times, and each grade code must be non-null.
		for (int i = 0; i < WelcomeActivity.grades.size(); i++) {// 添加学科
			Grade grade = WelcomeActivity.grades.get(i);
			// addFirst runs on every grade before its subjects are passed, once per response.
			grade.addFirst();
			String gradeCode = grade.getGradeCode();
			for (int j = 0; j < WelcomeActivity.classifies.size(); j++) {
				Classify classify = WelcomeActivity.classifies.get(j);
				if (gradeCode.equals(classify.getGradeCode())) {
					Subject subject = new Subject();
					subject.setCourseCode(classify.getCourseCode());
					subject.setCourseName(classify.getCourseName());
					grade.setSubjectArrayList(subject);
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
