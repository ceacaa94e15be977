/*
 * Gives Gson the List<CircleSearchAll> type for parsing the circle list in a combined search
 * reply.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.CircleSearchAll;

import java.util.List;

class CircleSearchResultTypeToken extends TypeToken<List<CircleSearchAll>> {

    CircleSearchResultTypeToken(CircleSearchResponseListener circleSearchResponseListener) {
    }
}
