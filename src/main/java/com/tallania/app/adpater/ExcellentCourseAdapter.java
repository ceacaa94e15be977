/*
 * Renders course rows: a cover image loaded over the network, a title, an HTML description, a
 * price and a click count. Each row's holder is built once per inflated view. At that point the
 * cover frame is sized from the screen width, so every row gets the same cover size.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * @description 优秀课程adapter
 */
public class ExcellentCourseAdapter extends BaseAdapter {

	/**
	 * May be null. getCount guards against that, but getItem and getView assume a list is present.
	 */
	private ArrayList<ExcellentCourse> courses;

	private Context context;

	public ExcellentCourseAdapter(ArrayList<ExcellentCourse> courses,
			Context context) {
		super();
		this.courses = courses;
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public int getCount() {
		return courses == null ? 0 : courses.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ExcellentCourseHolder holder;
		if (view == null) {
			holder = new ExcellentCourseHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.video_record_list_item, null);
			holder.coverImage = (NetworkImageView) view.findViewById(R.id.video_image);
			holder.titleView = (TextView) view.findViewById(R.id.video_title);
			holder.descView = (TextView) view.findViewById(R.id.video_content_info);
			holder.priceView = (TextView) view.findViewById(R.id.video_price);
			holder.studyCountView = (TextView) view.findViewById(R.id.video_studyPersons);
			holder.coverLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);

			
			// The height is 2/7 of the screen width using integer division. The width is half the
			// screen minus 13dp converted to pixels. On a 1080px-wide screen the height is 308px
			// and the width is 540px less those pixels.
			holder.coverLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) * 2 / 7;
			holder.coverLayout.getLayoutParams().width = (ScreenUtils.getScreenWidth(context) / 2) - DensityUtils.dip2px(context, 13.0F);
			// The modified params are set back on the frame so it lays out with the new size.
			holder.coverLayout.setLayoutParams(holder.coverLayout.getLayoutParams());
			view.setTag(holder);

		} else {
			holder = (ExcellentCourseHolder) view.getTag();
		}

		ExcellentCourse course = courses.get(position);
		// Uri.encode escapes reserved characters in the cover path before it is appended to the
		// fixed base URL.
		holder.coverImage.setImageUrl("http://www.learning.example/"
				+ Uri.encode(course.getSpecialCoverPic()), HttpUtils2.getImageLoader());

		// The same placeholder image is used while loading and when the load fails.
		holder.coverImage.setDefaultImageResId(R.drawable.info_pic);
		holder.coverImage.setErrorImageResId(R.drawable.info_pic);

		
		// Falls back to the video name when the special name is null or empty.
		holder.titleView.setText(TextUtils.isEmpty(course.getVideoSpecialName()) ? course
				.getVideoName() : course.getVideoSpecialName());
		holder.descView.setText(Html.fromHtml(course.getDescribe()));
		// A price of exactly 0 shows the free string in green. Any other value gets the yen sign
		// (U+00A5) in front. Both branches set the colour because a recycled row keeps the
		// previous one.
		if (course.getSellPrice()==0) {
			holder.priceView.setText(context.getResources().getString(R.string.free));
			holder.priceView.setTextColor(context.getResources().getColor(
					R.color.green));
		} else {
			holder.priceView.setText("\u00A5"+course.getSellPrice());
			holder.priceView.setTextColor(context.getResources().getColor(
					R.color.course_details_root_im));
		}

		// The study count shown is the course's click count.
		holder.studyCountView.setText(String.valueOf(course.getClickNum()));

		return view;
	}

}
