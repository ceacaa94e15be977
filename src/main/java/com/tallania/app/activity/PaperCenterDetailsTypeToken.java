/*
 * Gson type token for a list of PaperTestDetails, used by the load callback to deserialize the
 * response array.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.PaperTestDetails;

import java.util.List;

class PaperCenterDetailsTypeToken extends TypeToken<List<PaperTestDetails>> {
    final PaperCenterDetailsLoadCallback loader;

    PaperCenterDetailsTypeToken(PaperCenterDetailsLoadCallback loader) {
        super();
        this.loader = loader;
    }
}
