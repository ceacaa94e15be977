/*
 * A TypeToken subclass that keeps the generic type ArrayList<User>, so Gson can build the typed
 * member list in UserListCallback.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.User;

import java.util.ArrayList;

class UserListTypeToken2 extends TypeToken<ArrayList<User>> {
	final UserListCallback parentCallback;

	UserListTypeToken2(UserListCallback parentCallback) {
		this.parentCallback = parentCallback;
	}
}
