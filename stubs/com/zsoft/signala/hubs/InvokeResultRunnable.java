// Stand-in for SignalA (SignalR 1.x Android client, not served by any registry), in-process only (no network):
// hands the outcome of a hub method call to its callback.
package com.zsoft.signala.hubs;

class InvokeResultRunnable implements Runnable {

    final HubInvokeCallback callback;
    final String response;
    final Exception error;

    InvokeResultRunnable(HubInvokeCallback callback, String response, Exception error) {
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.OnError(error);
        } else {
            callback.OnResult(true, response);
        }
    }
}
