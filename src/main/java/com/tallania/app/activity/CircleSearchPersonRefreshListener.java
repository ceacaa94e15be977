/*
 * On pull-to-refresh, marks the next person search as a new one and reruns it with the search
 * box's current text.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

class CircleSearchPersonRefreshListener implements OnRefreshListener {

    final CircleSearchPersonActivity csActivity;

    CircleSearchPersonRefreshListener(CircleSearchPersonActivity csActivity) {
        this.csActivity = csActivity;
    }

    @Override
    public void onRefresh() {
        this.csActivity.isNewSearch = true;
        this.csActivity.searchPersons(this.csActivity.searchEdit.getText().toString());
    }
}
