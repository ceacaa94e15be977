/*
 * Shows a recorded course's chapter tree in an ExpandableListView and routes chapter clicks into
 * playback or purchase. loadRecords runs each time the view is created and is tagged
 * "DirectoryRecord" for cancellation in onDestroy. loadChapters uses "requestUrl1" with no tag.
 * collectChildren and addRecordsForVideo attach records to a chapter group in two steps. First
 * they find child chapters whose parent id matches the group name, then they add each record that
 * shares that child's video code. playChapter checks login, then the activity's action-button
 * text, then the network, before calling the activity's playAt.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ChapterInfo;
import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

public class DirectoryRecordFragment extends BaseFragment {
	private LayoutInflater inflater;

	CourseDetailsRecordActivity activity;

	public ArrayList<DirectoryRecord> recordList = new ArrayList<>();

	/**
	 * addRecordsForVideo iterates records, so it must be assigned before any grouping call.
	 */
	ArrayList<ChapterInfo> chapters;
	ArrayList<DirectoryRecord> records;
	ExpandableListView listView;
	private int selectedPosition = 0;

	final BroadcastReceiver refreshReceiver = new RecordReceiver(this);

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.course_directory, container, false);
		getActivity().getLayoutInflater();
		this.inflater = LayoutInflater.from(getActivity());
		listView = (ExpandableListView) view.findViewById(R.id.exListView);
		// A null group indicator removes the list's default expand/collapse arrow.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(new DirectoryRecordChildClickListener(this));
		// The host must be a CourseDetailsRecordActivity. playChapter uses its actionText,
		// purchase() and playAt().
		activity = (CourseDetailsRecordActivity) getActivity();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		getActivity().registerReceiver(refreshReceiver,
				new IntentFilter("com.tallania.ykt.retrygetdetails"));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Loading here instead of in onResume fetches records once per view creation, not on every
		// return to the tab.
		loadRecords();
	}

	@Override
	public void onDestroy() {
		// Only requests tagged "DirectoryRecord" are cancelled here. The loadChapters request
		// carries no tag.
		mApplication.getInstance().cancelAll("DirectoryRecord");
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	public void loadRecords() {

		HttpUtils2.get(getArguments().getString("requestUrl"),
				new DirectoryRecordResponseListener(this), "DirectoryRecord");
	}

	void playChapter(final int position) {
		if (!mApplication.getInstance().isLoggedIn()) {
			ToastUtils.showToast(getActivity().getResources().getString(
					R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, getActivity());
			Intent jumpToLoginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(jumpToLoginIntent, 7);
		} else {
			// The purchase state is read from the action button's displayed text. While it reads
			// "Purchase immediately", a chapter click starts a purchase instead of playback.
			if (activity.actionText.getText().equals(
					getResources().getString(
							R.string.Purchase_immediately))) {
				activity.purchase();
			} else {
				// The Wi-Fi warning uses the same per-user "play_switch" + UserCode preference as
				// live playback. It is skipped on Wi-Fi or when the switch is true.
				if (!NetworkUtils.isWifi(getActivity())
						&& (!(Boolean) PreferenceUtils.get(getActivity(), "play_switch"
								+ PreferenceUtils.get(getActivity(), "UserCode", "default"),
								false))) {
					AlertDialog.Builder buy_adb = new AlertDialog.Builder(getActivity());
					buy_adb.setMessage(getResources().getString(R.string.current_is_not_wifi));
					buy_adb.setPositiveButton(getResources()
							.getString(R.string.Sure_yj),
							new DirectoryRecordConfirmListener(this, position));
					buy_adb.setNegativeButton(getResources()
							.getString(R.string.cancel_yj),
							new DirectoryRecordDismissListener(this));

					buy_adb.show();
				} else {
					// Unlike the live list, the position is passed to the activity unchanged.
					activity.playAt(position);
				}

			}
		}

	};

	final void loadChapters() {

		HttpUtils2.get(getArguments().getString("requestUrl1"),
				new DirectoryRecordListener(this));

	}

	/**
	 * parentId is converted with String.valueOf before comparing, so a chapter with parentId 12
	 * matches groupName "12". Each matching chapter's records go into parent, giving chapters ×
	 * records comparisons in total.
	 */
	void collectChildren(ChapterInfo parent, String groupName,
			ArrayList<ChapterInfo> chapterList) {

		for (int i = 0; i < chapterList.size(); i++) {
			if (String.valueOf(chapterList.get(i).getParentId()).equals(
					groupName)) {

				addRecordsForVideo(chapterList.get(i).getVideoCode(), parent);

			}

		}
	}

	/**
	 * Records are added in their order in records. Calling this twice for the same parent adds
	 * them twice. videoCode must be non-null, since equals is called on it.
	 */
	void addRecordsForVideo(String videoCode, ChapterInfo parent) {

		for (int i = 0; i < records.size(); i++) {
			if (videoCode.equals(records.get(i).getVideoCode())) {
				parent.addItem(records.get(i));
			}
		}

	}

}
