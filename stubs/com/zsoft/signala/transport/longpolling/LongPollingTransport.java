// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the long-polling transport; here the connection talks to the in-process hub server instead.
package com.zsoft.signala.transport.longpolling;

import com.zsoft.signala.ConnectionBase;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.InProcessState;
import com.zsoft.signala.transport.StateBase;

public class LongPollingTransport implements ITransport {

    public LongPollingTransport() {
    }

    @Override
    public StateBase CreateInitialState(ConnectionBase connection) {
        return new InProcessState(connection, ConnectionState.Disconnected);
    }
}
