/*
 * Captures the ArrayList<User> type so Gson can turn the userlist array into that generic list.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.User;

import java.util.ArrayList;

class UserListTypeToken extends TypeToken<ArrayList<User>> {
    final UserListListener listener;

    UserListTypeToken(UserListListener listener) {
        this.listener = listener;
    }
}
