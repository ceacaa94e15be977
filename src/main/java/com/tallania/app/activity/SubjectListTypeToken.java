/*
 * Gson type token that captures List<Subject> so that the subject response array deserializes into
 * a typed list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Subject;

import java.util.List;

class SubjectListTypeToken extends TypeToken<List<Subject>> {

	final WelcomeSubjectCallback callback;

	SubjectListTypeToken(WelcomeSubjectCallback callback) {
		this.callback = callback;
	}
}
