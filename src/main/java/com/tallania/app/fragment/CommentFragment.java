/*
 * Shows a course's comments in a vertical RecyclerView and lets a logged-in user open a comment
 * dialog. Comments are fetched from the "requestUrl" argument every time the fragment resumes. The
 * request is tagged "COMMENTS" so onDestroy can cancel it. A broadcast receiver tied to this
 * fragment is registered in onActivityCreated and unregistered in onDestroy. Any click first
 * checks login and sends a logged-out user to the login screen with request code 7. The
 * "to_comment" view then shows a comment dialog that is created once and reused.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ComprehensiveScore;
import com.tallania.app.bean.VideoComments;
import com.tallania.app.dialog.CourseCommentDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.DividerItemDecoration;

import java.util.ArrayList;

public class CommentFragment extends BaseFragment implements View.OnClickListener {

	private RecyclerView commentList;
	LayoutInflater inflater;
	/**
	 * Both lists are final, so the list objects themselves never change. Helpers handed this
	 * fragment therefore always see the same instances, though the contents can change.
	 */
	final ArrayList<VideoComments> comments = new ArrayList<>();
	final ArrayList<ComprehensiveScore> scores = new ArrayList<>();

	CommentAdapter adapter;
	private CourseCommentDialog commentDialog;
	/**
	 * One receiver instance exists per fragment, and the same instance must be passed to both
	 * registerReceiver and unregisterReceiver.
	 */
	final BroadcastReceiver refreshReceiver = new CommentReceiver(this);

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course_comment, container, false);
		getActivity().getLayoutInflater();
		// The inflater kept for later use is built from the host activity, not taken from the
		// parameter.
		this.inflater = LayoutInflater.from(getActivity());
		commentList = (RecyclerView) view
				.findViewById(R.id.recyclerview_live_comment);
		commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new CommentAdapter(this);
		commentList.setAdapter(adapter);
		commentList
				.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		commentList.setItemAnimator(new DefaultItemAnimator());
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getActivity().registerReceiver(refreshReceiver,
				new IntentFilter("com.tallania.ykt.retrygetdetails"));
	}

	
	
	@Override
	public void onResume() {

		// Reloading on each resume also refreshes the list after returning from another activity,
		// such as the login screen launched with request code 7.
		loadComments();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Cancelling by tag drops pending comment requests, so their callback no longer fires for
		// a destroyed fragment.
		mApplication.getInstance().cancelAll("COMMENTS");
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * The fragment must be created with arguments that contain "requestUrl"; getArguments() is
	 * dereferenced directly.
	 */
	final void loadComments() {
		HttpUtils2.get(getArguments().getString("requestUrl"),
				new CommentLoadCallback(this), "COMMENTS");
	}

	@Override
	public void onClick(View v) {
		// The outer switch has only a default branch, so every click passes the login check before
		// the real dispatch on the view id.
		switch (v.getId()) {
		default:
			if (!mApplication.getInstance().isLoggedIn()) {
				ToastUtils.showToast(getResources().getString(R.string.please_loginOn_before_start),
						Gravity.CENTER, 0, 0, getActivity());
				Intent jumpToLoginIntent = new Intent(getActivity(),
						LoginActivity.class);
				startActivityForResult(jumpToLoginIntent, 7);
			} else {
				switch (v.getId()) {

				case R.id.to_comment:
					// The dialog is built lazily on first use from the "isLive" argument (false if
					// absent) and "videoCode", then reused.
					if (commentDialog == null) {
						commentDialog = new CourseCommentDialog(getActivity(),
								getArguments().getBoolean(
										"isLive", false),getArguments().getString("videoCode"));
					}
					// This check stops repeated taps from calling show() on a dialog that is
					// already visible.
					if (!commentDialog.isShowing()) {
						commentDialog.show();
					}

					break;

				default:
					break;
				}
			}
		}
	}
}
