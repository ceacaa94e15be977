/*
 * Shows the detail screen for one course, live or recorded, driven by intent extras and per-user
 * preferences that are read before the layout is set. Live courses not reached from search first
 * request live details, handing this activity to the callback and building no views yet; otherwise
 * initViews runs at once. initViews sizes the header from the screen width, builds a two-tab pager
 * of a details fragment and a live or record directory fragment, and sets the action button's text
 * from the price. That text then serves as state: onClick compares it against string resources to
 * choose between ordering, applying, entering a live class or playing recordings.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CourseDetails;
import com.tallania.app.bean.DirectOrder;
import com.tallania.app.bean.DirectoryLive;
import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.bean.LessonOrder;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.download.DownLoadService;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.CommentFragment;
import com.tallania.app.fragment.DetailsFragment;
import com.tallania.app.fragment.DirectoryLiveFragment;
import com.tallania.app.fragment.DirectoryRecordFragment;
import com.tallania.app.utils.DateUtils;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.utils.ShareUtils;
import com.tallania.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情界面
 * */
public class CourseDetailsActivity extends CourseActivity implements
		OnClickListener {
	/**
	 * Public so its label can be changed through setEnterClassText; in initViews it is visible
	 * only for live courses.
	 */
	public TextView enterClassView;

	/**
	 * Index 0 holds the details fragment and index 1 the directory fragment, and tabTitles uses
	 * the same indexes, because both arrays go to the pager adapter together.
	 */
	private final BaseFragment[] fragments = new BaseFragment[2];
	private final String[] tabTitles = new String[2];

	/**
	 * Set and cleared by onFragmentShown and onFragmentHidden; the loading overlay is removed only
	 * when details and directory are both shown, and commentShown is tracked but plays no part in
	 * that check.
	 */
	private boolean detailsShown = false;
	private boolean directoryShown = false;
	private boolean commentShown = false;

	public boolean dontShow;
	public String videoCode;
	public String directCode;
	private String userCode;
	public String coverPic;
	public String videoName;
	public String videoAbstruct;
	public String studyNumber;
	ImageView collectionImage;
	private CoordinatorLayout mainLayout;
	/**
	 * Playback from the play and action buttons is tried only when this list is non-null and
	 * non-empty; nothing in this class assigns it.
	 */
	ArrayList<DirectoryRecord> videoList;
	DirectoryLive liveInfo;
	private String liveState;
	private DirectoryRecordFragment directoryRecordFragment;
	DetailsFragment detailsFragment;
	public double price;
	String liveCode;
	public TextView actionView;
	ArrayList<DirectoryRecord> downloadList;
	/**
	 * Built once per class load; readIntentExtras creates the directory when it does not exist
	 * yet.
	 */
	private static final String cacheDir = StoragePaths.rootDir
			+ StoragePaths.videoDir;
	/**
	 * Both switches are read from preference keys suffixed with cachedUserCode, so each user has
	 * their own setting; when true, playing or downloading skips the non-Wi-Fi prompt.
	 */
	private boolean playSwitch;
	private boolean downloadSwitch;
	/**
	 * Defaults to "default" while userCode defaults to an empty string, so with no stored user the
	 * switch keys become "play_switchdefault" and "download_switchdefault" while requests carry an
	 * empty user code.
	 */
	private String cachedUserCode;
	private LinearLayout downloadLayout;
	private boolean needDirCode;
	private boolean fromSearch;
	private CourseDetails courseDetails;
	private LinearLayout collectionLayout;
	private LinearLayout shareLayout;
	FrameLayout loadingLayout;
	FrameLayout requestFailureLayout;
	/**
	 * Flipped at once when the collection button is clicked, before the server answers, and the
	 * icon is swapped to match.
	 */
	boolean collected = false;
	/**
	 * Set just before a player activity is launched so that the next onRestart leaves collection
	 * state and the overlays alone; onRestart clears it again, so exactly one restart is skipped.
	 */
	boolean skipReload = false;
	boolean isCollection = false;// 标志是否是从收藏页面进入详情
	boolean isCanceled = false;
	boolean isAllSelected = false;
	/**
	 * Starts equal to isLive in readIntentExtras.
	 */
	boolean immediateApply = false;// 直播课程尚待报名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntentExtras must run before the branch below, since isLive and fromSearch decide
		// whether views are built now or after the live details request.
		super.onCreate(savedInstanceState);
		readIntentExtras();
		setContentView(R.layout.course_details_main);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		requestFailureLayout = (FrameLayout) findViewById(R.id.request_failure);
		requestFailureLayout.setBackgroundColor(getResources().getColor(
				R.color.window_background));
		loadingLayout.setBackgroundColor(getResources().getColor(
				R.color.window_background));
		ShareSDK.initSDK(this);
		// Started on every creation of this screen, whichever branch follows.
		startService(new Intent(this, DownLoadService.class));
		// Live courses not opened from search show the loading overlay and wait for the details
		// request; the retry listener here is the one used until initViews replaces it.
		if (isLive&&!fromSearch) {
			requestFailureLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			requestFailureLayout
					.setOnClickListener(new CourseDetailsRetryListener(this));
			requestLiveDetails();
		} else {
			initViews();
		}
	}

	/**
	 * 根据课程的code请求课程的详情数据
	 */
	final void requestLiveDetails() {
		// videoCode is appended without encoding; a null code gives a URL ending in "null".
		String url = "http://www.courses.example/api/app/home/getLiveSpecialDetails?code="
				+ videoCode;

		HttpUtils2.get(url, new CourseDetailsLoadCallback(this));
	}

	/**
	 * Besides reading extras, this makes sure the video cache directory exists and loads the
	 * per-user play and download switches.
	 */
	private void readIntentExtras() {
		File cacheDirReference = new File(cacheDir);
		if (!cacheDirReference.exists()) {
			FileUtils.createDir(cacheDir);
		}
		cachedUserCode = PreferenceUtils.get(this, "UserCode", "default")
				.toString();
		playSwitch = (Boolean) PreferenceUtils.get(this, "play_switch"
				+ cachedUserCode, false);
		downloadSwitch = (Boolean) PreferenceUtils.get(this, "download_switch"
				+ cachedUserCode,
				false);
		userCode = PreferenceUtils.get(this, "UserCode", "").toString();
		coverPic = getIntent().getStringExtra("coverPic");
		studyNumber = getIntent().getStringExtra("studyNumber");
		videoName = getIntent().getStringExtra("videoName");
		videoCode = getIntent().getStringExtra("videoCode");
		videoAbstruct = getIntent().getStringExtra("videoAbstruct");
		isLive = getIntent().getBooleanExtra("isLive", false);
		// A live course therefore always starts out awaiting application.
		immediateApply = isLive;
		isCollection = getIntent().getBooleanExtra("isCollection", false);
		fromSearch = getIntent().getBooleanExtra("isFromSearch", false);
		needDirCode = getIntent().getBooleanExtra("needDirCode", false);
		dontShow = getIntent().getBooleanExtra("dontShow", false);
		directCode = getIntent().getStringExtra("directCode");
		price = getIntent().getDoubleExtra("price", 0);
		// Cleared before setContentView runs in onCreate.
		statusBarEnabled = false;
	}

	/**
	 * Builds the whole visible screen; on the live, non-search path it depends on liveCode being
	 * set first, because the catalog URL uses it.
	 */
	final void initViews() {
		int screenWidth = ScreenUtils.getScreenWidth(this);
		// The header is 12/35 of the screen width, split 5/6 for the collapsing toolbar and 1/6
		// for the tabs; at width 1080 that gives 370, 308 and 61, and integer division leaves a
		// pixel unused.
		int headPictureHeight = screenWidth * 12 / 35;

		AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.appbar);
		appbarLayout.getLayoutParams().height = headPictureHeight;
		appbarLayout.setLayoutParams(appbarLayout.getLayoutParams());
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this
				.findViewById(R.id.collapsing_toolbar);
		collapsingToolbarLayout.getLayoutParams().height = headPictureHeight*5/6;
		collapsingToolbarLayout.setLayoutParams(collapsingToolbarLayout
				.getLayoutParams());

		TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabs);
		tabLayout.getLayoutParams().height = headPictureHeight/6;
		
		tabLayout.setLayoutParams(tabLayout.getLayoutParams());
		// Live courses show the enter-class text and hide the play icon; recorded courses do the
		// reverse.
		enterClassView = (TextView) findViewById(R.id.enter_class);
		ImageView enterPlayView = (ImageView) findViewById(R.id.enter_play);
		if (isLive) {
			enterClassView.setVisibility(View.VISIBLE);
			enterPlayView.setVisibility(View.GONE);
		} else {
			enterClassView.setVisibility(View.GONE);
			enterPlayView.setVisibility(View.VISIBLE);
		}
		enterClassView.setOnClickListener(this);
		enterPlayView.setOnClickListener(this);

		mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
		// Replaces the retry listener set in onCreate with the broadcast-based one once views
		// exist.
		requestFailureLayout.setOnClickListener(new CourseDetailsRetryBroadcastListener(this));
		requestFailureLayout.setBackgroundColor(getResources().getColor(
				R.color.window_background));
		loadingLayout.setBackgroundColor(getResources().getColor(
				R.color.window_background));
		final NetworkImageView videoImage = (NetworkImageView) findViewById(R.id.video_image);
		videoImage.setDefaultImageResId(R.drawable.video_pic);
		videoImage.setErrorImageResId(R.drawable.video_pic);
		// The cover path is encoded with Uri.encode before being appended to the host; the default
		// and error images cover loading and failure.
		videoImage
				.setImageUrl("http://www.courses.example/" + Uri.encode(coverPic),
						HttpUtils2.getImageLoader());

		TextView classroomDetails = (TextView) findViewById(R.id.classroom_details);
		TextView videoPriceView = (TextView) findViewById(R.id.video_price);
		TextView videoStudyPersons = (TextView) findViewById(R.id.video_studyPersons);
		classroomDetails.setText(videoName);
		// Exact comparison with zero; any non-zero price shows a yen sign before the double's
		// text, so 99 shows as "¥99.0".
		if (price == 0) {
			videoPriceView.setText(getResources().getString(R.string.free));
			videoPriceView
					.setTextColor(getResources().getColor(R.color.green));
		} else {
			videoPriceView.setText("\u00A5" + price);
			videoPriceView.setTextColor(getResources().getColor(
					R.color.course_details_root_im));
		}
		videoStudyPersons.setText(studyNumber);
		final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		this.setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.video_details_back);
		toolbar.setNavigationOnClickListener(new CourseDetailsExitListener(this));
		final CollapsingToolbarLayout collapsingToolBarLayout = (CollapsingToolbarLayout) this
				.findViewById(R.id.collapsing_toolbar);
		collapsingToolBarLayout.setTitle(getResources().getString(
				R.string.course_info));

		tabTitles[1] = getResources().getString(R.string.directory);
		tabTitles[0] = getResources().getString(R.string.details);
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]), true);
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]), false);

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		// The live catalog uses videoCode when opened from search and liveCode otherwise, and the
		// fragment also receives directCode.
		if (isLive) {
			DirectoryLiveFragment dirLive = new DirectoryLiveFragment();
			Bundle dirLiveExtras = new Bundle();
			if (fromSearch) {
				dirLiveExtras
						.putString(
								"requestUrl",
								"http://www.courses.example/api/app/home/getLiveCatalogByCode?code="
										+ videoCode);
			} else {
				dirLiveExtras
						.putString(
								"requestUrl",
								"http://www.courses.example/api/app/home/getLiveCatalogByCode?code="
										+ liveCode);
			}
			dirLiveExtras.putString("directCode", directCode);
			dirLive.setArguments(dirLiveExtras);
			fragments[1] = dirLive;
		} else {
			// Kept in a field because showDownloadDialog reads its recordList; it is created only
			// for recorded courses, where the download button is visible.
			directoryRecordFragment = new DirectoryRecordFragment();
			Bundle dirRecordExtras = new Bundle();
			dirRecordExtras
					.putString(
							"requestUrl",
							"http://www.courses.example/api/app/home/GetVideoListNew?specialCode="
									+ videoCode);
			dirRecordExtras
					.putString("requestUrl1",
							"http://www.courses.example/api/app/home/getvideolistbyvideocodetree?videocode="
									+ videoCode);
			directoryRecordFragment.setArguments(dirRecordExtras);
			fragments[1] = directoryRecordFragment;
		}

		detailsFragment = new DetailsFragment();
		Bundle detailsExtras = new Bundle();
		detailsExtras.putString("videoAbstruct", videoAbstruct);
		detailsExtras.putBoolean("isLive", isLive);
		// From search the details are fetched by directCode, otherwise by videoCode; the live or
		// record endpoint is chosen by isLive.
		if (fromSearch) {
			detailsExtras.putString(
					"requestUrl",
					"http://www.courses.example/"
							+ (isLive ? "api/app/home/getLiveSpecialDetails?code="
									: "api/app/home/getRecordSpecialDetails?code=")
							+ directCode);
		} else {
			detailsExtras.putString(
					"requestUrl",
					"http://www.courses.example/"
							+ (isLive ? "api/app/home/getLiveSpecialDetails?code="
									: "api/app/home/getRecordSpecialDetails?code=")
							+ videoCode);
		}
		detailsFragment.setArguments(detailsExtras);
		fragments[0] = detailsFragment;

		ViewPager viewPager = (ViewPager) findViewById(
                R.id.tabs_viewpager);
		// With only two pages a limit of 4 keeps both fragments alive, so both can report through
		// onFragmentShown and the loading overlay can be removed.
		viewPager.setOffscreenPageLimit(4);
		FragmentsTabLayoutAdapter fragmentsTabLayoutAdapter = new FragmentsTabLayoutAdapter(
				getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(fragmentsTabLayoutAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(fragmentsTabLayoutAdapter);

		collectionLayout = (LinearLayout) findViewById(R.id.collection);
		downloadLayout = (LinearLayout) findViewById(R.id.download);
		// Live courses offer neither download nor collection.
		if (isLive) {
			downloadLayout.setVisibility(View.GONE);
			collectionLayout.setVisibility(View.GONE);
		}
		shareLayout = (LinearLayout) findViewById(R.id.share);
		collectionImage = (ImageView) findViewById(R.id.collection_img);

		actionView = (TextView) findViewById(R.id.action_name);
		// The label set here is read back by onClick: free live courses show the apply text, free
		// recorded courses the enter-course text, and paid courses the purchase text. For paid
		// courses a logged-in user's order state is checked, and its callback receives this
		// activity.
		if (isLive) {
			if (price == 0) {
				actionView.setText(getResources().getString(
						R.string.Immediate_application));
				actionView
						.setBackgroundResource(R.drawable.text_background);
			} else {
				actionView.setText(getResources().getString(
						R.string.Purchase_immediately));
				actionView
						.setBackgroundResource(R.drawable.text_background);
				if (mApplication.getInstance().isLoggedIn()) {
					checkOrderState();
				}
			}
		} else {
			if (price == 0) {
				actionView.setText(getResources().getString(
						R.string.enter_course));
				actionView
						.setBackgroundResource(R.drawable.text_background_blue);
			} else {
				actionView.setText(getResources().getString(
						R.string.Purchase_immediately));
				actionView
						.setBackgroundResource(R.drawable.text_background);
				if (mApplication.getInstance().isLoggedIn()) {
					checkOrderState();
				}
			}
		}
		actionView.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		if(!isLive){
			shareLayout.setVisibility(View.VISIBLE);
			shareLayout.setOnClickListener(this);
		}else{
			shareLayout.setVisibility(View.GONE);
		}
		// This local shadows the field but finds the same view, so the listener is simply set
		// again.
		TextView enterClassView = (TextView) findViewById(R.id.enter_class);
		enterClassView.setOnClickListener(this);

		// The loading overlay stays until both tab fragments report shown, or until
		// onFragmentHidden swaps in the retry overlay.
		requestFailureLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// Recorded courses query collection state with the "default" action; live courses query
		// their order with PostDirectOrder instead.
		if (!isLive) {
			postCollectAction("default");
		}
		if (isLive) {
			postDirectOrder("default");
		} else {
			String url = "http://www.courses.example/"
					+ String.format(
							"api/app/home/Getqc_videospecialUpdateViewNum?videoSpecialCode=%1$s",
							videoCode);
			// Posts a view-count update for the recorded course with no listener, so its response
			// is never read.
			HttpUtils2.get(url, (com.tallania.app.utils.JsonResponseListener) null);
		}

	}

	@Override
	public Boolean isDontShow() {
		return dontShow;
	}

	@Override
	public void setCourseDetails(CourseDetails courseDetails) {
		this.courseDetails = courseDetails;
	}

	/**
	 * Reads through courseDetails, so setCourseDetails must have been called first; the two
	 * getters below return null instead when it is unset.
	 */
	@Override
	public String getSupplierCode() {
		return courseDetails.getSupplierCode();
	}

	@Override
	public String getSupplierType() {
		return courseDetails != null ? courseDetails.getSupplierType() : null;
	}

	public String getDirectTaskCode() {
		return courseDetails != null ? courseDetails.getDirectTaskCode() : null;
	}

	public void setEnterClassText(String text) {
		enterClassView.setText(text);
	}

	/**
	 * Re-reads the user code, since the user may have logged in on the screen just left, and,
	 * unless a player was just launched, re-queries collection state behind the loading overlay.
	 */
	@Override
	protected void onRestart() {
		userCode = PreferenceUtils.get(this, "UserCode", "").toString();
		if (!skipReload) {
			postCollectAction("default");
			requestFailureLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		skipReload = false;
		super.onRestart();
	}

	/**
	 * Paid courses re-check order state on every resume for a logged-in user, so a purchase
	 * completed elsewhere can change the button.
	 */
	@Override
	protected void onResume() {
		if (price != 0) {
			if (mApplication.getInstance().isLoggedIn()) {
				checkOrderState();
			}
		}
		super.onResume();
	}

	@Override
	public void onFragmentShown(Fragment fragment) {
		if (fragment instanceof DetailsFragment) {
			detailsShown = true;
		} else if (fragment instanceof DirectoryLiveFragment
				|| fragment instanceof DirectoryRecordFragment) {
			directoryShown = true;
		} else if (fragment instanceof CommentFragment) {
			commentShown = true;
		}

		// Hides the overlays only while loading is still visible, so a retry overlay already shown
		// is left in place.
		if (detailsShown && directoryShown) {
			if (loadingLayout != null && mainLayout != null
					&& requestFailureLayout != null
					&& loadingLayout.getVisibility() == View.VISIBLE) {
				loadingLayout.setVisibility(View.GONE);
				requestFailureLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFragmentHidden(Fragment fragment) {
		if (fragment instanceof DetailsFragment) {
			detailsShown = false;
		} else if (fragment instanceof DirectoryLiveFragment
				|| fragment instanceof DirectoryRecordFragment) {
			directoryShown = false;
		} else if (fragment instanceof CommentFragment) {
			commentShown = false;
		}

		// The first clause is true whenever either flag is now false, so hiding the details or
		// directory fragment always brings up the retry overlay and a toast; a comment fragment
		// triggers it only while loading is visible.
		if (!(detailsShown && directoryShown)
				|| (loadingLayout != null && mainLayout != null
						&& requestFailureLayout != null
						&& loadingLayout.getVisibility() == View.VISIBLE)) {
			loadingLayout.setVisibility(View.GONE);
			requestFailureLayout.setVisibility(View.VISIBLE);
			// The toast tells a timeout apart from having no network.
			if (NetworkUtils.isNetworkAvailable(this)) {
				ToastUtils.showToast(
						getResources()
								.getString(R.string.request_timeout),
						Gravity.CENTER, 0, 0, this);
			} else {
				ToastUtils.showToast(
						getResources().getString(R.string.no_net),
						Gravity.CENTER, 0, 0, this);
			}
		}
	}

	/**
	 * liveState is later compared with the broadcasting string in onClick, and liveInfo must be
	 * non-null for enterLiveClass to launch the player.
	 */
	public void setLiveInfo(DirectoryLive liveInfo, String liveState) {
		this.liveInfo = liveInfo;
		this.liveState = liveState;
	}

	/**
	 * 提交收藏操作：default、add 或 cancel
	 * @param actionType
	 */
	void postCollectAction(String actionType) {
		// Nothing is sent when logged out. The body carries userCode, a course type of live or
		// record, videoCode as courseCode, and the action; if building it throws, params stays
		// null and the post still goes out.
		if (mApplication.getInstance().isLoggedIn()) {
			JSONObject params = null;
			try {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("userCode", userCode);
				if (isLive) {
					paramsMap.put("courseType", "live");
				} else {
					paramsMap.put("courseType", "record");
				}
				paramsMap.put("courseCode", videoCode);
				paramsMap.put("action", actionType);
				params = new JSONObject(paramsMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpUtils2.post("http://www.courses.example/api/app/home/PostCollect",
					new CourseDetailsCollectCallback(this, actionType), params);
		}
	}

	/**
	 * Only another name for setting skipReload.
	 */
	public void setTranslucentFlag(boolean translucentFlag) {
		this.skipReload = translucentFlag;
	}

	@Override
	public void onClick(View v) {
		// Every button requires login: a logged-out click shows a toast and opens login with
		// request code 7, and no button branch runs.
		if (!mApplication.getInstance().isLoggedIn()) {
			ToastUtils.showToast(
					getResources().getString(
							R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, this);
			startActivityForResult(new Intent(this, LoginActivity.class),
					7);
		} else {

			switch (v.getId()) {
			case R.id.enter_class:
				// The label decides the step: purchase submits an order, apply only reminds the
				// user to apply first, and any other label enters the class while the live state
				// equals the broadcasting string.
				if (actionView.getText().equals(
						getResources()
								.getString(R.string.Purchase_immediately))) {
					submitLessonOrder();
				} else if (actionView.getText().equals(
						getResources().getString(
								R.string.Immediate_application))) {
					ToastUtils.showToast(
							getResources().getString(
									R.string.please_first_to_application),
							Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 70),
							this);
				} else {
					// Calling equals on the resource string keeps this false rather than throwing
					// when liveState is still null, which leads to the not-in-class toast.
					if (getResources().getString(
							R.string.Is_being_broadcast).equals(liveState)) {
						enterLiveClass();
					} else {
						ToastUtils.showToast(
								getResources().getString(
										R.string.not_in_class_time),
								Gravity.BOTTOM, 0,
								DensityUtils.dip2px(this, 70), this);
					}
				}
				break;
			case R.id.enter_play:
				if (actionView.getText().equals(
						getResources()
								.getString(R.string.Purchase_immediately))) {
					submitLessonOrder();
				} else {
					if (!(videoList == null) && !(videoList.size() == 0)) {
						playRecordings();
					}
				}
				break;
			case R.id.collection:
				// Sends cancel or add according to the current flag, then flips the flag and icon
				// without waiting for the result.
				if (collected) {
					postCollectAction("cancel");
					collected = false;
					collectionImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.collection_nomal));
				} else {
					postCollectAction("add");
					collected = true;
					collectionImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.collection_selected));
				}
				break;
			case R.id.share:// 分享
					// Sharing needs the link and text from courseDetails, so the click does
					// nothing until details have arrived.
					if (courseDetails == null) {
						break;
					}
					Log.e("", "shareurlhttp://www.courses.example/" + courseDetails.getShareLink());
					ShareUtils.share(this,"http://www.courses.example/"+courseDetails.getShareLink(), courseDetails.getShareInfo(),"http://www.courses.example/"+Uri.encode(coverPic));
				break;
			case R.id.download:
				if (actionView.getText().equals(
						getResources()
								.getString(R.string.Purchase_immediately))) {
					submitLessonOrder();
				} else {
					// On Wi-Fi, or with the user's download switch on, the picker opens at once;
					// otherwise a confirm dialog comes first.
					if (NetworkUtils.isWifi(this) || downloadSwitch) {
						showDownloadDialog();
					} else {
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
								this);
						builder.setMessage(getResources().getString(
								R.string.current_is_not_wifi_sure_to_down));
						builder.setPositiveButton(
								getResources().getString(R.string.Sure_yj),
								new CourseDetailsConfirmListener(this));
						builder.setNegativeButton(
								getResources().getString(R.string.cancel_yj),
								new CourseDetailsCancelListener(this));
						builder.show();
					}
				}
				break;
			case R.id.action_name:
				// For live courses the apply label posts an "add" direct order and any label other
				// than purchase or apply enters the class; recorded courses either order or play.
				if (isLive) {
					if (actionView.getText().equals(
							getResources().getString(
									R.string.Purchase_immediately))) {
						submitLessonOrder();
					} else if (actionView.getText().equals(
							getResources().getString(
									R.string.Immediate_application))) {
						postDirectOrder("add");
					} else {
						enterLiveClass();
					}
				} else {
					if (actionView.getText().equals(
							getResources().getString(
									R.string.Purchase_immediately))) {
						submitLessonOrder();
					} else {
						if (!(videoList == null) && !(videoList.size() == 0)) {
							playRecordings();
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Collects only records whose mp4 path is non-empty into downloadList, which the adapter and
	 * listeners built with this activity can reach; with none a toast is shown and no dialog
	 * opens.
	 */
	final void showDownloadDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				this);
		View downloadDialogView = View.inflate(this, R.layout.dialog_download,
				null);
		Button allButton = (Button) downloadDialogView.findViewById(R.id.btn_all);
		Button downloadButton = (Button) downloadDialogView
				.findViewById(R.id.btn_download);
		ListView changeNumber = (ListView) downloadDialogView
				.findViewById(R.id.listview);
		builder.setView(downloadDialogView);
		downloadList = new ArrayList<DirectoryRecord>();
		for (int i = 0; i < directoryRecordFragment.recordList.size(); i++) {
			DirectoryRecord record = directoryRecordFragment.recordList.get(i);
			if (!TextUtils.isEmpty(record.getMp4Path())) {
				downloadList.add(record);
			}
		}
		if (downloadList.size() == 0) {
			ToastUtils.showToast(
					getString(R.string.current_none_can_to_download_file),
					Gravity.BOTTOM, 0, 0, this);
		} else {
			CourseDetailsDirectoryAdapter downloadAdapter = new CourseDetailsDirectoryAdapter(this);
			changeNumber.setAdapter(downloadAdapter);
			// show() both displays the dialog and returns it, so the confirm listener receives a
			// dialog that is already on screen.
			final AlertDialog alertDialog = builder.show();
			allButton.setOnClickListener(new CourseDetailsToggleListener(this, downloadAdapter));
			downloadButton.setOnClickListener(new CourseDetailsDownloadConfirmListener(this,
					alertDialog));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The loading dialog is handed to the purchase callback, which receives this activity. Total,
	 * discount and unit price are all re-read from the intent's price extra, the same source as
	 * the price field; if JSON conversion fails, params is null and the post still goes out.
	 */
	public void submitLessonOrder() {
		final LoadingDialog mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.show();
		LessonOrder lessonOrder = new LessonOrder();
		lessonOrder.setProductId(videoCode);
		lessonOrder.setProductName(videoName);
		lessonOrder.setCoverPic(coverPic);
		lessonOrder.setProductTypeid(isLive ? "3" : "4");
		lessonOrder.setAddDate(DateUtils.formatDate(System.currentTimeMillis()));
		lessonOrder.setUserId(userCode);
		lessonOrder.setTotalPrice(String.valueOf(getIntent().getDoubleExtra(
				"price", 0)));
		lessonOrder.setDiscountPrice(String.valueOf(getIntent()
				.getDoubleExtra("price", 0)));
		lessonOrder.setUnitPrice(String.valueOf(getIntent()
				.getDoubleExtra("price", 0)));
		JSONObject params = null;
		try {
			LogUtils.info("插入的--------",
					JsonUtils.toJson(lessonOrder));
			params = new JSONObject(JsonUtils.toJson(lessonOrder));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		HttpUtils2.post("http://www.courses.example/api/app/home/Postqc_orderitemsAdd",
				new CoursePurchaseCallback(this, mLoadingDialog), params);

	}

	/**
	 * From search the order targets directCode, otherwise videoCode; initViews sends "default" and
	 * the action button sends "add", and the callback is told which action was sent.
	 */
	private void postDirectOrder(String action) {
		DirectOrder order = new DirectOrder();
		order.setUserCode(userCode);
		order.setDirectCode(fromSearch ? directCode : videoCode);
		order.setActionType(action);
		LogUtils.log("----", "userCode==" + userCode + ",videoCode=="
				+ videoCode + ",action==" + action);
		JSONObject params = null;
		try {
			params = new JSONObject(JsonUtils.toJson(order));
			LogUtils.info("params-----", JsonUtils.toJson(order));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtils2.post("http://www.courses.example/api/app/home/PostDirectOrder",
				new EnterCourseCallback(this, action), params);
	}

	/**
	 * Product id, user code and a type code chosen by isLive fill the three query placeholders in
	 * order; the callback receives this activity.
	 */
	private void checkOrderState() {
		String url = "http://www.courses.example/"
				+ String.format(
						"api/app/home/GetOrder_GetStateByCourseId?ProductId=%1$s&UserCode=%2$s&TypeId=%3$s",
						videoCode, userCode, isLive ? "3" : "4");
		LogUtils.log("----", "url=" + url);
		HttpUtils2.get(url, new ButtonStateCallback(this));
	}

	/**
	 * Without liveInfo there is nothing to play, so the not-in-class toast is shown. The
	 * directCode extra falls back to the task code from courseDetails when no directCode was
	 * passed in.
	 */
	private void enterLiveClass() {
		if (liveInfo == null) {
			ToastUtils.showToast(getString(R.string.not_in_class_time),
					Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 70),
					this);
		} else {
			if (NetworkUtils.isWifi(this) || playSwitch) {
				// Set before starting the player so the return trip does not reload collection
				// state in onRestart.
				skipReload = true;
				Bundle subextras = new Bundle();
				subextras.putParcelable("liveInfo", liveInfo);
				subextras.putString("directCode",
						directCode == null ? courseDetails.getDirectTaskCode()
								: directCode);
				startActivityWithBundle(this, LiveVideoActivity.class,
						subextras);
			} else {
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
						this);
				builder.setMessage(getResources().getString(R.string.current_is_not_wifi));
				builder.setPositiveButton(
						getResources().getString(R.string.Sure_yj),
						new LiveVideoClickListener(this));
				builder.setNegativeButton(
						getResources().getString(R.string.cancel_yj),
						new CourseDetailsDismissListener(this));
				builder.show();
			}
		}
	}

	/**
	 * Playback always starts at the first entry of videoList, and the player receives the course
	 * fields it needs to show its own header; the non-Wi-Fi prompt is the same as for live classes
	 * unless playSwitch is on.
	 */
	private void playRecordings() {
		if (NetworkUtils.isWifi(this) || playSwitch) {
			skipReload = true;
			Bundle subextras = new Bundle();
			subextras.putParcelableArrayList("videoList", videoList);
			subextras.putInt("playPosition", 0);
			subextras.putDouble("price", price);
			subextras.putString("studyNumber", studyNumber);
			subextras.putString("coverPic", coverPic);
			subextras.putDouble("price", price);
			subextras.putString("videoName", videoName);
			subextras.putString("videoCode", videoCode);
			subextras.putString("videoAbstruct", videoAbstruct);
			startActivityWithBundle(this, RecordingVideoActivity.class,
					subextras);
		} else {
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
					this);
			builder.setMessage(getResources().getString(R.string.current_is_not_wifi));
			builder.setPositiveButton(getResources().getString(R.string.Sure_yj),
					new RecordingVideoClickListener(this));
			builder.setNegativeButton(
					getResources().getString(R.string.cancel_yj),
					new CourseDetailsCloseDialogListener(this));
			builder.show();
		}
	}
}
