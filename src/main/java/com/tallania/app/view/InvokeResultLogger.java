/*
 * Hub invocation callback that only logs: it records the response text on a result, whether or not
 * it succeeded, and the exception message on error.
 */
package com.tallania.app.view;

import com.tallania.app.utils.LogUtils;
import com.zsoft.signala.hubs.HubInvokeCallback;

class InvokeResultLogger extends HubInvokeCallback {
    final ChatViewSignalA owner;
    InvokeResultLogger(ChatViewSignalA chat) {
        owner = chat;
    }
    @Override
    public void OnResult(boolean succeeded, String response) {
        String str = "response-------";
        LogUtils.log(str, response.toString());
    }
    @Override
    public void OnError(Exception ex) {
        String str = "ex-------";
        LogUtils.log(str, ex.getMessage());
    }
}
