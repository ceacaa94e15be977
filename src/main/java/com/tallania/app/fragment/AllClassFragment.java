/*
 * Shows a school's courses from the list passed to setCourses, or an empty state when there are
 * none. onCreateView renders the list once, so setCourses has to be called before the view is
 * created. Item clicks go to an AllClassItemClickListener. playCourse packs the course fields into
 * a Bundle and opens the live or the recorded detail page.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.adpater.CourseListAdapter;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

/**
 * 网校的全部课程（直播、录播），数据由 NetSchoolActivity 的学校详情传入
 */
public class AllClassFragment extends BaseFragment {
	/**
	 * May be null; both null and an empty list show the empty layout.
	 */
	ArrayList<NetSchoolDetail.CourcesBean> courses;
	private ListView listView;
	private LoadingLayout loadingLayout;

	/**
	 * Only stores the list; a list set after onCreateView does not appear until the view is
	 * created again.
	 */
	public void setCourses(ArrayList<NetSchoolDetail.CourcesBean> courses) {
		this.courses = courses;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(inflater, container, R.layout.fragment_allclass);
		listView = (ListView) view.findViewById(R.id.listView);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
		showCourses();
		return view;
	}

	private void showCourses() {
		if (courses == null || courses.size() == 0) {
			loadingLayout.showEmpty();
		} else {
			// 隐藏进度条
			loadingLayout.showContent();
			// 展示课程列表
			CourseListAdapter adapter = new CourseListAdapter(getHostActivity());
			adapter.setData(courses);
			listView.setAdapter(adapter);
			// 条目点击事件
			listView.setOnItemClickListener(new AllClassItemClickListener(this));
		}
	}

	/**
	 * 打开课程详情：直播进 CourseDetailsActivity，录播进 CourseDetailsRecordActivity
	 */
	void playCourse(NetSchoolDetail.CourcesBean course, boolean isLive) {
		Bundle bundle = new Bundle();
		bundle.putString("type", course.getType());
		bundle.putString("videoCode", course.getItemCode());
		bundle.putString("videoName", course.getItemName());
		bundle.putString("coverPic", course.getCoverPic());
		// price must be a numeric string, for example "99.00" becomes 99.0. A non-numeric price
		// throws NumberFormatException and a null price throws NullPointerException.
		bundle.putDouble("price", Double.parseDouble(course.getPrice()));
		// The study count is passed as text.
		bundle.putString("studyNumber", String.valueOf(course.getStudyNum()));
		bundle.putString("videoAbstruct", course.getAbstruct());
		bundle.putBoolean("isCollection", false);
		// 已在网校页，不再显示“进入主页”
		bundle.putBoolean("dontShow", true);
		bundle.putBoolean("isLive", isLive);
		startActivityWithBundle(getHostActivity(),
				isLive ? CourseDetailsActivity.class : CourseDetailsRecordActivity.class, bundle);
	}
}
