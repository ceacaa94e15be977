/*
 * Gson TypeToken subclass that captures List<MySearch>, so the whole search reply array is parsed
 * into typed items, each with a type and a content value.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.MySearch;

import java.util.List;

class MySearchListTypeToken extends TypeToken<List<MySearch>> {
    final SearchResponseCallback parent;

    MySearchListTypeToken(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
