/*
 * Supplies rows for a list of live online courses. It inflates video_live_list_item only for new
 * row views and keeps their child views in a LiveCourseViewHolder stored as the view's tag. Each
 * bind sizes the cover frame from the screen width, loads the cover through the shared Volley
 * image loader, and fills the title, abstract, price, start time, live status and order count. The
 * list is held by reference, so callers who change it must call notifyDataSetChanged.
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
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播课堂适配器
 */
public class LiveCourseAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<LiveOnlineCourse> courses;

	public LiveCourseAdapter(ArrayList<LiveOnlineCourse> courses,
			Context context) {
		this.courses = courses;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Requires a non-null list, because courses.size() is read directly.
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveCourseViewHolder holder;
		if (convertView == null) {
			holder = new LiveCourseViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.video_live_list_item, null);
			holder.coverImage = (NetworkImageView) convertView
					.findViewById(R.id.video_image);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.video_title);
			holder.contentInfo = (TextView) convertView
					.findViewById(R.id.video_content_info);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.video_price);
			holder.studyPersons = (TextView) convertView
					.findViewById(R.id.video_studyPersons);
			holder.imageLayout = (FrameLayout) convertView
					.findViewById(R.id.video_image_layout);
			holder.liveTimeInfo = (TextView) convertView
					.findViewById(R.id.live_time_info);
			holder.liveTimeText = (TextView) convertView
					.findViewById(R.id.video_live_time);
			convertView.setTag(holder);
		} else {
			holder = (LiveCourseViewHolder) convertView.getTag();
		}

		// 设置图片宽高
		holder.imageLayout.getLayoutParams().height = ScreenUtils
				.getScreenWidth(context) * 2 / 7;
		// The height set just above is two-sevenths of the screen width, and the width is half the
		// screen minus 13dp. Both use integer division. For example, on a 1080 px screen where
		// 13dp is 39 px, the frame is 501 px wide and 308 px high.
		holder.imageLayout.getLayoutParams().width = ScreenUtils
				.getScreenWidth(context) / 2 - DensityUtils.dip2px(context, 13.0F);
		holder.imageLayout
				.setLayoutParams(holder.imageLayout.getLayoutParams());
		
		// The cover path is escaped with Uri.encode, slashes included, before it is appended to
		// the site root. For example, img/a b.jpg becomes img%2Fa%20b.jpg.
		if (courses.size() != 0) {
			// 设置封面图
			holder.coverImage.setImageUrl(
					"http://www.edu-platform.example/"
							+ Uri.encode(courses.get(position).getCoverPic()),
					HttpUtils2.getImageLoader());
			holder.coverImage.setDefaultImageResId(R.drawable.info_pic);
			holder.coverImage.setErrorImageResId(R.drawable.info_pic);
			// 设置课程标题
			holder.titleText.setText(courses.get(position).getDirectTaskName());
			// 简介
			holder.contentInfo.setText(courses.get(position).getAbstruct());
			// 设置金钱
			if (courses.get(position).getPrice() == 0){
				// A price of exactly zero shows the localized free label in green. Any other value
				// is shown after a yuan sign in its default string form.
				holder.priceText.setText(context.getResources().getString(
						R.string.free));
				holder.priceText.setTextColor(context.getResources().getColor(
						R.color.green));
			}else {
				holder.priceText.setText("¥" + courses.get(position).getPrice());
				holder.priceText.setTextColor(context.getResources().getColor(
						R.color.course_details_root_im));
			}
			// Begin and end dates must use the yyyy-MM-dd HH:mm:ss form. Parsing uses the device's
			// default locale and time zone.
			DateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				// The start time is displayed as the two-digit day of the month, the 号 character,
				// then the 24-hour HH:mm time.
				SimpleDateFormat format2 = new SimpleDateFormat("dd号HH:mm");
				String dateString = format2.format(format.parse(courses.get(
						position).getBeginDate()));
				holder.liveTimeText.setText(dateString);
				// 判断直播情况
				String beginTime = courses.get(position).getBeginDate();// 开始直播时间
				String endTime = courses.get(position).getEndDate();// 结束直播时间
				Date date1 = format.parse(beginTime);
				Date date2 = format.parse(endTime);
				// Both bounds are compared to the current time. Started but not ended shows the
				// live label, not yet started shows the upcoming label, and ended falls to the
				// third label. A bound exactly equal to now matches no branch, so the recycled
				// view keeps its old status text.
				Date date3 = new Date();
				if (date1.compareTo(date3) < 0 && date2.compareTo(date3) > 0) {
					holder.liveTimeInfo.setText(context.getResources()
							.getString(R.string.Is_being_broadcast));
				} else if (date1.compareTo(date3) > 0) {
					holder.liveTimeInfo.setText(context.getResources()
							.getString(R.string.About_to_begin));
				} else if (date2.compareTo(date3) < 0) {
					holder.liveTimeInfo.setText(context.getResources()
							.getString(R.string.About_to_end));
				}
			} catch (Exception e) {
				// Any parse failure, including a null date, skips both time labels, which keep
				// what a recycled view last showed. The order count below is still set.
				e.printStackTrace();
			}
			
			// 学习人数
			holder.studyPersons.setText(String.valueOf(courses.get(position)
					.getOrderNumber()));
		}
		return convertView;
	}
}
