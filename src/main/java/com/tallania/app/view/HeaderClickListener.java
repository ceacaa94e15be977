/*
 * An empty click listener that RefreshHeader installs, so taps on the header are absorbed with no
 * action.
 */
package com.tallania.app.view;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    public void onClick(View view) {
    }

    HeaderClickListener(RefreshHeader refreshheader) {
        super();
        header = refreshheader;
    }

    final RefreshHeader header;

}
