/*
 * Gson TypeToken subclass yielding Paper, used by SearchResponseCallback for "paper" search
 * results.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.Paper;

class PaperTypeToken2 extends TypeToken<Paper> {
    final SearchResponseCallback parent;

    PaperTypeToken2(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
