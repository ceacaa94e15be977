/*
 * Unchecks the filter box when its popup is dismissed, so the box's checked state follows whether
 * its popup is open.
 */
package com.tallania.app.utils;

import android.widget.CheckBox;
import android.widget.PopupWindow;

/**
 * 筛选弹窗关闭时取消筛选框的选中（箭头复原）
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {
    final CheckBox filterBox;

    FilterDismissListener(CheckBox filterBox) {
        this.filterBox = filterBox;
    }

    @Override
    public void onDismiss() {
        filterBox.setChecked(false);
    }
}
