/*
 * Captures the generic type List<DirectoryLive>, so Gson can build a typed list from the JSON
 * array.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.DirectoryLive;

import java.util.List;

class DirectoryLiveTypeToken extends TypeToken<List<DirectoryLive>> {
    final DirectoryLiveParseTask parent;

    DirectoryLiveTypeToken(DirectoryLiveParseTask parent) {
        this.parent = parent;
    }
}
