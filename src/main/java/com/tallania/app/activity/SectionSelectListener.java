/*
 * Jumps the local search list to the first entry for the letter picked in the side index, using
 * only the word's first character; a position of -1 means there is no entry, and the list stays
 * where it is.
 */
package com.tallania.app.activity;

import com.tallania.app.view.StringCallback;

class SectionSelectListener implements StringCallback {

    final CircleSearchLocalActivity activity;

    SectionSelectListener(CircleSearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String word) {
        int position = this.activity.adapter.getPositionForSection(word.charAt(0));
        if (position != -1) {
            this.activity.listView.setSelection(position);
        }
    }
}
