/*
 * Lists a course's live sessions and starts playback when one is chosen. The list is reloaded from
 * the "requestUrl" argument on every resume under the "DirectoryLive" tag, which onDestroy
 * cancels. One receiver handles both the retry action and the live-header refresh action. playLive
 * sends a logged-out user to login. Otherwise it resolves the direct code and warns off Wi-Fi
 * unless the user's play switch is on, then opens LiveVideoActivity with the chosen item and the
 * code. The dialog listeners receive this fragment and the position so they can continue or
 * dismiss.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.LiveVideoActivity;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.DirectoryLive;
import com.tallania.app.bean.LiveBeing;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.DividerItemDecoration;

import java.util.ArrayList;

public class DirectoryLiveFragment extends BaseFragment {

	private RecyclerView liveList;
	LayoutInflater inflater;

	/**
	 * The response listener fills this list. playLive reads from it with a one-based position.
	 */
	ArrayList<DirectoryLive> liveItems = new ArrayList<>();

	DirectoryLiveAdapter adapter;

	LiveBeing liveBeing;

	CourseDetailsActivity activity;

	/**
	 * This holds the code resolved by the most recent playLive call, taken from arguments or from
	 * the host activity.
	 */
	String directCode;

	BroadcastReceiver refreshReceiver = new DirectoryLiveReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course_live_directory, container,
				false);
		getActivity().getLayoutInflater();
		this.inflater = LayoutInflater.from(getActivity());
		liveList = (RecyclerView) view
				.findViewById(R.id.recyclerview_live_directory);
		liveList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new DirectoryLiveAdapter(this);
		liveList.setAdapter(adapter);
		liveList
				.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		liveList.setItemAnimator(new DefaultItemAnimator());
		// The host must be a CourseDetailsActivity, because this cast and the ones in playLive
		// depend on it.
		activity = (CourseDetailsActivity) getActivity();
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A single filter carrying both actions lets one receiver serve retry and header-refresh
		// broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tallania.ykt.retrygetdetails");
		filter.addAction("com.tallania.ykt.refreshliveheader");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	
	@Override
	public void onResume() {
		
		// Reloading on each resume refreshes the list after returning from login or from the live
		// player.
		loadDirectory();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mApplication.getInstance()
				.cancelAll("DirectoryLive");
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	final void loadDirectory() {
		HttpUtils2.get(getArguments().getString("requestUrl"),
				new DirectoryLiveResponseListener(this), "DirectoryLive");
	}

	/**
	 * position is one-based relative to liveItems. Position 1 plays liveItems.get(0), so callers
	 * must pass a value from 1 to liveItems.size().
	 */
	void playLive(final int position) {

		if (!mApplication.getInstance().isLoggedIn()) {
			ToastUtils.showToast(getActivity().getResources().getString(
					R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, getActivity());
			Intent jumpToLoginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(jumpToLoginIntent, 7);
		} else {

			directCode = getArguments().getString(
					"directCode");

			// The "directCode" argument takes priority. The activity's task code is used only when
			// the argument is null. An empty argument is kept, and the click then does nothing.
			directCode = (directCode == null ? ((CourseDetailsActivity) getActivity())
					.getDirectTaskCode() : directCode);
			// With a null or empty code the method returns silently, with no message and no
			// playback.
			if (!TextUtils.isEmpty(directCode)) {

				// The warning is shown only off Wi-Fi when the per-user switch is false or unset.
				// The preference key is "play_switch" plus the stored UserCode, or "default" when
				// there is none; user code "U1" gives "play_switchU1". The stored value must be a
				// Boolean for the cast.
				if (!NetworkUtils.isWifi(getActivity())
						&& (!(Boolean) PreferenceUtils.get(getActivity(),
								"play_switch" + PreferenceUtils.get(getActivity(), "UserCode", "default"), false))) {
					AlertDialog.Builder builderPlayOnCellularWarning = new AlertDialog.Builder(getActivity());
					builderPlayOnCellularWarning.setMessage(getResources().
							getString(R.string.current_is_not_wifi));
					builderPlayOnCellularWarning.setPositiveButton(getResources().
							getString(R.string.Sure_yj),
							new DirectoryLivePlayClickListener(this, position));
					builderPlayOnCellularWarning.setNegativeButton(getResources().
							getString(R.string.cancel_yj),
							new DirectoryLiveDismissListener(this));
					builderPlayOnCellularWarning.show();
				} else {

					((CourseDetailsActivity) getActivity()).setTranslucentFlag(true);
					// The selected item travels as a Parcelable under "liveInfo", together with
					// the resolved code, to the live player.
					Bundle bundle = new Bundle();
					bundle.putParcelable("liveInfo",
							liveItems.get(position - 1));
					bundle.putString("directCode", directCode);
					startActivityWithBundle(getActivity(), LiveVideoActivity.class, bundle);

				}

			}
		}
	}

}
