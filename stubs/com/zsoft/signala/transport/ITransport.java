// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// a transport creates the first state of a connection.
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionBase;

public interface ITransport {

    StateBase CreateInitialState(ConnectionBase connection);
}
