/*
 * Opens the one-key share panel for a course; the same link serves as the title link, content link
 * and site link, and the app name is the site.
 */
package com.tallania.app.utils;

import android.content.Context;

import com.tallania.app.R;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 课程分享（ShareSDK一键分享）
 */
public class ShareUtils {

    /**
     * @param url      课程的分享链接
     * @param text     分享内容
     * @param imageUrl 课程封面图片地址
     */
    public static void share(Context context, String url, String text, String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(context.getString(R.string.share));
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(context);
    }
}
