// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// the states of a connection.
package com.zsoft.signala;

public enum ConnectionState {
    Disconnected, Connecting, Connected, Reconnecting, Disconnecting
}
