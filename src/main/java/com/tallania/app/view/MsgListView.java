/*
 * A ListContainerView that adds no behaviour of its own; its constructors pass straight to the
 * parent, so pulling and loading work exactly as there.
 */
package com.tallania.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天消息列表：下拉加载更早的消息
 */
public class MsgListView extends ListContainerView {

    public MsgListView(Context context) {
        super(context);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
