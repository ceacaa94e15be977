/*
 * Captures List<Circle> so Gson can parse the created-circles array into Circle objects.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Circle;

import java.util.List;

class CirclePersonCirclesTypeToken extends TypeToken<List<Circle>> {

    CirclePersonCirclesTypeToken(CircleMembersListener circleMembersListener) {
    }
}
