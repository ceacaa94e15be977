/*
 * Loads chat messages on a background thread and hands them to the owner's adapter on the UI
 * thread. As written, loadMessages returns null, so the adapter receives null unless that method
 * is overridden.
 */
package com.tallania.app.view;

import android.os.AsyncTask;

import com.tallania.app.bean.MessageItem;

import java.util.List;

class ChatMessageLoadTask extends AsyncTask<Void,Void,List<MessageItem>> {
    final ChatViewSignalA owner;
    ChatMessageLoadTask(ChatViewSignalA chat) {
        owner = chat;
    }
    @Override
    protected List<MessageItem> doInBackground(Void... params) {
        return loadMessages(params);
    }
    @Override
    protected void onPostExecute(List<MessageItem> result) {
        displayMessages(result);
    }
    protected List<MessageItem> loadMessages(Void... params) {
        return null;
    }
    protected void displayMessages(List<MessageItem> result) {
        owner.msgAdapter.setMessages(result);
        // The refresh is stopped whatever the result, so the list's refresh state ends even when
        // nothing loaded.
        owner.msgListView.stopRefresh();
    }
}
