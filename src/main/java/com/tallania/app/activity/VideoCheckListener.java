package com.tallania.app.activity;

import android.widget.CompoundButton;

import com.tallania.app.utils.LogUtils;

/**
 * Keeps the history screen's selection in step with one row's checkbox. Checking a box records
 * that history entry in selectedMap under its position and appends it to selectedHistories;
 * unchecking removes it from both.
 */
class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final VideoHistoryAdapter adapter;
    /**
     * The position is fixed when the adapter builds the listener, so the adapter must replace the
     * listener whenever a recycled row shows another entry.
     */
    final int position;

    VideoCheckListener(VideoHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView,
                                  boolean isChecked) {

        if ( isChecked) {
            adapter.activity.selectedMap.put(position, adapter.activity.histories.get(position));
            adapter.activity.selectedHistories.add(adapter.activity.histories.get(position));
        }
        else {
            // 选中表以位置为键
            adapter.activity.selectedMap.remove(position);
            LogUtils.log("====", "remove=" + position
                    + ",checkMap.size()=" + adapter.activity.selectedMap.size());
            adapter.activity.allSelected = true;
            // List removal uses equals on the history object and drops the first matching entry.
            adapter.activity.selectedHistories.remove(
                    adapter.activity.histories.get(position));
        }
    }

}
