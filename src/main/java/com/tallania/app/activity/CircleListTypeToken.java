/*
 * Captures the type List<Circle> so Gson can turn a JSON array into Circle objects.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Circle;

import java.util.List;

class CircleListTypeToken extends TypeToken<List<Circle>> {

    CircleListTypeToken(FriendListListener friendListListener) {
    }
}
