/*
 * Gson type token that captures List<QuestionType> so that the question type response array
 * deserializes into a typed list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.QuestionType;

import java.util.List;

class QuestionTypeListTypeToken extends TypeToken<List<QuestionType>> {

	final WelcomeQuestionTypeCallback callback;

	QuestionTypeListTypeToken(WelcomeQuestionTypeCallback callback) {
		this.callback = callback;
	}
}
