/*
 * Handles the hot-search request for the search fragment. On success it maps each returned course
 * to a search key, saves the keys to the local cache, and shows them. On failure it shows whatever
 * the cache last held. Both paths replace the fragment's list contents and then notify its
 * adapter.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.HotSearch;
import com.tallania.app.bean.SearchKey;
import com.tallania.app.utils.JsonArrayListener;

import java.util.ArrayList;

import org.json.JSONArray;

/*
 * 热门搜索 - 响应监听：热门课程名作为热搜关键字，并缓存到数据库
 */
class HotSearchResponseListener implements JsonArrayListener {
    final SearchFragment fragment;

    HotSearchResponseListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 请求失败，显示上次缓存的热搜
        fragment.hotSearchKeys.clear();
        fragment.hotSearchKeys.addAll(fragment.hotKeyDao.getAll());
        fragment.hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(JSONArray result) {
        // Gson parses the array into HotSearch objects and only the name is kept. For example,
        // three items give three keys in the same order.
        HotSearch[] hotSearches = new Gson().fromJson(result.toString(), HotSearch[].class);
        ArrayList<SearchKey> keys = new ArrayList<>();
        for (HotSearch hotSearch : hotSearches) {
            keys.add(new SearchKey(hotSearch.getVideoSpecialName()));
        }
        // Saved before display, so the next failed request falls back to exactly this list.
        fragment.hotKeyDao.saveAll(keys);
        fragment.hotSearchKeys.clear();
        fragment.hotSearchKeys.addAll(keys);
        fragment.hotSearchAdapter.notifyDataSetChanged();
    }
}
