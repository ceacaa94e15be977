/*
 * On any message, fetches the download queue from DownLoadService, sets a fixed user id and
 * enables the queue. It then builds a DownloadTaskManager over that queue. Both are stored in
 * MainActivity's static fields, replacing any earlier ones.
 */
package com.tallania.app.activity;

import android.os.Handler;
import android.os.Message;

import com.tallania.app.download.DownLoadService;
import com.tallania.app.download.DownloadTaskManager;

class DownloadHandler extends Handler {
	final MainActivity activity;

	DownloadHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MainActivity.downloadQueue = DownLoadService.getDownloadQueue();
		MainActivity.downloadQueue.setUserId("luffy");
		MainActivity.downloadQueue.setEnabled(true);
		// 创建下载任务管理器
		MainActivity.downloadTaskManager = new DownloadTaskManager(activity,
				MainActivity.downloadQueue);
	}

}
