/*
 * A ListContainerView that adds no behaviour of its own; its constructors pass straight to the
 * parent, so pulling and loading work exactly as there.
 */
package com.tallania.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圈子消息（会话）列表：下拉刷新
 */
public class MsgXlListView extends ListContainerView {

    public MsgXlListView(Context context) {
        super(context);
    }

    public MsgXlListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgXlListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
