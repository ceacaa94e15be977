// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the client side of one hub.
package com.zsoft.signala.hubs;

import java.util.Collection;

public interface IHubProxy {

    /** Subscribes to a hub event; event names are matched case-insensitively. */
    void On(String eventName, HubOnDataCallback callback);

    void Invoke(String method, Collection<?> args, HubInvokeCallback callback);
}
