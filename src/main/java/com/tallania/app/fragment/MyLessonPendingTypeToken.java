/*
 * Gson type token for List<MyLessonOrder>; the subclass keeps the generic argument so getType()
 * yields the full list type. The listener is only stored.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.MyLessonOrder;

import java.util.List;

//通过TypeToken去得到具体的泛型类，对于TypeToken是任务的而含泛型的，
// 如果我们直接去new TypeTolen会报错，所以我们需要去实现TypeToken，
//TypeToken<List<T>>() {}.getType()表示获取list中T的类型
class MyLessonPendingTypeToken extends TypeToken<List<MyLessonOrder>> {
    final MyLessonPendingResponseListener listener;

    MyLessonPendingTypeToken(MyLessonPendingResponseListener listener) {
        this.listener = listener;
    }
}
