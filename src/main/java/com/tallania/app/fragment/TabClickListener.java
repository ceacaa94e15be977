/*
 * Click listener for one tab of MainListAdapter. Its index picks the typed fragment MainActivity
 * shows: 0 "live", 1 "record", 2 "school"; other indices do nothing.
 */
package com.tallania.app.fragment;

import android.view.View;

import com.tallania.app.activity.MainActivity;

class TabClickListener implements View.OnClickListener {
    final MainListAdapter owner;
    final int index;

    TabClickListener(MainListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // index is fixed at construction, so one listener always opens the same screen.
        switch (index) {
            case 0://直播
                ((MainActivity) owner.fragment.getActivity()).showTypedFragment("live");
                break;
            case 1://微课
                ((MainActivity) owner.fragment.getActivity()).showTypedFragment("record");
                break;
            case 2://校内题
                ((MainActivity) owner.fragment.getActivity()).showTypedFragment("school");
                break;
        }
    }
}
