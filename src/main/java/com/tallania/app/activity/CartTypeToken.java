/*
 * Subclasses Gson's TypeToken so the generic type List<MyLessonOrder> survives erasure and can be
 * passed to Gson when parsing cart orders.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.MyLessonOrder;

import java.util.List;

class CartTypeToken extends TypeToken<List<MyLessonOrder>> {

    final CartResponseListener cartResponseListener;

    CartTypeToken(CartResponseListener response) {
        super();
        this.cartResponseListener = response;
    }
}
