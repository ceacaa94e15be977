/*
 * Lists papers filtered by a grade, a subject and a sort order chosen through three check boxes,
 * with pull-to-refresh in both directions. FilterUtils binds each box to a list of names and to
 * this fragment's Handler. A message on that handler, a pull or a successful login all lead to
 * loadPapers, which turns the boxes' current texts into codes through lists held by
 * WelcomeActivity. requestPapers then sends one paged GET whose reply goes to a listener given
 * this fragment. lastGradeCode remembers the grade of the last request, so changing the grade
 * drops the subject filter and resets the subject box.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.PaperDetailsActivity;
import com.tallania.app.activity.WelcomeActivity;
import com.tallania.app.adpater.PaperAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.Paper;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FilterUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷列表
 */
public class MassivePaperFragment extends BaseFragment
		implements Handler.Callback,
		AdapterView.OnItemClickListener, OnRefreshListener2 {

	/**
	 * Created in onCreateView with this fragment as its callback, so each message sent to it
	 * reaches handleMessage.
	 */
	private Handler handler;
	private CheckBox gradeBox;
	private CheckBox subjectBox;
	private CheckBox sortBox;

	/**
	 * requestPapers sets this back to 1 unless isLoadingMore is set; pull-up raises it first.
	 */
	private int page = 1;

	/**
	 * sortKeys and sortNames line up by index: the name at position i selects the key at position
	 * i.
	 */
	private ArrayList<String> sortKeys;

	private ArrayList sortNames;

	private LoadingDialog loadingDialog;

	PaperAdapter adapter;

	boolean isLoadingMore;

	PullToRefreshListView listView;

	final ArrayList<Paper> papers = new ArrayList<>();

	LoadingLayout loadingLayout;

	List<String> typeNames;

	/**
	 * A two-slot array that is refilled before each bindFilter call with the two boxes other than
	 * the one being bound.
	 */
	private final CheckBox[] checkBoxes = new CheckBox[2];

	DownloadService downloadService;

	private final ServiceConnection serviceConnection
			= new MassivePaperServiceConnection(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_massive_paper, container, false);
		// Must exist before initViews, which hands it to every FilterUtils.bindFilter call.
		handler = new Handler(this);
		initViews(view);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
		loadingLayout.setRetryListener(new MassivePaperReloadListener(this));
		Intent services = new Intent(getActivity(), DownloadService.class);
		getActivity().bindService(services, serviceConnection, Context.BIND_AUTO_CREATE);
		return view;
	}

	private void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.video_listview);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
		endLabels.setRefreshingLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
		endLabels.setReleaseLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_release_c));

		gradeBox = (CheckBox) view.findViewById(R.id.grade);
		subjectBox = (CheckBox) view.findViewById(R.id.subject);
		sortBox = (CheckBox) view.findViewById(R.id.Intelligent_sorting);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		// Each box gets a third of the screen width left after taking off 12dp; on a 1080px screen
		// where 12dp is 36px that is (1080 - 36) / 3 = 348px.
		final int width = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(
				getActivity(), 3 * 2 + 3 * 2)) / 3;
		gradeBox.getLayoutParams().width = width;
		// The grade box's params object, which now holds the width, is also given to the other two
		// boxes so all three are equally wide.
		gradeBox.setLayoutParams(gradeBox.getLayoutParams());
		subjectBox.setLayoutParams(gradeBox.getLayoutParams());
		sortBox.setLayoutParams(gradeBox.getLayoutParams());
		loadingDialog = new LoadingDialog(getActivity());
		checkBoxes[0] = subjectBox;
		checkBoxes[1] = sortBox;
		// Grade and subject names come from static lists on WelcomeActivity; loadPapers checks
		// them for null before use.
		FilterUtils.bindFilter(gradeBox, checkBoxes, WelcomeActivity.gradeNames, handler,
				loadingDialog, 1, getActivity());
		checkBoxes[0] = gradeBox;
		checkBoxes[1] = sortBox;
		FilterUtils.bindFilter(subjectBox, checkBoxes, WelcomeActivity.subjectNames, handler,
				loadingDialog, 2, getActivity());

		sortNames = FilterUtils.getSortNames(getActivity());
		sortKeys = FilterUtils.getSortKeys(getActivity());
		checkBoxes[0] = subjectBox;
		checkBoxes[1] = gradeBox;
		FilterUtils.bindFilter(sortBox, checkBoxes, sortNames, handler,
				loadingDialog, 3, getActivity());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Only reloads; requestPapers puts page back to 1 only when isLoadingMore is false.
		loadPapers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isLoadingMore = true;
		page++;
		loadPapers();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs whenever a filter sends a message to the handler; returning false lets the
		// Handler's own handleMessage run as well.
		loadingLayout.showLoading();
		loadPapers();
		return false;
	}

	final void loadPapers() {

		String gradeCode = "";
		Grade grade = null;
		// Index 0 of gradeNames gives no grade and an empty code, and index i above 0 gives
		// grades.get(i - 1). For example, box text equal to gradeNames[3] selects grades[2]. Text
		// not found in the list also leaves the code empty.
		if (WelcomeActivity.gradeNames != null) {
			int indexOf = WelcomeActivity.gradeNames.indexOf(gradeBox.getText().toString());
			if (indexOf != -1) {
				if (indexOf != 0) {
					grade = WelcomeActivity.grades.get(indexOf - 1);
					gradeCode = grade.getGradeCode();
				}
			}
		}

		// With a grade chosen, the subject box is rebound to that grade's own list of names.
		if (grade != null) {
			checkBoxes[0] = gradeBox;
			checkBoxes[1] = sortBox;
			FilterUtils.bindFilter(subjectBox, checkBoxes, grade.getNameList(), handler,
					loadingDialog, 2, getActivity());
		}

		// With no grade code, the subject box is rebound to the full subject list.
		if (TextUtils.isEmpty(gradeCode)) {
			checkBoxes[0] = gradeBox;
			checkBoxes[1] = sortBox;
			FilterUtils.bindFilter(subjectBox, checkBoxes, WelcomeActivity.subjectNames, handler,
					loadingDialog, 2, getActivity());
		}

		String subjectCode = "";
		if (WelcomeActivity.subjectNames != null) {
			// The same offset rule as for grades applies: index 0 or unknown text gives an empty
			// course code, and index i gives subjects.get(i - 1).
			int indexOf = WelcomeActivity.subjectNames.indexOf(subjectBox.getText().toString());
			if (indexOf != -1) {
				if (indexOf != 0) {
					subjectCode = WelcomeActivity.subjects.get(indexOf - 1).getCourseCode();
				}
			}
		}

		String sortCode = "";
		// Sort names have no extra leading entry, so the index goes straight into sortKeys;
		// unknown text sends an empty sort key.
		int indexOf = sortNames.indexOf(sortBox.getText().toString());
		if (indexOf != -1) {
			sortCode = sortKeys.get(indexOf);
		}
		// When the grade code differs from the last request, the query leaves out the subject and
		// the subject box goes back to its default label. Example: lastGradeCode is "" and grade
		// code G is chosen, so the request sends G with an empty course and lastGradeCode becomes
		// G. Later loads with G then send the subject code.
		if (!lastGradeCode.equals(gradeCode)) {
			requestPapers(gradeCode, "", sortCode);
			lastGradeCode = gradeCode;
			subjectBox.setText(getResources().getString(R.string.subject));
		} else {
			requestPapers(gradeCode, subjectCode, sortCode);
		}
	}

	/**
	 * Starts empty, so a first load with no grade chosen counts as unchanged and includes the
	 * subject code.
	 */
	private String lastGradeCode = "";

	private void requestPapers(String gradeCode, String courseCode, String sortCode) {
		// Any request not marked as loading more starts again from page 1.
		if (!isLoadingMore)
			page = 1;
		// The reply goes to a listener given this fragment, and the "paper" tag lets onDestroy
		// cancel the request.
		HttpUtils2.get(
				"http://www.server.example/" + String.format("api/app/home/GetPaperList?gradeCode=%1$s&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s",
						gradeCode, courseCode, sortCode, page),
				new MassivePaperResponseListener(this), "paper");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a login the tap opens login with request code 7, which onActivityResult answers
		// by reloading; code 1 for details is not handled there.
		if (!mApplication.getInstance().isLoggedIn()) {
			ToastUtils.showToast(
					getActivity().getResources()
							.getString(R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, getActivity());
			startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
		} else {
			Paper paper = (Paper) parent.getItemAtPosition(position);

			Intent intent = new Intent(getActivity(), PaperDetailsActivity.class);
			intent.putExtra("paperCode", paper.getPaperCode());
			intent.putExtra("paperName", paper.getPaperName());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled login does not reload.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 7:
			loadPapers();
			loadingLayout.showLoading();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Requests tagged "paper" are cancelled and the service is unbound before super.onDestroy,
		// while getActivity() is still set.
		mApplication.getInstance().cancelAll("paper");
		getActivity().unbindService(serviceConnection);
		super.onDestroy();
	}
}
