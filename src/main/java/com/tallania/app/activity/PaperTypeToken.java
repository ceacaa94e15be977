/*
 * Subclasses Gson's TypeToken so the erased type List<CombinationPaper> can be recovered and
 * handed to Gson when parsing the paper array.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.CombinationPaper;

import java.util.List;

class PaperTypeToken extends TypeToken<List<CombinationPaper>> {

    final PaperResponseListener paperResponseListener;

    PaperTypeToken(PaperResponseListener paperResponseListener) {
        super();
        this.paperResponseListener = paperResponseListener;
    }
}
