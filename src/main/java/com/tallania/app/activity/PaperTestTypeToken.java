/*
 * Gson TypeToken subclass yielding PaperTest, used by SearchResponseCallback for "paper_test"
 * search results.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.PaperTest;

class PaperTestTypeToken extends TypeToken<PaperTest> {
    final SearchResponseCallback parent;

    PaperTestTypeToken(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
