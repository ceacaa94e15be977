/*
 * Keeps a grid cell's checkbox, its overlay tint and the shared static selection state in step.
 * When the box is checked or unchecked, it updates the isSelected flag on the image in
 * currentFolderImages and adds the image to or removes it from selectedImages. A new listener is
 * made on each bind, so position is the adapter position the cell showed at that time.
 */
package com.tallania.app.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.tallania.app.R;

/**
 * 图片选择改变监听器
 */
class ImageCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    final ImageGridAdapter adapter;
    final ImageViewHolder holder;
    final int position;

    ImageCheckChangedListener(ImageGridAdapter imageGridAdapter, ImageViewHolder imageViewHolder, int i) {
        this.adapter = imageGridAdapter;
        this.holder = imageViewHolder;
        this.position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // The nine-image cap is enforced only while touched is true, which ImageTouchListener
            // sets on touch. Unchecking the rejected box fires this listener again with false, so
            // the else branch then clears that image's state.
            if (SelectImagesFromLocalActivity.selectedImages.size() == 9 && this.adapter.touched) {
                this.holder.checkBox.setChecked(false);
                Toast.makeText(this.adapter.context, "最多只能选择9张图片！", Toast.LENGTH_SHORT).show();
                return;
            }
            this.holder.layer.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.Semi_transparent));
            SelectImagesFromLocalActivity.currentFolderImages.get(this.position).setIsSelected(true);
            // The contains test keeps a repeated check from adding the same image twice.
            if (!SelectImagesFromLocalActivity.selectedImages.contains(SelectImagesFromLocalActivity.currentFolderImages.get(this.position))) {
                SelectImagesFromLocalActivity.selectedImages.add(SelectImagesFromLocalActivity.currentFolderImages.get(this.position));
            }
        } else {
            this.holder.layer.setBackgroundColor(this.adapter.context.getResources().getColor(android.R.color.transparent));
            if (SelectImagesFromLocalActivity.selectedImages.contains(SelectImagesFromLocalActivity.currentFolderImages.get(this.position))) {
                SelectImagesFromLocalActivity.selectedImages.remove(SelectImagesFromLocalActivity.currentFolderImages.get(this.position));
            }
            SelectImagesFromLocalActivity.currentFolderImages.get(this.position).setIsSelected(false);
        }
        // Reached on every change except the rejected check, which returns early; the nested
        // unchecking call still sends message 7. Nothing is sent when no handler is set.
        if (this.adapter.handler != null) {
            this.adapter.handler.sendEmptyMessage(7);
        }
    }
}
