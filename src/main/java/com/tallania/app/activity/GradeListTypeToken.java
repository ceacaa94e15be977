/*
 * Gson type token that captures List<Grade> so that the grade response array deserializes into a
 * typed list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Grade;

import java.util.List;

class GradeListTypeToken extends TypeToken<List<Grade>> {

	final WelcomeGradeCallback callback;

	GradeListTypeToken(WelcomeGradeCallback callback) {
		this.callback = callback;
	}
}
