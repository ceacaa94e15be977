/*
 * Gives Gson the List<User> type for parsing the person search array.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.User;

import java.util.List;

class PersonListTypeToken extends TypeToken<List<User>> {

    PersonListTypeToken(CircleSearchPersonLoadListener circleSearchPersonLoadListener) {
        
    }
}
