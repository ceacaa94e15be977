/*
 * Caches the avatar and name views of one circle row, so a recycled row skips findViewById.
 */
package com.tallania.app.fragment;

import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

/**
 * 圈子 / 好友行
 */
final class CircleChildHolder {
    NetworkCircleImageView headerImage;
    TextView nameText;
}
