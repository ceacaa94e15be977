/*
 * Feeds the teacher's courses into a list view, reading the course at each position from the
 * activity's courses list and binding it to a CourseViewHolder row. Rows are inflated once and
 * then recycled through the view tag, and each new row gets an image area sized from the screen
 * width. Every bind sets the cover image, a status label chosen by course type and live status,
 * the title, summary, price and learner count, and hides the time row.
 */
package com.tallania.app.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.app.R;
import com.tallania.app.bean.Teacher2;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

final class TeacherCourseAdapter extends BaseAdapter {

	final TeacherActivity activity;

	TeacherCourseAdapter(TeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows the activity's list directly, so the adapter has to be notified after
		// that list changes.
		return activity.courses.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.video_live_list_item,null);
			holder = new CourseViewHolder(convertView);
			// The image area is 2/7 of the screen width high and half the screen minus 13dp wide;
			// on a 1080px screen the height is 2160/7 = 308 after integer division.
			holder.imageLayout.getLayoutParams().height = ScreenUtils
					.getScreenWidth(activity) * 2 / 7;
			holder.imageLayout.getLayoutParams().width = ScreenUtils
					.getScreenWidth(activity) / 2 - DensityUtils.dip2px(activity, 13);
			// Reassigns the params so the layout picks up the changed size.
			holder.imageLayout.setLayoutParams(holder.imageLayout
					.getLayoutParams());
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		Teacher2.CoursesBean course = activity.courses.get(position);
		// The cover path is URI-encoded before it is appended to the server base, so spaces and
		// non-ASCII characters form a valid URL; the image loads through the shared ImageLoader.
		holder.image.setImageUrl("http://www.edu-portal.example/"+Uri.encode(course.getCoverPic()), HttpUtils2.getImageLoader());
		holder.image.setDefaultImageResId(R.drawable.info_pic);
		holder.image.setErrorImageResId(R.drawable.info_pic);
		String courseType = course.getType();
		// A switch on a String needs a non-null type; a type other than live or record leaves the
		// status label unchanged.
		switch (courseType) {
		case "live":
			String liveStatus = course.getLiveStatus();
			if ("0".equals(liveStatus)) {// 直播已经结束
				holder.liveTimeInfo.setText(activity.getResources().getString(
						R.string.live_end));
			} else if ("1".equals(liveStatus)) {// 正在直播
				holder.liveTimeInfo.setText(activity.getResources().getString(
						R.string.Is_being_broadcast));

			} else if ("2".equals(liveStatus)) {// 尚未开始
				holder.liveTimeInfo.setText(activity.getResources().getString(
						R.string.About_to_begin));

			}
			break;
		case "record":
			holder.liveTimeInfo.setText("课程");
			break;
		}
		// Strips HTML tags and literal &nbsp; entities from the course name before it is shown.
		String courseName = CacheUtil.stripHtml(course.getItemName()).replace(
				"&nbsp;", "");
		holder.title.setText(courseName);
		// 内容摘要
		String abstruct = course.getAbstruct();
		// An empty or null summary falls back to the no-description text.
		if (!TextUtils.isEmpty(abstruct)) {
			holder.contentInfo.setText(CacheUtil.stripHtml(abstruct));
		} else {
			holder.contentInfo.setText(activity.getResources().getString(
					R.string.no_desc));

		}
		// 价格
		String price = course.getPrice();
		// Only a price string of exactly 0 shows the free label; otherwise the price label is
		// placed before the raw string, so 99 shows as that label followed by 99.
		if ("0".equals(price)) {
			holder.price.setText(activity.getResources().getString(R.string.free));

		} else {
			holder.price.setText(activity.getResources().getString(R.string.price) + price);

		}
		// 学习人数
		holder.studyPersons.setText(String.valueOf(course.getStudyNum()));
		// The time row is hidden on every bind, recycled rows included.
		holder.timeLayout.setVisibility(View.GONE);
		return convertView;
	}

}
