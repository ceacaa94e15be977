// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the state object a connection moves through (Disconnected, Connecting, Connected, Disconnecting).
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionBase;
import com.zsoft.signala.ConnectionState;

public class InProcessState extends StateBase {

    private final ConnectionState state;

    public InProcessState(ConnectionBase connection, ConnectionState state) {
        super(connection);
        this.state = state;
    }

    @Override
    public ConnectionState getState() {
        return state;
    }
}
