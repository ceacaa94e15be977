/*
 * Captures List<ExcellentCourse> through a Gson TypeToken subclass, so the course response
 * listener can deserialize its JSON array; it holds that listener.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ExcellentCourse;

import java.util.List;

/*
 * 优质课程 数据
 */
class ExcellentCourseTypeToken extends TypeToken<List<ExcellentCourse>> {

    final ExcellentCourseResponseListener listener;

    ExcellentCourseTypeToken(ExcellentCourseResponseListener excellentCourseResponseListener) {
        super();
        this.listener = excellentCourseResponseListener;
    }
}
