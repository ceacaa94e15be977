/*
 * Search-button handler that reads the current text of the grade and subject boxes at click time.
 * It passes that text, with the fragment, to MainActivity.openSearch.
 */
package com.tallania.app.utils;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.tallania.app.activity.MainActivity;

/**
 * 标题栏搜索：带当前的年级、科目打开搜索页
 */
class HeaderSearchClickListener implements View.OnClickListener {
    final Fragment fragment;
    final CheckBox gradeBox;
    final CheckBox subjectBox;

    HeaderSearchClickListener(Fragment fragment, CheckBox gradeBox, CheckBox subjectBox) {
        this.fragment = fragment;
        this.gradeBox = gradeBox;
        this.subjectBox = subjectBox;
    }

    /**
     * The host activity must be MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).openSearch(gradeBox.getText().toString(),
                subjectBox.getText().toString(), fragment);
    }
}
