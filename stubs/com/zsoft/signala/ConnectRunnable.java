// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// completes Start().
package com.zsoft.signala;

class ConnectRunnable implements Runnable {

    final ConnectionBase connection;

    ConnectRunnable(ConnectionBase connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection.getCurrentState().getState() != ConnectionState.Connecting) {
            return;
        }
        connection.setNewState(ConnectionState.Connected);
        connection.connected();
    }
}
