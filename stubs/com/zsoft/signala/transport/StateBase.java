// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// a state of a connection.
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionBase;
import com.zsoft.signala.ConnectionState;

public abstract class StateBase {

    protected final ConnectionBase mConnection;

    public StateBase(ConnectionBase connection) {
        mConnection = connection;
    }

    public abstract ConnectionState getState();

    @Override
    public String toString() {
        return getState().toString();
    }
}
