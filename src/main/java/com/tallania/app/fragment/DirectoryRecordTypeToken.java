/*
 * Captures the generic type List<DirectoryRecord>, so Gson can build a typed record list from the
 * JSON array.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.DirectoryRecord;

import java.util.List;

class DirectoryRecordTypeToken extends TypeToken<List<DirectoryRecord>> {
    final DirectoryRecordParseTask parent;

    DirectoryRecordTypeToken(DirectoryRecordParseTask parent) {
        this.parent = parent;
    }
}
