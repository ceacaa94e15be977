/*
 * Posts status-bar notifications built from custom RemoteViews layouts. downloadApk shows an
 * ongoing notification with ID 311, clears the target file and starts the download, leaving
 * progress updates to ApkDownloadCallback. showNewMessageNotification builds a notification but
 * posts it under ID 371 only through UnreadCountTask, once the unread total is known and positive.
 * cancelNewMessageNotification removes that ID.
 */
package com.tallania.app.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.tallania.app.R;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.activity.CircleInfoActivity;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;

import download.HttpUtils;

import java.io.File;

public class NotificationHelper {

	/**
	 * 显示通知
	 */

	public static void downloadApk(final String url) {
		// The application context is used, so this works without an Activity.
		Context context = mApplication.getInstance();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 关键的一步，设置启动模式
		PendingIntent pendingNotificationIntent = PendingIntent
				.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		final RemoteViews remoteViews = new RemoteViews(
				context.getPackageName(), R.layout.notification_down_apk);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setPriority(128);
		Notification notification = builder.build();
		notification.icon = R.mipmap.yjykt;// 必填
		notification.tickerText = "通知内容";
		notification.contentIntent = pendingNotificationIntent;// 指定事件信息
		notification.contentView = remoteViews;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// 让通知左右滑的时候不能取消通知
		manager.notify(311, notification);
		// The file name is appended directly, so apkDir must end with a path separator.
		String saveFiles = StoragePaths.rootDir + StoragePaths.apkDir;
		File dir = new File(saveFiles);
		if (!dir.exists()) {
			FileUtils.createDir(saveFiles);
		}
		final String filePath = saveFiles + "ykt.apk";
		File file = new File(filePath);
		// Any earlier ykt.apk is deleted first, so the finished file comes only from this
		// download.
		if (file.exists()) {
			file.delete();
		}
		LogUtils.log("开始下载------", "url:" + url);
		HttpUtils httpUtils = new HttpUtils();
		// ApkDownloadCallback gets the same notification and manager, so its progress updates
		// re-post ID 311.
		httpUtils.download(url, filePath, true, false,
				new ApkDownloadCallback(remoteViews, manager, notification, context));
	}

	public static void showNewMessageNotification(String userCode) {
		Context context = mApplication.getInstance();
		String myUserCode = PreferenceUtils.get(context, "UserCode", "default").toString();
		// Skipped when the message comes from the chat currently open (ChatActivity.chatTargetId)
		// or when the per-user preference is true. The preference key is 'message_switch' plus the
		// stored UserCode, or plus 'default' when none is stored.
		if(userCode.equals(ChatActivity.chatTargetId) || (boolean)PreferenceUtils.get(mApplication.getInstance(), "message_switch" + myUserCode, false))
			return;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, CircleInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 关键的一步，设置启动模式
		PendingIntent pendingNotificationIntent = PendingIntent
				.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		final RemoteViews remoteViews = new RemoteViews(
				context.getPackageName(), R.layout.notification_new_message);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setPriority(128);
		Notification notification = builder.build();
		notification.icon = R.mipmap.yjykt;// 必填
		notification.tickerText = "通知内容";
		notification.contentIntent = pendingNotificationIntent;// 指定事件信息
		notification.contentView = remoteViews;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// DEFAULT_ALL adds the system sound, vibration and lights.
		notification.defaults = Notification.DEFAULT_ALL;
		// Nothing is posted here; the task counts unread messages off the main thread and posts ID
		// 371 only if the count is above zero.
		new UnreadCountTask(context, remoteViews, manager, notification).execute();
	}

	public static void cancelNewMessageNotification() {
		NotificationManager manager = (NotificationManager) mApplication
				.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// This is the same ID that UnreadCountTask posts with.
		manager.cancel(371);
	}
}
