package com.tallania.app.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ScreenUtils;

/**
 * 图片网格适配器
 */
final class ImageGridAdapter extends BaseAdapter {
    /**
     * Set by ImageTouchListener on touch and cleared after each bind; ImageCheckChangedListener
     * applies the nine-image limit only while it is true.
     */
    boolean touched = false;
    Context context;
    Handler handler;
    final SelectImagesFromLocalActivity activity;
    private DisplayImageOptions imageOptions;
    private int screenWidth;

    public ImageGridAdapter(SelectImagesFromLocalActivity selectImagesFromLocalActivity, Context context, DisplayImageOptions displayImageOptions) {
        this.activity = selectImagesFromLocalActivity;
        this.context = context;
        this.imageOptions = displayImageOptions;
        // Read once, here, to size cells into three columns.
        this.screenWidth = ScreenUtils.getScreenWidth(context);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return SelectImagesFromLocalActivity.currentFolderImages.get(i);
    }

    @Override
    public int getCount() {
        // Reports no items while the static list has not been created yet.
        if (SelectImagesFromLocalActivity.currentFolderImages == null) {
            return 0;
        }
        return SelectImagesFromLocalActivity.currentFolderImages.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ImageViewHolder viewHolder;
        // View-holder reuse: new cells are inflated and sized once, and recycled cells get their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ImageViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adaper_image_gridview_item, null);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.layer = convertView.findViewById(R.id.id_layer);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.id_checkBox);
            // Each cell is a third of the screen width left after a 40dp margin; for example, on a
            // 1080px-wide screen where the margin comes to 120px, the height is (1080 - 120) / 3 =
            // 320px.
            viewHolder.thumbnail.getLayoutParams().height = (this.screenWidth - DensityUtils.dip2px(this.context, 40.0f)) / 3;
            viewHolder.thumbnail.setLayoutParams(viewHolder.thumbnail.getLayoutParams());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        // In single-select mode the checkbox and overlay are hidden and no listeners are attached.
        if (!StoragePaths.multiSelect) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.layer.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage("file://" + SelectImagesFromLocalActivity.currentFolderImages.get(position).getImagePath(), viewHolder.thumbnail, this.imageOptions);
        if (StoragePaths.multiSelect) {
            ImageViewHolder viewHolder2 = (ImageViewHolder) convertView.getTag();
            // The new listener is attached before setChecked, so restoring the stored state runs
            // through it with this position; a recycled cell's old listener would otherwise fire
            // for the image it showed before.
            viewHolder2.checkBox.setOnCheckedChangeListener(new ImageCheckChangedListener(this, viewHolder2, position));
            viewHolder2.checkBox.setOnTouchListener(new ImageTouchListener(this));
            if (SelectImagesFromLocalActivity.currentFolderImages.get(position).isSelected()) {
                viewHolder2.checkBox.setChecked(true);
                // touched is cleared after each bind, so only a touch that comes after binding
                // counts toward the nine-image limit.
                this.touched = false;
            } else {
                viewHolder2.checkBox.setChecked(false);
                this.touched = false;
            }
            // Tapping the overlay opens the preview at this position.
            viewHolder2.layer.setOnClickListener(new ImageClickListener(this, position));
        }
        return convertView;
    }
}
