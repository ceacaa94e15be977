/*
 * Click handler for one filter box. It unchecks the other boxes in the bar. If there are options,
 * it opens a ConditionQueryPopup for this box with the box's current text and the select handler,
 * and ties the popup's dismissal back to the box.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.tallania.app.popup.ConditionQueryPopup;

import java.util.ArrayList;

/**
 * 点击筛选框：收起其它筛选框，弹出可选项
 */
class FilterClickListener implements View.OnClickListener {
    final CheckBox filterBox;
    final CheckBox[] otherBoxes;
    final ArrayList<String> conditions;
    final Handler handler;
    final Context context;

    FilterClickListener(CheckBox filterBox, CheckBox[] otherBoxes, ArrayList<String> conditions,
                        Handler handler, Context context) {
        this.filterBox = filterBox;
        this.otherBoxes = otherBoxes;
        this.conditions = conditions;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Null entries in the other-box array are skipped.
        for (int i = 0; i < otherBoxes.length; i++) {
            if (otherBoxes[i] != null) {
                otherBoxes[i].setChecked(false);
            }
        }
        // With no options there is no popup, so the box, which the click may have checked, is
        // unchecked again.
        if (conditions == null || conditions.isEmpty()) {
            filterBox.setChecked(false);
            return;
        }
        ConditionQueryPopup popup = new ConditionQueryPopup(context, conditions, handler,
                filterBox.getText().toString());
        popup.setOnDismissListener(new FilterDismissListener(filterBox));
        // The box is checked before the popup shows, and FilterDismissListener unchecks it when
        // the popup closes.
        filterBox.setChecked(true);
        popup.toggle(filterBox);
    }
}
