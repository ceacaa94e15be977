/*
 * Lists teaching resources. Each row shows a type icon chosen from the file extension, the name, a
 * fixed free price label, and the support and download counts. addSupport increases one row's
 * support count in memory and redraws the list.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.TeachingResource;

import java.util.ArrayList;

/**
 * @description  教学资料adapter
 */
public class TeachingResourceAdapter extends BaseAdapter {

	/**
	 * Must not be null, because getCount calls size() on it directly.
	 */
	private ArrayList<TeachingResource> resources;

	private Context context;

	public TeachingResourceAdapter(ArrayList<TeachingResource> resources,
			Context context) {
		super();
		this.resources = resources;
		this.context = context;

	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TeachingResourceHolder holder;
		if (view == null) {
			holder = new TeachingResourceHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.teaching_resource_list_item, null);
			holder.typeIcon = (ImageView) view.findViewById(R.id.resource_type);
			holder.nameView = (TextView) view.findViewById(R.id.resource_name);
			holder.priceView = (TextView) view.findViewById(R.id.resource_price);
			holder.supportView = (TextView) view.findViewById(R.id.resource_supports);
			holder.downloadView = (TextView) view.findViewById(R.id.resource_downloads);
			view.setTag(holder);

		} else {
			holder = (TeachingResourceHolder) view.getTag();
		}
		setFileTypeIcon(position, holder);
		holder.nameView.setText(resources.get(position).getResourceName());
		// Always shows the free string in green, whatever the resource's data.
		holder.priceView.setText(context.getResources().getString(R.string.free));
		
		holder.priceView.setTextColor(context.getResources().getColor(
				R.color.green));
		holder.supportView.setText(String.valueOf(resources.get(position).getSupportCount()));
		holder.downloadView.setText(String.valueOf(resources.get(position).getDownLoadCount()));
		return view;
	}

	/**
	 * The match on extensions is exact and case-sensitive: docx, doc and wps use the Word icon;
	 * xls, xlsx and et use the spreadsheet icon; ppt, pptx and dps use the slide icon; pdf uses
	 * the PDF icon. Any other extension leaves the icon the recycled view already had. A null
	 * extension throws in the string switch.
	 */
	private void setFileTypeIcon(int position, TeachingResourceHolder holder) {
		String type = resources.get(position).getExtension();
		switch (type) {
		case "docx":
			holder.typeIcon.setImageResource(R.drawable.type_word);
			break;
			
		case "doc":
			holder.typeIcon.setImageResource(R.drawable.type_word);
			break;
			
		case "wps":
			holder.typeIcon.setImageResource(R.drawable.type_word);
			break;
			
		case "et":
			holder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
			
		case "dps":
			holder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
			
		case "xls":
			holder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
			
		case "xlsx":
			holder.typeIcon.setImageResource(R.drawable.type_xls);
			break;
			
		case "ppt":
			holder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
			
		case "pptx":
			holder.typeIcon.setImageResource(R.drawable.type_ppt);
			break;
			
		case "pdf":
			holder.typeIcon.setImageResource(R.drawable.type_pdf);
			break;
		}
	}

	/**
	 * @description 点赞后
	 * @param pos
	 */
	public void addSupport(int pos){
		// Only the local count changes. For example, a support count of 4 becomes 5, and
		// notifyDataSetChanged redraws it.
		TeachingResource resource = resources.get(pos);
		resource.setSupportCount(resource.getSupportCount() + 1);
		notifyDataSetChanged();
	}

}
