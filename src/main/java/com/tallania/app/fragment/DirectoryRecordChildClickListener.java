/*
 * Converts a tapped child in the chapter list into a flat lesson index across all chapters, then
 * asks the fragment to play it.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.tallania.app.bean.DirectoryRecord;

class DirectoryRecordChildClickListener implements ExpandableListView.OnChildClickListener {
    final DirectoryRecordFragment fragment;

    DirectoryRecordChildClickListener(DirectoryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        DirectoryRecord record = fragment.chapters.get(groupPosition).getList().get(childPosition);
        int newChildPosition = childPosition;
        // Adds the sizes of all earlier chapters to childPosition. For example, chapters of 3 and
        // 4 lessons with group 2, child 1 give 1 + 3 + 4 = 8.
        if (groupPosition != 0) {
            for (int i = 0; i < groupPosition; i++) {
                newChildPosition = newChildPosition + (fragment.chapters
                        .get(i).getList().size());
            }
        }
        fragment.playChapter(newChildPosition);
        // Returning true marks the click as handled.
        return true;
    }
}
