/*
 * Gson type token that carries ArrayList<User>, so ContactUsersCallback can parse the user list
 * array into User beans.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.User;

import java.util.ArrayList;

class UserListTypeToken extends TypeToken<ArrayList<User>> {

    final ContactUsersCallback outer;

    UserListTypeToken(ContactUsersCallback outer) {
        this.outer = outer;
    }
}
