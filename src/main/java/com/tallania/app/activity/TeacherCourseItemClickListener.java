/*
 * Handles taps on the teacher course list by looking up the course at the tapped position, then
 * either opening its detail or showing a toast. A live course opens, with true as the live flag,
 * only when its live status is 1; a record course always opens with false.
 */
package com.tallania.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.bean.Teacher2;
import com.tallania.app.utils.ToastUtils;

class TeacherCourseItemClickListener implements AdapterView.OnItemClickListener {

	final TeacherActivity activity;

	TeacherCourseItemClickListener(TeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Teacher2.CoursesBean course = activity.courses.get(position);
		String type = course.getType();
		if ("live".equals(type)) {
			String liveStatus = course.getLiveStatus();
			int flag = -1;
			// Maps the status text to a number; any other value keeps flag at -1, which matches no
			// case below, so the tap does nothing.
			switch (liveStatus) {
			case "0":
				flag = 0;
				break;
			case "1":
				flag = 1;
				break;
			case "2":
				flag = 2;
				break;
			}
			switch (flag) {
			case 1:
				activity.openCourseDetail(course, true);
				break;
			case 2:
				ToastUtils.showToast(activity, "直播尚未开始！");
				return;
			case 0:
				ToastUtils.showToast(activity, "直播已经结束！");
				return;
			}
			
		} else if ("record".equals(type)) {
			activity.openCourseDetail(course, false);
		}
	}

}
