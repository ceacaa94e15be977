/*
 * When clicked, asks the adapter held by the given params object to load the image for its holder,
 * item and isSender flag.
 */
package com.tallania.app.adpater;

import android.view.View;

class PaperClickListener implements View.OnClickListener {
    final MessageImageLoadingListener params;

    PaperClickListener(MessageImageLoadingListener params) {
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        params.adapter.loadImage(params.holder, params.item,
                params.isSender);
    }
}
