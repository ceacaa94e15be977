// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// receives a hub event with its arguments.
package com.zsoft.signala.hubs;

import org.json.JSONArray;

public abstract class HubOnDataCallback {

    public abstract void OnReceived(JSONArray args);
}
