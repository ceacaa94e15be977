/*
 * Subclasses Gson's TypeToken to capture List<ExcellentCourse>, the type the collection response
 * listener parses its JSON array into; it keeps a reference to that listener.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ExcellentCourse;

import java.util.List;

/*
 * 精品课程收藏 数据
 */
class ExcellentCourseCollectionTypeToken extends TypeToken<List<ExcellentCourse>> {

    final ExcellentCourseCollectionResponseListener listener;

    ExcellentCourseCollectionTypeToken(ExcellentCourseCollectionResponseListener excellentCourseCollectionResponseListener) {
        super();
        this.listener = excellentCourseCollectionResponseListener;
    }
}
