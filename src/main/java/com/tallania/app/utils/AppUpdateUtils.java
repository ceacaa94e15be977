/*
 * Starts the update check. Without a network it returns at once, telling the user only when the
 * check is manual. Otherwise it sends a GET whose JSON reply goes to UpdateInfoListener with the
 * activity and the manual flag.
 */
package com.tallania.app.utils;

import android.app.Activity;

import com.tallania.app.R;

/**
 * 检查新版本：GET api/app/home/getUpdateAppInfo，
 * 返回 {"versionCode":整数,"versionName":"1.2.0","url":"apk下载地址","desc":"更新说明"}。
 * 有新版本时弹框，确认后由NotificationHelper在通知栏下载安装包。
 */
public class AppUpdateUtils {

    static final String UPDATE_URL = "http://www.edu-portal.example/api/app/home/getUpdateAppInfo";
    /** 是否自动检查更新的设置项（MainActivity启动时读取） */
    static final String AUTO_CHECK_KEY = "api/app/home/getUpdateAppInfo";

    /**
     * @param manual true为用户在设置里手动检查：已是最新或请求失败时也提示
     */
    public static void checkUpdate(boolean manual, Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (manual) {
                ToastUtils.showToast(activity, R.string.no_net);
            }
            return;
        }
        // Tagged checkUpdate, so the request can be cancelled by that tag.
        HttpUtils2.get(UPDATE_URL, new UpdateInfoListener(activity, manual), "checkUpdate");
    }
}
