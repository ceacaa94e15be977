package com.tallania.app.view;

import android.support.v4.view.ea;

class PageChangeListener implements ea {
    final ChatViewSignalA owner;
    PageChangeListener(ChatViewSignalA chat) {
        owner = chat;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int position) {
        owner.facePageIndex = position;
    }
}
