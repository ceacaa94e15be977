/*
 * Opens CourseDetailsRecordActivity for a tapped entry in the video watch history, passing that
 * entry's fields in a Bundle.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击事件
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyVideoHistoryActivity activity;

    HistoryItemClickListener( MyVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view,
                             int i, long l) {
        // The position i indexes activity.histories directly, so list rows must line up one-to-one
        // with that list.
        Bundle args = new Bundle();
        // Fixed flags: isLive is always false and isCollection always true for entries opened from
        // the history list.
        args.putBoolean("isLive", false);
        args.putBoolean("isCollection", true);
        args.putString("videoCode", activity.histories.get(i).getVideoCode());
        args.putString("videoName", activity.histories.get(i).getVideoName());
        args.putString("coverPic", activity.histories.get(i).getCoverPic());
        args.putString("userCode", activity.histories.get(i).getUserCode());
        args.putString("videoAbstruct",
                activity.histories.get(i).getVideoAbstruct());
        // Price goes in as a double while the study count stays a string, so the receiving screen
        // must read each with the matching getter.
        args.putDouble("price", activity.histories.get(i).getPrice());
        args.putString("studyNumber", activity.histories.get(i).getStudyNum());
        activity.startActivityWithBundle(activity,
                CourseDetailsRecordActivity.class, args);
    }

}
