/*
 * Supplies rows for a list of online schools using video_record_list_item. The cover frame is
 * sized once, when a row view is first inflated; each call then rebinds the cover image, name,
 * plain-text abstract and study count. The price field is hidden on every row, and a null school
 * list counts as empty.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.bean.NetSchool;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 网校适配器
 *
 */
public class NetSchoolAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NetSchool> schools;

	public NetSchoolAdapter(Context context, ArrayList<NetSchool> schools) {
		this.context = context;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		
		return schools == null? 0 : schools.size();
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NetSchoolViewHolder holder;
		if (convertView == null) {
			holder = new NetSchoolViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.video_record_list_item, null);
			holder.coverImage = (NetworkImageView) convertView.findViewById(R.id.video_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.video_title);
			holder.contentInfo = (TextView) convertView.findViewById(R.id.video_content_info);
			holder.priceText = (TextView) convertView.findViewById(R.id.video_price);
			holder.studyPersons = (TextView) convertView.findViewById(R.id.video_studyPersons);
			holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.video_image_layout);
			// 设置图片宽高
			holder.imageLayout.getLayoutParams().height = ScreenUtils
					.getScreenWidth(context) * 2 / 7;
			// Sizing happens only for newly inflated views, because recycled rows already carry
			// these params. The height is two-sevenths of the screen width and the width is half
			// the screen minus 13dp, for example 308 by 501 px on a 1080 px screen where 13dp is
			// 39 px.
			holder.imageLayout.getLayoutParams().width = ScreenUtils
					.getScreenWidth(context) / 2 - DensityUtils.dip2px(context, 13.0F);
			holder.imageLayout.setLayoutParams(holder.imageLayout.getLayoutParams());
			convertView.setTag(holder);
		} else {
			holder = (NetSchoolViewHolder) convertView.getTag();
		}
		
		NetSchool school = schools.get(position);

		// Uri.encode escapes the whole cover path, slashes included, before it is appended to the
		// site root.
		holder.coverImage.setImageUrl("http://www.edu-platform.example/" + Uri.encode(school.getCoverPic()), HttpUtils2.getImageLoader());
		// 设置默认图片
		holder.coverImage.setDefaultImageResId(R.drawable.info_pic);
		holder.coverImage.setErrorImageResId(R.drawable.info_pic);
		// 设置名字
		holder.titleText.setText(school.getSchoolName());
		// 简介
		if (school.getAbstruct() != null) {
			// HTML is stripped from the abstract before display. A null abstract goes straight to
			// setText, which shows empty text.
			holder.contentInfo.setText(CacheUtil.stripHtml(school.getAbstruct()));
		} else {
			holder.contentInfo.setText(school.getAbstruct());
		}
		
		// 学习人数
		holder.studyPersons.setText(String.valueOf(school.getStudyNum()));
		
		//免费或价格
		holder.priceText.setVisibility(View.GONE);
		
		return convertView;
	}

}
