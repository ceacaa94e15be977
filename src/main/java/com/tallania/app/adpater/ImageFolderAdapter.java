package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.app.R;
import com.tallania.app.bean.ImageFolderBean;

import java.util.ArrayList;

public class ImageFolderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ImageFolderBean> folders;
	private DisplayImageOptions options;

	public ImageFolderAdapter(Context context, DisplayImageOptions options) {
		this.context = context;
		this.options = options;
	}

	public void setFolders(ArrayList<ImageFolderBean> folders) {
		this.folders = folders;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public int getCount() {
		// Before setFolders is called the list counts as empty.
		return folders == null ? 0 : folders.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageFolderViewHolder holder;
		// A new row inflates the layout once and stores its views in a holder tag; recycled rows
		// read them back.
		if (convertView == null) {
			holder = new ImageFolderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_image_folder_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.firstImage);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.folderName);
			holder.countView = (TextView) convertView
					.findViewById(R.id.imagesSize);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.isSelected);
			convertView.setTag(holder);
		} else {
			holder = (ImageFolderViewHolder) convertView.getTag();
		}
		// 图片为第一张图片的路径
		ImageLoader.getInstance().displayImage(
				"file://" + folders.get(position).getFirstImage(),
				holder.image, options);
		holder.nameView.setText(folders.get(position).getFolderName());
		holder.countView.setText(String.valueOf(folders.get(position)
				.getImages()));
		// Both branches set the mark, so a recycled row never shows the previous folder's mark.
		if (folders.get(position).isSelected()) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		return convertView;
	}

}
