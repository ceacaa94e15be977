/*
 * Captures the generic type ArrayList<Circle> so Gson can turn a JSON array of circles into that
 * list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Circle;

import java.util.ArrayList;

class CircleListTypeToken2 extends TypeToken<ArrayList<Circle>> {
	final UserListResponseListener listener;

	CircleListTypeToken2(UserListResponseListener listener) {
		this.listener = listener;
	}
}
