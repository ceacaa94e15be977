/*
 * Click handler that asks the ListContainerView it was built with to start loading more items.
 */
package com.tallania.app.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final ListContainerView listView;

    FooterClickListener(ListContainerView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
