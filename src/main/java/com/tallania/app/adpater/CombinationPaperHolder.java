/*
 * Caches one combination-paper row's name, time and check box views, so recycled rows skip
 * findViewById.
 */
package com.tallania.app.adpater;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * @description 组卷系统 缓存对象
 */
final class CombinationPaperHolder {
    TextView nameView, timeView;
    final CombinationPaperAdapter adapter;
    CheckBox checkBox;

    CombinationPaperHolder(CombinationPaperAdapter adapter) {
        this.adapter = adapter;
    }
}
