/*
 * Gson TypeToken subclass whose getType() yields ExcellentCourse, used when SearchResponseCallback
 * converts a "record" search result.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ExcellentCourse;

class ExcellentCourseTypeToken extends TypeToken<ExcellentCourse> {
    final SearchResponseCallback parent;

    ExcellentCourseTypeToken(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
