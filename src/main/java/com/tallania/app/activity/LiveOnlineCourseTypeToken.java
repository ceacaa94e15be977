/*
 * Gson TypeToken subclass whose getType() yields LiveOnlineCourse, used when
 * SearchResponseCallback converts a "live" search result.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.LiveOnlineCourse;

class LiveOnlineCourseTypeToken extends TypeToken<LiveOnlineCourse> {
    final SearchResponseCallback parent;

    LiveOnlineCourseTypeToken(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
