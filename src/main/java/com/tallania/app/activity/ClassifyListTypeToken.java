/*
 * Gson type token that captures List<Classify> so that the classify response array deserializes
 * into a typed list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Classify;

import java.util.List;

class ClassifyListTypeToken extends TypeToken<List<Classify>> {

	final WelcomeClassifyCallback callback;

	ClassifyListTypeToken(WelcomeClassifyCallback callback) {
		this.callback = callback;
	}
}
