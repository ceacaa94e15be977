/*
 * Filterable, paged list of teaching resources, with grade, subject and sort filter boxes above a
 * pull-to-refresh list. onActivityCreated loads the unfiltered first page. Later loads go through
 * reloadWithFilters, which turns the texts of the three boxes into grade, course and sort codes
 * and calls loadResourceList; responses go to TeachingResourceResponseListener under the tag
 * "Resource". Filter changes arrive as messages on a Handler whose callback is this class, so each
 * handled message shows the loading state and reloads. A tap opens ResourcePreviewActivity, and a
 * like returned from there is applied to the tapped row.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.ResourcePreviewActivity;
import com.tallania.app.activity.WelcomeActivity;
import com.tallania.app.adpater.TeachingResourceAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.Subject;
import com.tallania.app.bean.TeachingResource;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FilterUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class TeachingResourceFragment extends BaseFragment implements Handler.Callback,
		AdapterView.OnItemClickListener, OnRefreshListener2 {
	private TextView title;
	private ImageView backButton, rightButton;
	private CheckBox gradeBox, subjectBox, sortBox;
	PullToRefreshListView listView;
	TeachingResourceAdapter resourceAdapter;
	ArrayList<TeachingResource> resources = new ArrayList<TeachingResource>();
	private int page = 1;
	boolean loadingMore = false;
	/**
	 * Scratch array for the boxes other than the one being bound; initFilters and
	 * reloadWithFilters fill it again before each bindFilter call.
	 */
	private final CheckBox[] filterBoxes = new CheckBox[2];
	LoadingLayout loadingLayout;
	private LoadingDialog loadingDialog;
	/**
	 * Position of the item last opened in the preview, or -1 when none is pending;
	 * onActivityResult uses it and then resets it.
	 */
	private int selectedPosition = -1;
	private Handler handler;
	/**
	 * sortNames and sortCodes are parallel lists: the name at index i in sortBox maps to the code
	 * at index i.
	 */
	private ArrayList<String> sortNames;
	private ArrayList<String> sortCodes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflateView(inflater, container, R.layout.teaching_resource);
		initViews(root);
		return root;
	}

	private void initViews(View root) {
		// initTitleBar must run first, because it creates handler and finds backButton and
		// rightButton, which initFilters passes to FilterUtils; in any other order they would
		// still be null there.
		initTitleBar(root);
		initList(root);
		initFilters(root);
	}

	private void initList(View root) {
		listView = (PullToRefreshListView) root.findViewById(R.id.video_listview);
		resourceAdapter = new TeachingResourceAdapter(resources, getActivity());
		listView.setAdapter(resourceAdapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true,false);
		startLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false,true);
		endLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
		endLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
		endLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));
		listView.setOnItemClickListener(this);
	}

	private void initFilters(View root) {
		gradeBox = (CheckBox) root.findViewById(R.id.grade);
		subjectBox = (CheckBox) root.findViewById(R.id.subject);
		sortBox = (CheckBox) root.findViewById(R.id.Intelligent_sorting);
		// Each box gets a third of the screen width after 12dp is subtracted. Example: on a 1080px
		// screen at density 3, 12dp is 36px, so each box is (1080 - 36) / 3 = 348px.
		int width = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(),12.0F))/3;
		gradeBox.getLayoutParams().width = width;
		// The grade box's layout params, with the new width, are reused for the subject and sort
		// boxes.
		gradeBox.setLayoutParams(gradeBox.getLayoutParams());
		subjectBox.setLayoutParams(gradeBox.getLayoutParams());
		sortBox.setLayoutParams(gradeBox.getLayoutParams());
		loadingDialog = new LoadingDialog(getActivity());

		filterBoxes[0] = subjectBox;
		filterBoxes[1] = sortBox;
		// Each bindFilter call gets the box being bound, the other boxes, its list of names and a
		// type number: 1 for grade, 2 for subject, 3 for sort.
		FilterUtils.bindFilter(gradeBox, filterBoxes, WelcomeActivity.gradeNames,
				handler, loadingDialog, 1, getActivity());
		
		filterBoxes[0] = gradeBox ;
		filterBoxes[1] = sortBox;
		FilterUtils.bindFilter(subjectBox, filterBoxes, WelcomeActivity.subjectNames,
				handler, loadingDialog, 2, getActivity());

		sortNames = FilterUtils.getSortNames(getActivity());
		sortCodes = FilterUtils.getSortKeys(getActivity());
		filterBoxes[0] = subjectBox;
		filterBoxes[1] = gradeBox;
		FilterUtils.bindFilter(sortBox, filterBoxes, sortNames, handler,
				loadingDialog, 3, getActivity());
		FilterUtils
				.bindHeader(backButton, rightButton, this, gradeBox, subjectBox);
	}

	private void initTitleBar(View root) {
		// Created with this fragment as its callback, so messages sent to it reach handleMessage.
		handler = new Handler(this);
		title = (TextView) root.findViewById(R.id.id_title);
		title.setText(getActivity().getResources().getString(R.string.teaching_resources));
		backButton = (ImageView) root.findViewById(R.id.id_back);
		rightButton = (ImageView) root.findViewById(R.id.id_img_right);
		loadingLayout = (LoadingLayout) root
				.findViewById(R.id.ldl_loadingLayout);
		// The retry action of the loading layout goes to TeachingResourceRefreshListener.
		loadingLayout.setRetryListener(new TeachingResourceRefreshListener(this));
	}

	@Override
	public void onDestroy() {
		// Cancels any request tagged "Resource", the tag that loadResourceList uses.
		mApplication.getInstance().cancelAll("Resource");
		super.onDestroy();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadingMore = true;
		page++;
		// The pull-up raises the page and sets loadingMore so that loadResourceList keeps it, and
		// the current filters are read again from the boxes.
		reloadWithFilters();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		reloadWithFilters();
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// A guest gets a toast and the login screen under request code 7, which onActivityResult
		// does not handle.
		if (mApplication.getInstance().isLoggedIn() == false) {
			ToastUtils.showToast(
					getActivity().getResources().getString(
							R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, getActivity());
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 7);
		} else {
			// The position is kept for the like update in onActivityResult, and isCollection false
			// marks the preview as opened from the general list.
			selectedPosition = position;
			TeachingResource resource = (TeachingResource) l
					.getItemAtPosition(position);
			Bundle data = new Bundle();
			data.putString("resourceName", resource.getResourceName());
			data.putString("coverPath", "http://www.school-portal.example/"
					+ Uri.decode(resource.getConvertedPath()));
			data.putString("courseCode", resource.getCourseCode());
			data.putString("resourceCode", resource.getResourceCode());
			data.putString("resourcePath", resource.getResourcePath());
			data.putString("resourceType", resource.getExtension());
			data.putBoolean("isCollection", false);
			Intent intent = new Intent(getActivity(), ResourcePreviewActivity.class);
			intent.putExtras(data);
			startActivityForResult(intent, 88);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The first load sends empty grade, course and sort codes, before any filter is chosen.
		loadingLayout.showLoading();
		loadResourceList("", "", "");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {				
			case 88:
				boolean addSupport = data.getBooleanExtra("addSupport", false);
				// A like counts only when the preview returns RESULT_OK with addSupport true and a
				// position is pending; the position is then cleared so a later result cannot apply
				// it again.
				if (addSupport && selectedPosition != -1) {
					resourceAdapter.addSupport(selectedPosition);
					LogUtils.log("====", "点赞了，刷新！position=" + selectedPosition);
					selectedPosition = -1;
				}
				break;
			}
		}
	}

	private void loadResourceList(String gradeCode, String courseCode,
			String sortKey) {
		// Any load not started by a pull-up goes back to page 1.
		if (!loadingMore) {
			page = 1;
		}
		// Empty codes become empty query values. Example: grade code G, no course and sort S on
		// page 2 give gradeCode=G&courseCode=&sortkey=S&pageindex=2.
		String url = "http://www.school-portal.example/"
				+ String.format(
						"api/app/home/GetResourseList?gradeCode=%1$s"
								+ "&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s",
						gradeCode, courseCode, sortKey, page);
		HttpUtils2.get(url, new TeachingResourceResponseListener(this), "Resource");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false lets the Handler also pass the message to its own handleMessage.
		loadingLayout.showLoading();
		reloadWithFilters();
		return false;
	}

	/**
	 * Grade code used by the previous filtered load. It starts empty, which matches the unfiltered
	 * first load.
	 */
	private String lastGradeCode = "";

	final void reloadWithFilters() {
		Grade grade = null;
		String gradeCode = "";
		String courseCode = "";
		// gradeNames has one more entry than grades, at index 0, for no grade, so index i maps to
		// grades.get(i - 1); index 0, or a text not in the list, leaves gradeCode empty. Example:
		// the name at index 2 selects grades.get(1).
		if (WelcomeActivity.gradeNames != null) {
			int index = WelcomeActivity.gradeNames.indexOf(gradeBox.getText()
					.toString());
			if (index != -1) {
				if (index != 0) {
					grade = WelcomeActivity.grades.get(index - 1);
					gradeCode = grade.getGradeCode();
				}
			}
		}
		// With a grade chosen, the subject box is rebound to that grade's own name list; with no
		// grade, it is rebound to the full subject list.
		if (grade != null) {
			filterBoxes[0] = gradeBox;
			filterBoxes[1] = sortBox;
			FilterUtils.bindFilter(subjectBox, filterBoxes, grade.getNameList(),
					handler, loadingDialog, 2, getActivity());
		}
		if (TextUtils.isEmpty(gradeCode)) {
			filterBoxes[0] = gradeBox;
			filterBoxes[1] = sortBox;
			FilterUtils.bindFilter(subjectBox, filterBoxes,
					WelcomeActivity.subjectNames, handler, loadingDialog, 2, getActivity());
		}
		// Subjects use the same shift by one between WelcomeActivity.subjectNames and
		// WelcomeActivity.subjects.
		if (WelcomeActivity.subjectNames != null) {
			int index = WelcomeActivity.subjectNames.indexOf(subjectBox
					.getText().toString());
			if (index != -1) {
				if (index != 0) {
					Subject subject = WelcomeActivity.subjects.get(index - 1);
					courseCode = subject.getCourseCode();
				}
			}
		}
		// Sort names map to codes with no shift; a text that is not in the list sends an empty
		// sort code.
		int index = sortNames.indexOf(sortBox.getText().toString());
		String sortCode = "";
		if (index != -1) {
			sortCode = sortCodes.get(index);
		}
		// When the grade changed since the last load, the course code is dropped and the subject
		// box goes back to its label, so a subject picked under the old grade is not carried over;
		// the new grade code is then remembered.
		if (!lastGradeCode.equals(gradeCode)) {
			loadResourceList(gradeCode, "", sortCode);
			lastGradeCode = gradeCode;
			subjectBox.setText(getResources().getString(R.string.subject));
		} else {
			loadResourceList(gradeCode, courseCode, sortCode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The rows are redrawn on every resume, including the return from the preview screen.
		resourceAdapter.notifyDataSetChanged();
	}
}
