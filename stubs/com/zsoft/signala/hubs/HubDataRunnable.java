// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// hands one hub event to its subscriber.
package com.zsoft.signala.hubs;

import org.json.JSONArray;

class HubDataRunnable implements Runnable {

    final HubOnDataCallback callback;
    final JSONArray args;

    HubDataRunnable(HubOnDataCallback callback, JSONArray args) {
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void run() {
        callback.OnReceived(args);
    }
}
