/*
 * Sets up a fragment's title bar: the left image gets a HeaderBackClickListener, and the right
 * text opens the paper center through PaperCenterClickListener; both are bound to the same
 * fragment.
 */
package com.tallania.app.utils;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏：左边返回，右边文字按钮打开组卷中心
 */
public class TitleBarUtils {

    public static void initTitleBar(ImageView backButton, TextView rightText, Fragment fragment) {
        backButton.setOnClickListener(new HeaderBackClickListener(fragment));
        rightText.setOnClickListener(new PaperCenterClickListener(fragment));
    }
}
