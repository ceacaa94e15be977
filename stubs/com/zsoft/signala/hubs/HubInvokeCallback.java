// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// receives the outcome of a hub method call.
package com.zsoft.signala.hubs;

public abstract class HubInvokeCallback {

    public abstract void OnResult(boolean succeeded, String response);

    public abstract void OnError(Exception ex);
}
