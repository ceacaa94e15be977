/*
 * Holds the CheckBox, type icon and name text of one finished-download row, all looked up once
 * from the row view when the holder is created.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;

/*
 * 已下载文件列表 - ViewHolder
 */
public class DocDownedViewHolder {
    public View itemView;
    public CheckBox checkBox;
    public ImageView icon;
    public TextView titleText;

    public DocDownedViewHolder(View itemView) {
        this.itemView = itemView;

        this.checkBox = (CheckBox) itemView.findViewById(R.id.download_checkbox);
        this.icon = (ImageView) itemView.findViewById(R.id.iv_image);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_file_name);
    }
}
