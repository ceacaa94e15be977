// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// a connection with hub proxies. While Connected it is a member of the in-process hub server (LocalHubServer),
// grouped by its "channelId" header.
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;

import com.zsoft.signala.ConnectionBase;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.ITransport;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HubConnection extends ConnectionBase {

    private final HashMap<String, HubProxy> proxies = new HashMap<>();

    public HubConnection(String url, Context context, ITransport transport) {
        super(url, context, transport);
    }

    /** Creates (or returns) the proxy of a hub; only allowed while Disconnected. */
    public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
        if (getCurrentState().getState() != ConnectionState.Disconnected) {
            throw new OperationApplicationException("Proxies cannot be added when connection is started");
        }
        String key = hubName.toLowerCase(Locale.US);
        synchronized (proxies) {
            HubProxy proxy = proxies.get(key);
            if (proxy == null) {
                proxy = new HubProxy(this, hubName);
                proxies.put(key, proxy);
            }
            return proxy;
        }
    }

    @Override
    protected void connected() {
        LocalHubServer.join(this);
    }

    @Override
    protected void disconnected() {
        LocalHubServer.leave(this);
    }

    ArrayList<String> hubNames() {
        synchronized (proxies) {
            ArrayList<String> names = new ArrayList<>();
            for (HubProxy proxy : proxies.values()) {
                names.add(proxy.hubName);
            }
            return names;
        }
    }

    void deliver(String hubName, String eventName, String argsJson) {
        HubProxy proxy;
        synchronized (proxies) {
            proxy = proxies.get(hubName.toLowerCase(Locale.US));
        }
        if (proxy != null) {
            try {
                proxy.deliver(eventName, new JSONArray(argsJson));
            } catch (JSONException e) {
                OnError(e);
            }
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
