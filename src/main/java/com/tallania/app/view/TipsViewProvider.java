/*
 * Supplies the view that TipsDragListener drags. Each get() call captures the anchor as a bitmap
 * and wraps it in a new ImageView, so the copy looks like the anchor while the anchor itself stays
 * put.
 */
package com.tallania.app.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class TipsViewProvider implements ResultProvider {

    public View get() {
        return createView();
    }

    public View createView() {
        Bitmap bitmap = TipsView.captureBitmap(anchor);
        ImageView imageView = new ImageView(tipsView.getContext());
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    TipsViewProvider(TipsView tipsview, View view) {
        super();
        tipsView = tipsview;
        anchor = view;
    }

    final TipsView tipsView;
    final View anchor;

}
