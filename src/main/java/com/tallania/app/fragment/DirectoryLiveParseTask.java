/*
 * Runs on a background thread to turn the live directory JSON array into DirectoryLive items,
 * replacing the fragment's liveItems. It also picks which lesson the header shows. It then posts
 * DirectoryLiveUiRunnable to the UI thread, but only while the fragment is still attached to an
 * activity.
 */
package com.tallania.app.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.tallania.app.bean.DirectoryLive;
import com.tallania.app.bean.LiveBeing;

import java.util.ArrayList;

import org.json.JSONArray;

class DirectoryLiveParseTask implements Runnable {
    final DirectoryLiveResponseListener parent;
    final JSONArray array;

    DirectoryLiveParseTask(DirectoryLiveResponseListener parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public void run() {
        // liveItems is cleared and refilled here, off the UI thread, before the adapter is told
        // about the change.
        parent.fragment.liveItems.clear();
        Gson gson = new Gson();
        ArrayList<DirectoryLive> list = gson.fromJson(array.toString(),
                new DirectoryLiveTypeToken(this).getType());
        parent.fragment.liveItems.addAll(list);
        // The first lesson in state 1 wins and ends the loop; without one, the last lesson in
        // state 2 is kept. For example, states [0,2,2] pick index 2, and [2,1,2] pick index 1. If
        // no lesson matches, liveBeing keeps its earlier value.
        for (int i = 0, len = list.size(); i < len; i++) {
            DirectoryLive directoryLive = list.get(i);
            if (directoryLive.getLiveStatus() == 1) {
                parent.fragment.liveBeing = new LiveBeing();
                parent.fragment.liveBeing.setPosition(i);
                parent.fragment.liveBeing.setName(directoryLive.getTitle());
                parent.fragment.liveBeing.setState(1);
                parent.fragment.liveBeing.setTime(directoryLive.getBeginDate());
                break;
            } else if (directoryLive.getLiveStatus() == 2) {
                parent.fragment.liveBeing = new LiveBeing();
                parent.fragment.liveBeing.setPosition(i);
                parent.fragment.liveBeing.setName(directoryLive.getTitle());
                parent.fragment.liveBeing.setState(2);
                parent.fragment.liveBeing.setTime(directoryLive.getBeginDate());
            }
        }

        // getActivity returns null once the fragment is detached, and then no UI update is posted.
        Activity hostActivity = parent.fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new DirectoryLiveUiRunnable(this));
        }
    }
}
