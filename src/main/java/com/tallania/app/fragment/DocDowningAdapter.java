/*
 * List adapter for downloads still in progress, read from the fragment's downloadingList. A new
 * row is inflated once, and its icon, texts, status views, progress bar and CheckBox are stored in
 * a DocDowningViewHolder kept as the tag. Each getView first lets the fragment bind the row
 * through bindViewHolder. It then sets the type icon, name, progress and formatted size itself.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.utils.CacheUtil;

/*
 * 正在下载文档 - adapter
 */
class DocDowningAdapter extends BaseAdapter {
    final DocDowningFragment fragment;

    DocDowningAdapter(DocDowningFragment docDowningFragment) {
        this.fragment = docDowningFragment;
    }

    @Override
    public int getCount() {
        return fragment.downloadingList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0, so callers must index downloadingList by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DocDowningViewHolder holder;
        if (convertView == null) {
            holder = new DocDowningViewHolder(fragment);
            convertView = LinearLayout.inflate(fragment.getActivity(), R.layout.activity_my_downloading_list_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_download_statu);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_download_statu);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.statusLayout = (LinearLayout)convertView.findViewById(R.id.ll_statu);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (DocDowningViewHolder) convertView.getTag();
        }

        //直接设置ViewHolder
        fragment.bindViewHolder(i, holder);
        // This follows the fragment's bindViewHolder call, which runs for reused rows too, so
        // whatever the fragment sets there is refreshed for the current position.
        fragment.activity.setFileTypeIcon(i, holder.icon, fragment.downloadingList.get(i).getType());
        holder.nameText.setText(fragment.downloadingList.get(i).getName());
        // The break point is passed straight to setProgress, so it is measured against the bar's
        // configured maximum.
        holder.progressBar.setProgress(fragment.downloadingList.get(i).getBreakPoint());
        // CacheUtil.formatSize turns the raw file size into readable text.
        holder.sizeText.setText(CacheUtil.formatSize(fragment.downloadingList.get(i).getFileSize()));

        return convertView;
    }
}
