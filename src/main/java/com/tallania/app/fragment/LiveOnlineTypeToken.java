/*
 * Captures List<LiveOnlineCourse> through a Gson TypeToken subclass, so the live-list response
 * listener can parse its JSON array; it stores that listener.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.LiveOnlineCourse;

import java.util.List;

/*
 * 在线直播列表 - javabean - type<list<LiveOnlineCourse>>
 */
class LiveOnlineTypeToken extends TypeToken<List<LiveOnlineCourse>> {

    final LiveOnlineResponseListener listener;

    LiveOnlineTypeToken(LiveOnlineResponseListener liveOnlineResponseListener) {
        super();
        this.listener = liveOnlineResponseListener;
    }
}
