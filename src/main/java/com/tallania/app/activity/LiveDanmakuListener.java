/*
 * Turns chat messages into scrolling danmaku items, but only while isSeekable is on;
 * LiveDanmakuToggleListener sets that flag. Added messages get a normal color at size 18, after
 * four fixed connection-status texts are dropped. Updated messages are shown in dark red at size
 * 22 with no filtering. Each item is given the view's current width.
 */
package com.tallania.app.activity;

import android.text.SpannableString;

import com.opendanmaku.DanmakuItem;
import com.tallania.app.R;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.view.MessageListener;

/**
 * 弹幕显示、设置内容
 */
class LiveDanmakuListener implements MessageListener {
	final LiveVideoActivity activity;

	LiveDanmakuListener(LiveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageAdded(MessageItem item) {
		if (activity.isSeekable) {
			// message信息
			String message = item.getMessage();
			// 筛选信息，过滤连接状态提示信息
			if ((!message.equals("初始化配置...")) && (!message.equals("加入聊天室失败..."))
					&& (!message.equals("尝试连接通讯服务器..."))
					&& (!message.equals("成功连接通讯服务器..."))) {
				DanmakuItem danmakuItem = new DanmakuItem(activity,
						new SpannableString(message), activity.danmakuView
								.getWidth(), 0, R.color.btn_register_normal,
						18, 1);
				activity.danmakuView.addItem(danmakuItem);
			}
		}
	}

	@Override
	public void onMessageUpdated(MessageItem item) {
		if (activity.isSeekable) {
			// message信息
			String message = item.getMessage();
			// 将聊天内容显示
			DanmakuItem danmakuItem = new DanmakuItem(activity,
					new SpannableString(message), activity.danmakuView
							.getWidth(), 0, R.color.dark_red, 22, 1);
			activity.danmakuView.addItem(danmakuItem);
		}
	}

}
