// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// completes Stop().
package com.zsoft.signala;

class DisconnectRunnable implements Runnable {

    final ConnectionBase connection;

    DisconnectRunnable(ConnectionBase connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.disconnected();
        connection.setNewState(ConnectionState.Disconnected);
    }
}
