/*
 * Fills the course-details tab from fragment arguments and a network request. initViews picks the
 * host activity's concrete type from the "isLive" argument and wires the text and avatar views. It
 * turns the HTML abstract into plain text and shows or hides the main-page entry depending on the
 * activity's isDontShow(). Once the activity exists, the fragment registers its refresh receiver,
 * starts the "TeacherDetails" request and reports itself through onFragmentShown. onDestroy
 * cancels that request tag and unregisters the receiver.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseActivity;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CourseDetails;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

public class DetailsFragment extends BaseFragment {

	/**
	 * This field holds the abstract as plain text after HTML markup is removed. It is public so
	 * other code can read it.
	 */
	public String videoAbstract;

	CourseActivity activity;

	NetworkCircleImageView  lecturerAvatar;

	TextView lecturerNameView;

	TextView courseNumView;

	TextView studentNumView;

	TextView satisfactionView;

	private TextView descriptionView;

	private boolean isLive;
	private LinearLayout mainPageLayout;
	CourseDetails courseDetails;
	BroadcastReceiver refreshReceiver = new DetailsReceiver(this);

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course_details_details,
				container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// getBoolean returns false when "isLive" is missing, so that case takes the
		// record-activity branch.
		isLive = getArguments().getBoolean("isLive"); 
		if (isLive) {
			// The cast must match the host. A live course needs a CourseDetailsActivity and a
			// recorded one needs a CourseDetailsRecordActivity, or a ClassCastException is thrown.
			// Both are stored as CourseActivity.
			activity = (CourseDetailsActivity) getActivity();
		} else {
			activity = (CourseDetailsRecordActivity) getActivity();
		}
		lecturerAvatar = (NetworkCircleImageView ) view.findViewById(R.id.Lecturer_Avatar);

		descriptionView = (TextView) view.findViewById(R.id.course_description);
		// The argument key is spelled "videoAbstruct", and that exact key must be used when
		// building the arguments.
		videoAbstract = Html.fromHtml(getArguments().getString("videoAbstruct"))
				.toString();
		descriptionView.setText(videoAbstract);
		lecturerNameView = (TextView) view.findViewById(R.id.Lecturer_name);
		satisfactionView = (TextView) view.findViewById(R.id.tv_satisfaction);
		studentNumView = (TextView) view.findViewById(R.id.tv_studentNumS);
		courseNumView = (TextView) view.findViewById(R.id.tv_courseNumS);
		mainPageLayout = (LinearLayout) view
				.findViewById(R.id.ll_enterMainPage);
		mainPageLayout.setOnClickListener(new DetailsClickListener(this));
		// The host activity decides whether the main-page entry is shown. GONE also removes the
		// space it would take up.
		if (activity.isDontShow()) {
			mainPageLayout.setVisibility(View.GONE);

		} else {
			mainPageLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().registerReceiver(refreshReceiver,
				new IntentFilter("com.tallania.ykt.retrygetdetails"));
		// Unlike the list tabs, details load once per activity creation rather than on every
		// resume.
		loadDetails();
		// activity is always set here, because onCreateView (through initViews) runs before
		// onActivityCreated.
		activity.onFragmentShown(this);
	}

	@Override
	public void onDestroy() {
		mApplication.getInstance().cancelAll("TeacherDetails");
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	final void loadDetails() {
		// The "TeacherDetails" tag must match the one passed to cancelAll in onDestroy.
		HttpUtils2.get(getArguments().getString("requestUrl"),
				new DetailsResponseListener(this), "TeacherDetails");

	}

}
