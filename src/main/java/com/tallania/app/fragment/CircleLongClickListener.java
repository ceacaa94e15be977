/*
 * Handles long presses on rows of the expandable list that a CircleCircleFragment shows. When the
 * packed id marks a child row, it turns the flat list position into group and child indices. It
 * returns true in every case, so each long press counts as consumed.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

class CircleLongClickListener implements AdapterView.OnItemLongClickListener {
    final CircleCircleFragment fragment;

    CircleLongClickListener(CircleCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //TODO 功能未完善
        if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            ExpandableListView elv = (ExpandableListView) parent;
            // getExpandableListPosition maps the flat row position to a packed value, and the
            // group and child indices are unpacked from that value.
            long pid = elv.getExpandableListPosition(position);
            int group_pos = ExpandableListView.getPackedPositionGroup(pid);
            int child_pos = ExpandableListView.getPackedPositionChild(pid);
        }

        return true;
    }
}
