/*
 * Caches a group header row's views so recycled rows skip findViewById.
 */
package com.tallania.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 圈子 / 好友分组行
 */
final class CircleGroupHolder {
    TextView groupNameText;
    TextView numberText;
    ImageView triangleImage;
}
