/*
 * Lazily created singleton wrapping the LocalBroadcastManager for the application context, so
 * intents sent through it reach only receivers registered in this process.
 */
package com.tallania.app.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tallania.app.application.mApplication;

/**
 * 应用内广播（圈子、联系人、新消息变化的通知），基于 LocalBroadcastManager
 */
public class BroadcastManager {

	private static BroadcastManager instance;

	private LocalBroadcastManager localBroadcastManager;

	private BroadcastManager() {
		localBroadcastManager = LocalBroadcastManager.getInstance(mApplication.getInstance());
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance. The first call needs
	 * mApplication.getInstance() to be available.
	 */
	public static synchronized BroadcastManager getInstance() {
		if (instance == null) {
			instance = new BroadcastManager();
		}
		return instance;
	}

	public void sendBroadcast(Intent intent) {
		localBroadcastManager.sendBroadcast(intent);
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		localBroadcastManager.registerReceiver(receiver, filter);
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		localBroadcastManager.unregisterReceiver(receiver);
	}

}
