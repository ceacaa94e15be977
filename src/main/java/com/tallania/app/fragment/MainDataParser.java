/*
 * Compares freshly fetched main screen data with the copy cached under "mainCach". When the texts
 * match, it only ends the refresh. Otherwise it replaces the cache and parses each element into a
 * MainReCo, storing its items in itemsByType by type. It then posts MainDataUpdateRunnable to
 * redraw the list. It runs on the worker thread started by MainDataCallback.
 */
package com.tallania.app.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.tallania.app.bean.MainReCo;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MainDataParser implements Runnable {

    final MainDataCallback listener;
    final JSONArray array;

    MainDataParser(MainDataCallback listener, JSONArray array) {
        this.listener = listener;
        this.array = array;
    }

    @Override
    public void run() {
        Activity activity = listener.fragment.getActivity();
        // The fragment may have been detached while the request was in flight; with no activity
        // there is nothing to cache into or post to, so the thread just ends.
        if (activity == null) {
            return;
        }
        String cacheJson = PreferenceUtils.get(activity, "mainCach", "").toString();
        //先将从服务器拿到的json和缓存的比较，如果和缓存的不一样就更新界面
        if (cacheJson.equals(array.toString())) {
            //在主線程中重置刷新狀態
            activity.runOnUiThread(new MainDataRefreshRunnable(this));
        } else {
            //清除缓存
            PreferenceUtils.remove(activity, "mainCach");
            //保存缓存
            PreferenceUtils.put(activity, "mainCach", array.toString());
            //解析json
            Gson gson = new Gson();
            MainReCo reCo = null;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                reCo = gson.fromJson(((JSONObject) array.opt(i)).toString(), MainReCo.class);
                // Uses the same type mapping as the cache loader: unknown types are dropped, and a
                // repeated type keeps the last list.
                switch (reCo.getType()) {
                    case "record":
                        listener.fragment.itemsByType.put("record", reCo.getItems());
                        break;
                    case "live":
                        listener.fragment.itemsByType.put("live", reCo.getItems());
                        break;
                    case "resource":
                        listener.fragment.itemsByType.put("resource", reCo.getItems());
                        break;
                    case "massive":
                        listener.fragment.itemsByType.put("massive", reCo.getItems());
                        break;
                    case "school":
                        listener.fragment.itemsByType.put("school", reCo.getItems());
                        break;
                    default:
                        break;
                }
            }

            //在主線程中刷新界面
            activity.runOnUiThread(new MainDataUpdateRunnable(this));
        }

    }
}
