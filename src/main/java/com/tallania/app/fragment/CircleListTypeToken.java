/*
 * Gson type token that carries the generic type ArrayList<Circle>, so CircleListCallback can parse
 * a JSON array into Circle beans.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Circle;

import java.util.ArrayList;

class CircleListTypeToken extends TypeToken<ArrayList<Circle>> {

    final CircleListCallback outer;

    CircleListTypeToken(CircleListCallback outer) {
        this.outer = outer;
    }
}
