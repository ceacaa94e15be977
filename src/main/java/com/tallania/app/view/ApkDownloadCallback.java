/*
 * Reports the progress and outcome of an APK download in the ongoing notification with ID 311, the
 * ID that NotificationHelper.downloadApk posts, and hands the finished file to the package
 * installer. The constructor receives that notification, its RemoteViews and the manager.
 * onLoading writes into those RemoteViews and re-posts the notification, and onSuccess cancels it.
 * Before installing, the archive's package name and signing certificates must match the running
 * app's; otherwise the file is deleted and a toast is shown.
 */
package com.tallania.app.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.RemoteViews;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

import download.HttpException;
import download.RequestCallBack;
import download.ResponseInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

final class ApkDownloadCallback extends RequestCallBack<File>
{

    ApkDownloadCallback(RemoteViews remoteViews, NotificationManager notificationManager, Notification notification, Context context)
    {
        super();
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notification = notification;
        this.context = context;
    }

    public void onCancelled()
    {
    }

    public void onFailure(HttpException httpexception, String msg)
    {
        // Any HTTP failure shows the same request_timeout string; nothing is retried here and the
        // progress notification is not cancelled.
        ToastUtils.showToast(context.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, context);
    }

    public void onLoading(long total, long current, boolean isUploading)
    {
        // Fraction done: 512 of 2048 bytes gives 0.25. The casts to double keep long division from
        // truncating the fraction to 0.
        progressRatio = new BigDecimal((double)current / (double)total);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 0.256 becomes 0.26 and the label and bar
        // show 26.
        progress = progressRatio.setScale(2, 4).floatValue();
        remoteViews.setTextViewText(R.id.tv_progress, String.valueOf((int)(progress * 100F)).concat("%"));
        remoteViews.setProgressBar(R.id.progressBar, 100, (int)(progress * 100F), false);
        // Re-posting under the same ID replaces the notification, so the updated RemoteViews are
        // drawn.
        notificationManager.notify(311, notification);
    }

    public void onSuccess(ResponseInfo<File> responseinfo)
    {
        // The progress notification is removed before the install check, so it disappears whether
        // or not the file is accepted.
        notificationManager.cancel(311);
        File apkFile = new File(((File)responseinfo.result).getPath());
        // A mismatched archive is deleted and the user only sees a toast; no install screen opens.
        if (!hasSameSignature(apkFile))
        {
            apkFile.delete();
            ToastUtils.showToast(context.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, context);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // 0x10800000 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS; a new task
        // is required because the context here need not be an Activity.
        intent.setFlags(0x10800000);
        context.startActivity(intent);
    }

    /**
     * True only when the archive parses, declares this app's package name, and its signature set
     * equals the installed app's, with each containing the other and order ignored. Any missing or
     * empty signature array, or a failed lookup of the installed package, gives false.
     */
    private boolean hasSameSignature(File apkFile)
    {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName))
            return false;
        try
        {
            PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0)
                return false;
            List<android.content.pm.Signature> installed = Arrays.asList(installedInfo.signatures);
            List<android.content.pm.Signature> archive = Arrays.asList(archiveInfo.signatures);
            return installed.containsAll(archive) && archive.containsAll(installed);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public void onStart()
    {
        // Fired when the transfer begins, telling the user the download runs in the background.
        ToastUtils.showToast(context.getResources().getString(R.string.have_already_add_background_download_list), Gravity.CENTER, 0, 0, context);
    }

    BigDecimal progressRatio;
    float progress;
    final RemoteViews remoteViews;
    final NotificationManager notificationManager;
    final Notification notification;
    final Context context;
}
