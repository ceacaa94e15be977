/*
 * Gson TypeToken subclass whose generic superclass captures List<LiveOnlineCourse> for parsing the
 * collection response; it keeps the response listener that created it.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.LiveOnlineCourse;

import java.util.List;

/*
 * 在线直播收藏 - TypeToken<List<LiveOnlineCourse>>
 */
class LiveOnlineCollectionTypeToken extends TypeToken<List<LiveOnlineCourse>> {
     final LiveOnlineCollectionResponseListener listener;

    LiveOnlineCollectionTypeToken(LiveOnlineCollectionResponseListener liveOnlineCollectionResponseListener) {
        super();
        this.listener = liveOnlineCollectionResponseListener;
    }
}
