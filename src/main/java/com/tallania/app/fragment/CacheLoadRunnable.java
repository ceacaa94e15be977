/*
 * Restores the main screen's course lists from the JSON cached in preferences under "mainCach",
 * off the UI thread. Each array element is parsed into a MainReCo, and its items are stored in the
 * fragment's itemsByType map under that element's type. A redraw is then posted to the UI thread
 * through CacheUpdateRunnable.
 */
package com.tallania.app.fragment;

import com.google.gson.Gson;
import com.tallania.app.bean.MainReCo;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class CacheLoadRunnable implements Runnable {
    final MainFragment fragment;

    CacheLoadRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When the cached text is not a valid JSON array, the constructor below throws and the
        // catch only logs it, so no redraw is posted.
        String cacheJson = PreferenceUtils.get(fragment.getActivity(), "mainCach", "").toString();
        try {
            Gson gson = new Gson();
            final JSONArray jsonArray = new JSONArray(cacheJson);
            MainReCo reCo = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                reCo = gson.fromJson(((JSONObject) jsonArray.opt(i)).toString(), MainReCo.class);
                // Only the five known types are stored and any other type is ignored; a later
                // element with the same type replaces the earlier list.
                switch (reCo.getType()) {
                    case "record":
                        fragment.itemsByType.put("record", reCo.getItems());
                        break;
                    case "live":
                        fragment.itemsByType.put("live", reCo.getItems());
                        break;
                    case "resource":
                        fragment.itemsByType.put("resource", reCo.getItems());
                        break;
                    case "massive":
                        fragment.itemsByType.put("massive", reCo.getItems());
                        break;
                    case "school":
                        fragment.itemsByType.put("school", reCo.getItems());
                        break;
                    default:
                        break;
                }
            }
            fragment.getActivity().runOnUiThread(new CacheUpdateRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
