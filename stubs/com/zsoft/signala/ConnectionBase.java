// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// a connection. Start() goes Disconnected -> Connecting -> Connected, Stop() goes -> Disconnecting -> Disconnected;
// every change is reported to OnStateChanged, the later steps posted to the main looper like network replies.
package com.zsoft.signala;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.InProcessState;
import com.zsoft.signala.transport.StateBase;

import java.util.HashMap;
import java.util.Map;

public abstract class ConnectionBase {

    protected final Context mContext;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> headers = new HashMap<>();
    private StateBase currentState;

    public ConnectionBase(String url, Context context, ITransport transport) {
        this.url = url;
        this.mContext = context;
        this.currentState = transport.CreateInitialState(this);
    }

    public String getUrl() {
        return url;
    }

    /** Headers sent with every request of this connection; callers put their own entries. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public StateBase getCurrentState() {
        return currentState;
    }

    public void Start() {
        if (currentState.getState() != ConnectionState.Disconnected) {
            return;
        }
        setNewState(ConnectionState.Connecting);
        mainHandler.post(new ConnectRunnable(this));
    }

    public void Stop() {
        ConnectionState state = currentState.getState();
        if (state == ConnectionState.Disconnected || state == ConnectionState.Disconnecting) {
            return;
        }
        setNewState(ConnectionState.Disconnecting);
        mainHandler.post(new DisconnectRunnable(this));
    }

    public void OnStateChanged(StateBase oldState, StateBase newState) {
    }

    public void OnError(Exception ex) {
    }

    /** Called once the connection is Connected. */
    protected void connected() {
    }

    /** Called when the connection leaves, just before it becomes Disconnected. */
    protected void disconnected() {
    }

    void setNewState(ConnectionState state) {
        StateBase oldState = currentState;
        currentState = new InProcessState(this, state);
        OnStateChanged(oldState, currentState);
    }
}
