// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the proxy of one hub of a HubConnection; events are delivered on the main looper.
package com.zsoft.signala.hubs;

import com.zsoft.signala.ConnectionState;

import org.json.JSONArray;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public class HubProxy implements IHubProxy {

    final HubConnection connection;
    final String hubName;
    private final HashMap<String, HubOnDataCallback> subscriptions = new HashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    @Override
    public void On(String eventName, HubOnDataCallback callback) {
        synchronized (subscriptions) {
            subscriptions.put(eventName.toLowerCase(Locale.US), callback);
        }
    }

    @Override
    public void Invoke(String method, Collection<?> args, HubInvokeCallback callback) {
        if (connection.getCurrentState().getState() != ConnectionState.Connected) {
            connection.post(new InvokeResultRunnable(callback, null, new Exception("Not connected")));
            return;
        }
        LocalHubServer.invoke(connection, hubName, method, args, callback);
    }

    void deliver(String eventName, JSONArray args) {
        HubOnDataCallback callback;
        synchronized (subscriptions) {
            callback = subscriptions.get(eventName.toLowerCase(Locale.US));
        }
        if (callback != null) {
            connection.post(new HubDataRunnable(callback, args));
        }
    }
}
