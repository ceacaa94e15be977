/*
 * Handler that the popup reports a choice to. It shows the chosen string on the box, then forwards
 * the string to the page's handler with what set to the filter type.
 */
package com.tallania.app.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;

/**
 * 筛选弹窗选中一项后：写到筛选框上，再转给页面的Handler
 */
class FilterSelectHandler extends Handler {
    final CheckBox filterBox;
    final Handler target;
    final int type;

    FilterSelectHandler(CheckBox filterBox, Handler target, int type) {
        this.filterBox = filterBox;
        this.target = target;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String, or the cast throws.
        filterBox.setText((String) msg.obj);
        target.sendMessage(target.obtainMessage(type, msg.obj));
    }
}
