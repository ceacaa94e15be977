/*
 * Tapping a cell's overlay opens PreviewActivity with the whole static currentFolderImages list as
 * "Views", type "allImages" and the tapped position. It is started for a result with request code
 * 4.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 图片点击监听器
 */
class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageClickListener(ImageGridAdapter imageGridAdapter, int i) {
        this.adapter = imageGridAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Views", SelectImagesFromLocalActivity.currentFolderImages);
        bundle.putString("type", "allImages");
        bundle.putInt("position", this.position);
        intent.putExtras(bundle);
        this.adapter.activity.startActivityForResult(intent, 4);
    }
}
