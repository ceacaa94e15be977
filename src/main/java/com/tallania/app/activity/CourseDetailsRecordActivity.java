/*
 * Shows one course's detail page with a video header. It reads the course fields from the
 * launching Intent and builds three tab fragments (details, directory, comments), each with its
 * own request URL. It creates the player only after all three fragments report through
 * onFragmentShown that they have loaded. Taps on the buttons first require login. After that they
 * submit an order, ask for confirmation on a non-Wi-Fi network, or start playback. Playback shares
 * currentIndex, quality and directoryRecords: playCurrentVideo picks a stream for the chosen
 * quality, and the player callbacks move between the loading, buffering and error overlays,
 * advance to the next video and apply a pending seek. Touch gestures change the seek position,
 * volume and brightness, and onDestroy stores a history entry for the current video.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.toolbox.NetworkImageView;
import com.easemob.util.DensityUtil;
import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CourseDetails;
import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.bean.LessonOrder;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.database.VideoHistoryDao;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.download.DownLoadService;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.CommentFragment;
import com.tallania.app.fragment.DetailsFragment;
import com.tallania.app.fragment.DirectoryLiveFragment;
import com.tallania.app.fragment.DirectoryRecordFragment;
import com.tallania.app.ijkplayer.IjkVideoView;
import com.tallania.app.ijkplayer.MediaController;
import com.tallania.app.ijkplayer.PlayerControlCallback;
import com.tallania.app.popup.VideoItemClickListener;
import com.tallania.app.popup.VideoListPopup;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.DateUtils;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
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

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the player's listener for prepare, info, buffering, error and completion events. It is
 * also the controller and playlist callback, and the Handler.Callback that hides the volume and
 * brightness panel.
 */
public class CourseDetailsRecordActivity extends CourseActivity implements Handler.Callback, View.OnClickListener, VideoItemClickListener, PlayerControlCallback, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Course values copied from the Intent in initData. A price of 0 marks a free course and
     * changes the price label, the action label and whether the order state is checked.
     */
    public String coverPic;
    public String studyNumber;
    public String videoName;
    public String videoCode;
    public String videoAbstract;
    public String directCode;
    public double price;
    public boolean dontShow;
    /**
     * Indexed by tab position: 0 is details, 1 is the live or recorded directory, 2 is comments.
     * tabTitles uses the same order.
     */
    private final BaseFragment[] fragments = new BaseFragment[3];
    private final String[] tabTitles = new String[3];
    /**
     * Set by onFragmentShown and cleared by onFragmentHidden. initPlayer runs only when all three
     * are true while the loading overlay is visible.
     */
    private boolean detailsLoaded = false, directoryLoaded = false, commentLoaded = false;
    FrameLayout loadingLayout, requestFailureLayout;
    FrameLayout videoLoadingLayout;
    private TableLayout hudView;
    DetailsFragment detailsFragment;
    private DirectoryRecordFragment directoryFragment;
    /**
     * isCollected is the favourite state shown by collectionImage. onClick flips it locally at the
     * same moment the add or cancel request is sent.
     */
    boolean isCollected = false, isCollection = false, isStarted = false;
    boolean isDirty = false;
    ImageView collectionImage;
    private CourseDetails courseDetails;
    private boolean fromSearch;
    String liveCode;
    private boolean needDirCode;

    public TextView actionText, enterClassText;
    RelativeLayout coverLayout;
    private LinearLayout downloadLayout, collectionLayout, shareLayout;
    private AudioManager audioManager;
    private FrameLayout videoMainLayout;
    /**
     * Created in initData when it does not exist yet.
     */
    private static final String cacheDir = StoragePaths.rootDir + StoragePaths.videoDir;
    /**
     * -1 selects the plain video path in playCurrentVideo. initPlayer replaces it with the
     * controller's quality, or with high quality when the controller has none.
     */
    private int quality = -1;
    /**
     * The playable list. Every playback method indexes it with currentIndex, so it must be set
     * through setDirectoryRecords before playing or before initPlayer builds the playlist popup.
     */
    private ArrayList<DirectoryRecord> directoryRecords;
    /**
     * Set just before playback starts, so the onRestart that follows leaving the screen does not
     * re-send the collect request or show the page loading overlay again. onRestart clears it.
     */
    private boolean skipReload = false;
    /**
     * Read with a "default" fallback and used only to build the per-user preference keys for the
     * two network switches. userCode uses an empty fallback and goes into requests.
     */
    private String userCodeCache;
    private String userCode;
    /**
     * When true, playing or downloading on a non-Wi-Fi network skips the confirmation dialog.
     */
    private boolean playSwitch;
    private boolean downloadSwitch;
    /**
     * Rebuilt on every showDownloadDialog call. It holds only the directory records that have a
     * non-empty MP4 path.
     */
    ArrayList<DirectoryRecord> downloadRecords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarEnabled = false;
        statusBarInit = false;
        fullscreenMode = true;
        exitOnBackEnabled = false;
        // Must run before initViews, because the labels and the fragment request URLs are built
        // from the Intent values it reads.
        initData();
        setContentView(R.layout.course_details_record_main);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        requestFailureLayout = (FrameLayout) findViewById(R.id.request_failure);
        requestFailureLayout.setBackgroundColor(getResources().getColor(R.color.window_background));
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.window_background));
        ShareSDK.initSDK(this);
        // The download service is started as soon as the screen opens, not when a download is
        // chosen.
        startService(new Intent(this, DownLoadService.class));
        initViews();
    }

    private void initData() {
        File cacheDirFile = new File(cacheDir);
        // Only creates the video cache directory when it is missing, so repeated openings leave
        // existing files in place.
        if (!cacheDirFile.exists()) {
            FileUtils.createDir(cacheDir);
        }
        userCodeCache = PreferenceUtils.get(this, "UserCode", "default").toString();
        playSwitch = (Boolean) PreferenceUtils.get(this, "play_switch" + userCodeCache, false);
        downloadSwitch = (Boolean) PreferenceUtils.get(this, "download_switch" + userCodeCache, false);
        userCode = PreferenceUtils.get(this, "UserCode", "").toString();
        coverPic = getIntent().getStringExtra("coverPic");
        studyNumber = getIntent().getStringExtra("studyNumber");
        videoName = getIntent().getStringExtra("videoName");
        videoCode = getIntent().getStringExtra("videoCode");
        // The Intent key is spelled "videoAbstruct". saveHistory and the DetailsFragment bundle
        // use the same spelling.
        videoAbstract = getIntent().getStringExtra("videoAbstruct");
        // isLive is inherited from CourseActivity. It chooses between the live and recorded
        // variants throughout this class.
        isLive = getIntent().getBooleanExtra("isLive", false);
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        fromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        needDirCode = getIntent().getBooleanExtra("needDirCode", false);
        dontShow = getIntent().getBooleanExtra("dontShow", false);
        directCode = getIntent().getStringExtra("directCode");
        // A missing price extra reads as 0, so the course is treated as free.
        price = getIntent().getDoubleExtra("price", 0);
    }

    private int normalHeight;
    private FrameLayout collapsingToolbar;
    private FrameLayout videoFrame;
    private Handler handler;

    private void initViews() {
        handler = new Handler(this);
        // The header is 12/35 of the screen height. For example, 1920 px gives 1920*12/35 = 658
        // px, and the tab bar below gets 658/6 = 109 px.
        normalHeight = ScreenUtils.getScreenHeight(this) * 12 / 35;
        collapsingToolbar = (FrameLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.getLayoutParams().height = normalHeight;
        collapsingToolbar.setLayoutParams(collapsingToolbar.getLayoutParams());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.getLayoutParams().height = normalHeight/6;
        tabLayout.setLayoutParams(tabLayout.getLayoutParams());
        videoFrame = (FrameLayout) findViewById(R.id.fl_video);
        enterClassText = (TextView) findViewById(R.id.enter_class);
        ImageView enterPlayView = (ImageView) findViewById(R.id.enter_play);
        // Live courses show the "enter class" text instead of the play icon. Only one of the two
        // is visible at a time.
        if (isLive) {
            enterClassText.setVisibility(View.VISIBLE);
            enterPlayView.setVisibility(View.GONE);
        } else {
            enterClassText.setVisibility(View.GONE);
            enterPlayView.setVisibility(View.VISIBLE);
        }
        enterClassText.setOnClickListener(this);
        enterPlayView.setOnClickListener(this);

        requestFailureLayout.setOnClickListener(new CourseDetailsRecordRetryListener(this));
        requestFailureLayout.setBackgroundColor(getResources().getColor(R.color.window_background));
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.window_background));

        coverImage = (NetworkImageView) findViewById(R.id.video_image);
        coverImage.setDefaultImageResId(R.drawable.video_pic);
        coverImage.setErrorImageResId(R.drawable.video_pic);
        // The cover picture name is URL-encoded before it is appended to the image host. The
        // placeholder image is used while loading and on error.
        coverImage.setImageUrl("http://www.learning.example/" + Uri.encode(coverPic), HttpUtils2.getImageLoader());
        TextView headerTextView = (TextView) findViewById(R.id.classroom_details);
        TextView price_tv = (TextView) findViewById(R.id.video_price);
        TextView studyNumber_tv = (TextView) findViewById(R.id.video_studyPersons);
        headerTextView.setText(videoName);
        coverLayout = (RelativeLayout) findViewById(R.id.rl_iv_cover);
        // A free course shows the "free" string in green. Otherwise the price is prefixed with the
        // yuan sign, e.g. 99.0 becomes "¥99.0".
        if (price == 0) {
            price_tv.setText(getResources().getString(R.string.free));
            price_tv.setTextColor(getResources().getColor(R.color.green));
        } else {
            price_tv.setText("¥" + price);
            price_tv.setTextColor(getResources().getColor(R.color.course_details_root_im));
        }
        studyNumber_tv.setText(studyNumber);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new CourseDetailsRecordExitListener(this));
        tabTitles[1] = getResources().getString(R.string.directory);
        tabTitles[0] = getResources().getString(R.string.details);
        tabTitles[2] = getResources().getString(R.string.comment);
        // Only the first tab (details) is created selected.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]), false);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]), false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//平铺模式，各个tab宽度一样
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//fixed模式，可以平分tabLayout宽度
        // The live directory uses videoCode when opened from search and liveCode otherwise. It
        // also gets directCode.
        if (isLive) {
            DirectoryLiveFragment directoryLiveFragment = new DirectoryLiveFragment();
            Bundle directoryBundle = new Bundle();
            if (fromSearch) {
                directoryBundle.putString("requestUrl", "http://www.learning.example/api/app/home/getLiveCatalogByCode?code=" + videoCode);
            } else {
                directoryBundle.putString("requestUrl", "http://www.learning.example/api/app/home/getLiveCatalogByCode?code=" + liveCode);
            }
            directoryBundle.putString("directCode", directCode);
            directoryLiveFragment.setArguments(directoryBundle);
            fragments[1] = directoryLiveFragment;
        } else {
            // The recorded directory gets two URLs, one by special code and one for the video-code
            // tree. directoryFragment is kept so showDownloadDialog can read its recordList.
            directoryFragment = new DirectoryRecordFragment();
            Bundle directoryBundle = new Bundle();
            directoryBundle.putString("requestUrl", "http://www.learning.example/api/app/home/GetVideoListNew?specialCode=" + videoCode);
            directoryBundle.putString("requestUrl1", "http://www.learning.example/api/app/home/getvideolistbyvideocodetree?videocode=" + videoCode);
            directoryFragment.setArguments(directoryBundle);
            fragments[1] = directoryFragment;
        }

        detailsFragment = new DetailsFragment();
        Bundle detailsBundle = new Bundle();
        detailsBundle.putString("videoAbstruct", videoAbstract);
        detailsBundle.putBoolean("isLive", isLive);
        // From search, the details request uses directCode. Otherwise it uses videoCode. The
        // endpoint depends on isLive.
        if (fromSearch) {
            detailsBundle.putString("requestUrl", "http://www.learning.example/" + (isLive ? "api/app/home/getLiveSpecialDetails?code=" : "api/app/home/getRecordSpecialDetails?code=") + directCode);
        } else {
            detailsBundle.putString("requestUrl", "http://www.learning.example/" + (isLive ? "api/app/home/getLiveSpecialDetails?code=" : "api/app/home/getRecordSpecialDetails?code=") + videoCode);
        }
        detailsFragment.setArguments(detailsBundle);
        fragments[0] = detailsFragment;

        final CommentFragment commentFragment = new CommentFragment();
        Bundle commentBundle = new Bundle();
        // The comment request sets dtype=1 for live and dtype=0 for recorded courses. The live
        // code choice mirrors the directory tab.
        if (isLive) {
            if (fromSearch) {
                commentBundle.putString("requestUrl", "http://www.learning.example/api/app/home/GetCommentScore?dtype=1&code=" + videoCode);
            } else {
                commentBundle.putString("requestUrl", "http://www.learning.example/api/app/home/GetCommentScore?dtype=1&code=" + liveCode);
            }
        } else {
            commentBundle.putString("requestUrl", "http://www.learning.example/api/app/home/GetCommentScore?dtype=0&code=" + videoCode);
        }
        commentBundle.putBoolean("isLive", isLive);
        commentBundle.putString("videoCode", videoCode);
        commentFragment.setArguments(commentBundle);
        fragments[2] = commentFragment;
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        // With only three pages, a limit of 4 keeps every page attached once created, so all three
        // can report through onFragmentShown.
        viewPager.setOffscreenPageLimit(4);
        FragmentsTabLayoutAdapter pagerAdapter = new FragmentsTabLayoutAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        collectionLayout = (LinearLayout) findViewById(R.id.collection);
        downloadLayout = (LinearLayout) findViewById(R.id.download);
        // Live courses also hide download and collection. Share is hidden for them further down.
        if (isLive) {
            downloadLayout.setVisibility(View.GONE);
            collectionLayout.setVisibility(View.GONE);
        }
        shareLayout = (LinearLayout) findViewById(R.id.share);
        collectionImage = (ImageView) findViewById(R.id.collection_img);
        actionText = (TextView) findViewById(R.id.action_name);
        // The label text chosen here works as state: onClick compares actionText against the
        // "purchase immediately" string to decide whether a tap buys or plays.
        if (isLive) {
            if (price == 0) {
                actionText.setText(getResources().getString(R.string.Immediate_application));
                actionText.setBackgroundResource(R.drawable.text_background);
            } else {
                actionText.setText(getResources().getString(R.string.Purchase_immediately));
                actionText.setBackgroundResource(R.drawable.text_background);
                //登录后立即请求
                if (mApplication.getInstance().isLoggedIn()) {
                    // For a paid course with a logged-in user, the order state is asked for right
                    // away. CourseStatusCallback handles the answer.
                    checkOrderState();
                }
            }
        } else {
            if (price == 0) {
                actionText.setText(getResources().getString(R.string.enter_course));
                actionText.setBackgroundResource(R.drawable.text_background_blue);
            } else {
                actionText.setText(getResources().getString(R.string.Purchase_immediately));
                actionText.setBackgroundResource(R.drawable.text_background);
                if (mApplication.getInstance().isLoggedIn()) {
                    checkOrderState();
                }
            }
        }
        actionText.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        if (!isLive) {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(this);
        } else {
            shareLayout.setVisibility(View.GONE);
        }
        // This finds the same enter_class view as enterClassText, so its listener is simply set
        // again.
        TextView enterClassTextView = (TextView) findViewById(R.id.enter_class);
        enterClassTextView.setOnClickListener(this);
        // The page loading overlay stays until all three fragments report loaded, or until one
        // reports hidden.
        requestFailureLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the collect request with the "default" action. Nothing is sent when the user is
        // not logged in.
        postCollect("default");
        // 更新课程浏览次数
        String requestCountUrl = "http://www.learning.example/" + String.format("api/app/home/Getqc_videospecialUpdateViewNum?videoSpecialCode=%1$s", videoCode);
        // Increments the course view count. With no listener, the response is ignored.
        HttpUtils2.get(requestCountUrl, (JsonResponseListener) null);
    }

    @Override
    public Boolean isDontShow() {
        return dontShow;
    }

    @Override
    public void setCourseDetails(CourseDetails details) {
        courseDetails = details;
    }

    @Override
    public String getSupplierCode() {
        return courseDetails.getSupplierCode();
    }

    @Override
    public String getSupplierType() {
        // Returns null until setCourseDetails has been called.
        return courseDetails != null ? courseDetails.getSupplierType() : null;
    }

    @Override
    protected void onRestart() {
        // Re-read because the stored user code can change while the screen is stopped, for example
        // after the login screen opened from onClick.
        userCode = PreferenceUtils.get(this, "UserCode", "").toString();
        // Only when returning from elsewhere than playback: re-send the collect request and show
        // the loading overlay again. That re-arms the check in onFragmentShown.
        if (!skipReload) {
            postCollect("default");
            requestFailureLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        skipReload = false;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Paid courses re-check the order state every time the screen returns to the foreground,
        // as long as a user is logged in.
        if (price != 0 && mApplication.getInstance().isLoggedIn()) {
            checkOrderState();
        }
        super.onResume();
    }

    /**
     * 三个页面都加载成功后隐藏加载界面并初始化播放器
     */
    @Override
    public void onFragmentShown(Fragment fragment) {
        // Marks which of the three tabs has loaded. Both directory types count as the directory
        // tab.
        if (fragment instanceof DetailsFragment) {
            detailsLoaded = true;
        } else if (fragment instanceof DirectoryLiveFragment || fragment instanceof DirectoryRecordFragment) {
            directoryLoaded = true;
        } else if (fragment instanceof CommentFragment) {
            commentLoaded = true;
        }
        // The overlay must still be visible, so once it is hidden, later calls do nothing until
        // onRestart shows it again.
        if (detailsLoaded && directoryLoaded && commentLoaded && loadingLayout != null && requestFailureLayout != null
                && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            requestFailureLayout.setVisibility(View.GONE);
            initPlayer();
        }
    }

    @Override
    public void onFragmentHidden(Fragment fragment) {
        // Clears the flag for the fragment that failed or was hidden.
        if (fragment instanceof DetailsFragment) {
            detailsLoaded = false;
        } else if (fragment instanceof DirectoryLiveFragment || fragment instanceof DirectoryRecordFragment) {
            directoryLoaded = false;
        } else if (fragment instanceof CommentFragment) {
            commentLoaded = false;
        }
        // For any of the three fragment types, the flag just cleared makes the first test true.
        // Such a call therefore always switches to the failure layout and shows a toast.
        if (!detailsLoaded || !directoryLoaded || !commentLoaded || loadingLayout != null && requestFailureLayout != null
                && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            requestFailureLayout.setVisibility(View.VISIBLE);
            // The toast says "request timeout" when the network is up and "no network" otherwise.
            if (NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, this);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, this);
            }
        }
    }

    public void setDirectoryRecords(ArrayList<DirectoryRecord> records) {
        directoryRecords = records;
    }

    private void postCollect(String action) {
        // Only logged-in users send the request. The body carries user, course type ("live" or
        // "record"), course code and action.
        if (mApplication.getInstance().isLoggedIn()) {
            JSONObject params;
            try {
                Map<String, String> map = new HashMap<>();
                map.put("userCode", userCode);
                if (isLive) {
                    map.put("courseType", "live");
                } else {
                    map.put("courseType", "record");
                }
                map.put("courseCode", videoCode);
                map.put("action", action);
                params = new JSONObject(map);
            } catch (Exception e) {
                e.printStackTrace();
                params = null;
            }
            // params is null if building the map or JSON threw. The callback receives the action
            // so it can tell add, cancel and default apart.
            HttpUtils2.post("http://www.learning.example/api/app/home/PostCollect", new CourseDetailsRecordCollectCallback(this, action), params);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click handled here needs a logged-in user. Otherwise a toast is shown and the
        // login screen opens with request code 7.
        if (!mApplication.getInstance().isLoggedIn()) {
            ToastUtils.showToast(getResources().getString(R.string.please_loginOn_before_start), Gravity.CENTER, 0, 0, this);
            startActivityForResult(new Intent(this, LoginActivity.class), 7);
        } else {
            switch (view.getId()) {
                case R.id.enter_class:
                    // "Enter class" only starts a purchase while the label still reads "purchase
                    // immediately". Otherwise it does nothing.
                    if (actionText.getText().equals(getResources().getString(R.string.Purchase_immediately))) {
                        purchase();
                    }
                    break;
                case R.id.enter_play:
                    if (actionText.getText().equals(getResources().getString(R.string.Purchase_immediately))) {
                        purchase();
                        break;
                    }
                    // Play is ignored until the directory has provided a non-empty record list.
                    if (directoryRecords != null && directoryRecords.size() != 0) {
                        checkNetworkAndPlay();
                    }
                    break;
                case R.id.collection:
                    // Toggles the favourite: cancel when collected, add otherwise. The icon
                    // changes before the server answers.
                    if (isCollected) {
                        postCollect("cancel");
                        isCollected = false;
                        collectionImage.setImageDrawable(getResources().getDrawable(R.drawable.collection_nomal));
                        break;
                    }
                    postCollect("add");
                    isCollected = true;
                    collectionImage.setImageDrawable(getResources().getDrawable(R.drawable.collection_selected));
                    break;
                case R.id.share:
                    // Sharing waits until the course details have arrived, because the link and
                    // text come from them.
                    if (courseDetails == null) {
                        break;
                    }
                    Log.e("", "shareurlhttp://www.learning.example/" + courseDetails.getShareLink());
                    ShareUtils.share(this, "http://www.learning.example/" + courseDetails.getShareLink(), courseDetails.getShareInfo(),
                            "http://www.learning.example/" + Uri.encode(coverPic));
                    break;
                case R.id.download:
                    if (actionText.getText().equals(getResources().getString(R.string.Purchase_immediately))) {
                        purchase();
                        break;
                    }
                    // 非wifi环境下先确认再下载
                    if (!NetworkUtils.isWifi(this) && !downloadSwitch) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setMessage(getResources().getString(R.string.current_is_not_wifi_sure_to_down));
                        builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new CourseDetailsRecordConfirmListener(this));
                        builder.setNegativeButton(getResources().getString(R.string.cancel_yj), new CourseDetailsRecordDismissListener(this));
                        builder.show();
                        break;
                    }
                    showDownloadDialog();
                    break;
                case R.id.action_name:
                    if (actionText.getText().equals(getResources().getString(R.string.Purchase_immediately))) {
                        purchase();
                        break;
                    }
                    if (directoryRecords != null && directoryRecords.size() != 0) {
                        checkNetworkAndPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示可下载视频列表
     */
    final void showDownloadDialog() {
        // Builds the download picker from directoryFragment.recordList. That fragment exists only
        // for recorded courses, and the download button is hidden for live ones.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_download, null);
        Button selectAllButton = (Button) dialogView.findViewById(R.id.btn_all);
        Button downloadButton = (Button) dialogView.findViewById(R.id.btn_download);
        ListView downloadList = (ListView) dialogView.findViewById(R.id.listview);
        builder.setView(dialogView);
        downloadRecords = new ArrayList<>();
        // Keeps only records with an MP4 path. For example, 5 records of which 2 have an MP4 path
        // give a 2-row list.
        for (int i = 0; i < directoryFragment.recordList.size(); i++) {
            DirectoryRecord record = directoryFragment.recordList.get(i);
            if (!TextUtils.isEmpty(record.getMp4Path())) {
                downloadRecords.add(record);
            }
        }
        // With nothing to download, only a toast appears and no dialog is built.
        if (downloadRecords.size() == 0) {
            ToastUtils.showToast(getString(R.string.current_none_can_to_download_file), Gravity.BOTTOM, 0, 0, this);
        } else {
            DirectoryAdapter downloadAdapter = new DirectoryAdapter(this);
            downloadList.setAdapter(downloadAdapter);
            // The shown dialog is handed to the download-confirm listener so that listener can act
            // on it. "Select all" toggles the adapter.
            AlertDialog dialog = builder.show();
            selectAllButton.setOnClickListener(new CourseDetailsRecordToggleListener(this, downloadAdapter));
            downloadButton.setOnClickListener(new CourseDetailsRecordDownloadConfirmListener(this, dialog));
        }
    }

    /**
     * Results, including the login started from onClick, are not handled here. State is refreshed
     * by onRestart and onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * 提交订单
     */
    public void purchase() {
        // The loading dialog is passed to OrderCreateCallback, which receives the order response.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        LessonOrder order = new LessonOrder();
        order.setProductId(videoCode);
        order.setProductName(videoName);
        order.setCoverPic(coverPic);
        // Product type "3" is live and "4" is recorded. checkOrderState uses the same codes.
        order.setProductTypeid(isLive ? "3" : "4");
        order.setAddDate(DateUtils.formatDate(System.currentTimeMillis()));
        order.setUserId(userCode);
        // Total, discount and unit price are all the same Intent price, converted to a string. For
        // example, 99.0 becomes "99.0".
        order.setTotalPrice(String.valueOf(getIntent().getDoubleExtra("price", 0)));
        order.setDiscountPrice(String.valueOf(getIntent().getDoubleExtra("price", 0)));
        order.setUnitPrice(String.valueOf(getIntent().getDoubleExtra("price", 0)));
        JSONObject orderJson;
        try {
            LogUtils.log("\u63d2\u5165\u7684--------", JsonUtils.toJson(order));
            // If the order cannot be turned into JSON, orderJson is null and the post still goes
            // out.
            orderJson = new JSONObject(JsonUtils.toJson(order));
        } catch (JSONException e) {
            e.printStackTrace();
            orderJson = null;
        }
        HttpUtils2.post("http://www.learning.example/api/app/home/Postqc_orderitemsAdd", new OrderCreateCallback(this, loadingDialog), orderJson);
    }

    private void checkOrderState() {
        // From search, ProductId is directCode. Otherwise it is videoCode. The user code and type
        // code complete the query.
        HttpUtils2.get(fromSearch
                ? "http://www.learning.example/" + String.format("api/app/home/GetOrder_GetStateByCourseId?ProductId=%1$s&UserCode=%2$s&TypeId=%3$s",
                directCode, userCode, isLive ? "3" : "4")
                : "http://www.learning.example/" + String.format("api/app/home/GetOrder_GetStateByCourseId?ProductId=%1$s&UserCode=%2$s&TypeId=%3$s",
                videoCode, userCode, isLive ? "3" : "4"), new CourseStatusCallback(this));
    }

    /**
     * 非wifi环境下先确认再播放
     */
    private void checkNetworkAndPlay() {
        // Off Wi-Fi, and unless the play switch is on, the user must confirm first. The positive
        // listener continues playback.
        if (!NetworkUtils.isWifi(this) && !playSwitch) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.current_is_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new CourseDetailsRecordRetryDialogListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancel_yj), new CourseDetailsRecordCancelListener(this));
            builder.show();
        } else {
            startPlay();
        }
    }

    public void startPlay() {
        // A hidden cover means playback was already started, since showLoading hides it. A tap
        // then toggles pause and resume. When pausing, it shows the controller and the cover
        // layout.
        if (coverImage.getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                mediaController.show();
                coverLayout.setVisibility(View.VISIBLE);
            } else {
                coverLayout.setVisibility(View.GONE);
            }
            mediaController.doPauseResume();
        } else {
            // First play: skipReload keeps the next onRestart from reloading the page, then the
            // loading overlay appears and the current record starts.
            skipReload = true;
            showLoading();
            playCurrentVideo();
        }
    }

    public void playAt(int index) {
        // Tapping the record already in the player toggles pause and resume. Any other index, or a
        // player that has not started, switches and starts from the beginning.
        if (currentIndex == index && coverImage.getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                mediaController.show();
                coverLayout.setVisibility(View.VISIBLE);
            } else {
                coverLayout.setVisibility(View.GONE);
            }
            mediaController.doPauseResume();
        } else {
            currentIndex = index;
            skipReload = true;
            showLoading();
            playCurrentVideo();
        }
    }

    private View volumeBrightnessPanel;
    /**
     * -1 means no gesture in progress. adjustVolume and adjustBrightness capture the starting
     * level on first use, and resetGestureState restores -1.
     */
    private int volumeAtStart = -1;
    private int maxVolume;
    private float brightnessAtStart = -1f;
    private ImageView operationBackground;
    private TextView operationPercent;
    private VideoListPopup playlistPopup;
    private GestureDetector gestureDetector;
    /**
     * seekPosition collects the adjustSeek steps during a swipe. It is applied on ACTION_UP only
     * when seekPending is set.
     */
    private boolean seekPending = false;
    long seekPosition;

    private int currentIndex = 0;
    private ImageView backButton;
    private NetworkImageView coverImage;
    private LinearLayout loadingPanel;
    int touchSlop;
    private TextView loadingPercent;
    private FrameLayout loadingFailureLayout;
    private TextView videoRequestRetry;

    /**
     * 绘制加载界面
     */
    void showLoading() {
        // Hides the cover image, which makes later startPlay calls take the pause and resume
        // branch. It also clears the failure and buffering views and shows the video loading
        // layout.
        backButton.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        coverLayout.setVisibility(View.GONE);
        loadingFailureLayout.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        videoMainLayout.setVisibility(View.VISIBLE);
        videoLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown between buffering start and end. The speed text in loadingPanel is updated by
     * onBufferingUpdate.
     */
    private void showBuffering() {
        videoLoadingLayout.setVisibility(View.GONE);
        loadingFailureLayout.setVisibility(View.GONE);
        videoMainLayout.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the video and shows the failure view. videoRequestRetry in that view is the way back.
     */
    private void showError() {
        videoMainLayout.setVisibility(View.GONE);
        videoLoadingLayout.setVisibility(View.GONE);
        loadingFailureLayout.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
    }

    /**
     * Shows only the video surface, used once prepared or after buffering ends.
     */
    private void hideLoading() {
        videoLoadingLayout.setVisibility(View.GONE);
        loadingFailureLayout.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        videoMainLayout.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.GONE);
    }

    MediaController mediaController;
    /**
     * Set to false by onError or a timeout info code. While false, onTouchEvent skips every
     * gesture.
     */
    Boolean playbackNormal = true;
    private Boolean isPrepared = false;
    /**
     * bufferReady is false between buffering start and end, and only then does onBufferingUpdate
     * update the speed text. pendingSeek is a seek-bar position applied at the next buffering end,
     * and 0 means none.
     */
    private Boolean bufferReady = false;
    private long pendingSeek = 0;
    private long lastPosition = 0;

    private void initPlayer() {
        //实例化ViewConfiguration，getScaledTouchSlop()获得判定手指滑动时的最小滑动距离
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        // Runs only after all three tabs have loaded. The player views are looked up here, so the
        // overlay helpers need this to have run first.
        loadingFailureLayout = (FrameLayout) findViewById(R.id.video_loading_failure);
        videoMainLayout = (FrameLayout) findViewById(R.id.videoMain);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        hudView = (TableLayout) findViewById(R.id.hud_view);
        videoLoadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        loadingPanel = (LinearLayout) findViewById(R.id.ll_loading);
        loadingPercent = (TextView) findViewById(R.id.tv_percent);


        videoView = (IjkVideoView) findViewById(R.id.videoView);
        mediaController = (MediaController) findViewById(R.id.mc_video);
        mediaController.setLandButtonShow(true);
        mediaController.setmMediaPlayerControlOther(this);
        mediaController.setOnHiddenListener(new CourseDetailsRecordPlayerListener(this));
        mediaController.setIsPlayingListener(new CourseDetailsRecordOverlayHider(this));
        // The controller is attached to the video view, and this activity receives every player
        // event.
        videoView.setMediaController(mediaController);
        videoView.setHudView(hudView);
        videoView.requestFocus();
        videoView.setKeepScreenOn(true);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnBufferUpdateListener(this);

        volumeBrightnessPanel = findViewById(R.id.operation_volume_brightness);
        operationBackground = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (TextView) findViewById(R.id.operation_percent);
        videoRequestRetry = (TextView) findViewById(R.id.videoRequestRetry);
        videoRequestRetry.setOnClickListener(new CourseDetailsRecordEnableListener(this));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量
        // The popup is built with the record list and index as they are now, so directoryRecords
        // must already be set.
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        playlistPopup = new VideoListPopup(this, directoryRecords, currentIndex);
        playlistPopup.setOnVideoItemClickListener(this);
        // The controller reports -1 when it has no quality yet, and high quality is used then.
        if (mediaController.getCurrentQuality() == -1) {
            quality = MediaController.QUALITY_HIGH;//默认高清
        } else {
            quality = mediaController.getCurrentQuality();
        }
    }

    final void playCurrentVideo() {
        String path;//视频路径
        // Each quality falls back to the plain video path when its own URL is empty. For example,
        // QUALITY_HIGH with an empty getHigh() plays getVideoPath(). Quality -1 always uses the
        // plain path.
        switch (quality) {
            case MediaController.QUALITY_MIDDLE:
                path = TextUtils.isEmpty(directoryRecords.get(currentIndex).getMiddle()) ?
                        directoryRecords.get(currentIndex).getVideoPath() : directoryRecords.get(currentIndex).getMiddle();//视频标清，后者为普清
                break;
            case MediaController.QUALITY_HIGH:
                path = TextUtils.isEmpty(directoryRecords.get(currentIndex).getHigh()) ?
                        directoryRecords.get(currentIndex).getVideoPath() : directoryRecords.get(currentIndex).getHigh();//视频高清
                break;
            case MediaController.QUALITY_HIGHER:
                path = TextUtils.isEmpty(directoryRecords.get(currentIndex).getHigher()) ?
                        directoryRecords.get(currentIndex).getVideoPath() : directoryRecords.get(currentIndex).getHigher();//视频超清
                break;
            default:
                path = directoryRecords.get(currentIndex).getVideoPath();
                break;
        }
        // Cleared before loading. onPrepared sets it again.
        isPrepared = false;
        // Tells the controller which quality options are missing for this record.
        mediaController.setMissingQualities(isMiddleQualityMissing(), isHighQualityMissing(), isHigherQualityMissing());
        mediaController.setFileName(directoryRecords.get(currentIndex).getVideoName());
        videoView.setVideoPath("http://www.learning.example/" + path);
        videoView.start();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // After the last record the activity finishes. For example, with 5 records, ending at
        // index 4 calls finish, and ending at index 2 moves on to index 3.
        if (mediaController != null && videoView != null && currentIndex < (directoryRecords.size() - 1)) {
            currentIndex++;
            resetAndPlay();
            if (playlistPopup.isShowing() && playlistPopup != null) {
                playlistPopup.setSelectedPosition(currentIndex);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled. The gesture controls stay off until
        // playbackNormal is set true again.
        showError();
        playbackNormal = false;
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // While buffering, shows the change in playback position since the previous update,
        // formatted by CacheUtil.formatSize with "/s". For example, 1500 then 3500 shows the size
        // text for 2000.
        if (!bufferReady) {
            long newPosition = mp.getCurrentPosition();
            loadingPercent.setText(CacheUtil.formatSize(Math.abs(newPosition - lastPosition)) + "/s");
            lastPosition = newPosition;
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // This code is treated like a playback error.
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                playbackNormal = false;
                showError();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                bufferReady = false;
                showBuffering();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferReady = true;
                hideLoading();

                // After a quality switch, playback resumes at the saved seek-bar position.
                // Resetting pendingSeek to 0 makes it apply only once.
                if (pendingSeek != 0) {
                    mediaController.seekTo(pendingSeek);
                    pendingSeek = 0;
                    mp.start();
                }
                break;
            default:
                break;
        }
        // Returning false reports the info event as not consumed.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as the player is prepared, without waiting for a tap.
        hideLoading();
        isPrepared = true;
        mp.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//触屏调用
        // The gesture detector gets the event first. If it does not consume the event, ACTION_UP
        // ends the gesture and applies any pending seek.
        if (playbackNormal) {
            //返回true表示手势已经消费了事件
            if (gestureDetector.onTouchEvent(event))
                return true;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    resetGestureState();
                    if (seekPending) {//跳到手势进度调整处
                        videoView.seekTo(seekPosition);
                        seekPending = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clears the gesture start levels and hides the panel 500 ms later through handleMessage.
     * Removing queued message 0 first keeps only the latest delay.
     */
    private void resetGestureState() {
        volumeAtStart = -1;
        brightnessAtStart = -1f;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    void adjustSeek(float offset) {
        // Movements under 2 dp change nothing. A positive offset steps back 3 s and a negative one
        // steps forward 3 s. For example, 2000 ms going back becomes 0.
        if (offset >= DensityUtil.dip2px(this, 2f)) {
            operationBackground.setImageResource(R.drawable.mv_player_backward);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
            if (seekPosition > 3 * 1000) {
                seekPosition -= 3 * 1000;
            } else {
                seekPosition = 0;
            }
        } else if (offset <= -DensityUtil.dip2px(this, 2f)) {
            operationBackground.setImageResource(R.drawable.mv_player_forward);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
            // Within 16 s of the end, a forward step jumps to 10 s before the end. For example,
            // with totalDuration 60000 and seekPosition 50000, it becomes 50000.
            if (seekPosition < totalDuration - 16 * 1000) {
                seekPosition += 3 * 1000;
            } else {
                seekPosition = totalDuration - 1000 * 10;
            }
        }
        if (seekPosition < 0) {
            seekPosition = 0;
        }
        operationPercent.setText(DateUtils.formatDuration(seekPosition) + "/" + DateUtils.formatDuration(totalDuration));
        // Marks the seek as pending. onTouchEvent performs it on ACTION_UP.
        seekPending = true;
    }

    long totalDuration;

    @Override
    public boolean handleMessage(Message msg) {
        // Handles message 0 from resetGestureState. It only hides the panel.
        volumeBrightnessPanel.setVisibility(View.GONE);
        return false;
    }

    void adjustVolume(float percent) {
        // Captures the starting volume once per gesture and shows the volume icon.
        if (volumeAtStart == -1) {
            volumeAtStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volumeAtStart < 0)
                volumeAtStart = 0;
            operationBackground.setImageResource(R.drawable.mv_volume_float);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
        }
        // If the panel was hidden mid-gesture, the start volume is read again and the panel is
        // shown.
        if (volumeBrightnessPanel.getVisibility() == View.GONE) {
            volumeAtStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            operationBackground.setImageResource(R.drawable.mv_volume_float);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
        }

        // percent is a fraction of the full range. For example, with maxVolume 15, volumeAtStart 6
        // and percent 0.2, the index is 3+6 = 9, clamped to 0..15.
        int index = (int) (percent * maxVolume) + volumeAtStart;
        if (index > maxVolume)
            index = maxVolume;
        else if (index < 0)
            index = 0;

        // The same sum as a percentage clamped to 0..100. (6/15+0.2)*100 = 60.0, and the text
        // before the dot gives "60%".
        String volume = String.valueOf(
                (((float) volumeAtStart / maxVolume) + percent) * 100 < 0 ? 0 : (((float) volumeAtStart / maxVolume) + percent) * 100 > 100 ? 100 : (((float) volumeAtStart / maxVolume) + percent) * 100);//volumeAtStart即当前音量
        operationPercent.setText(volume.substring(0, volume.indexOf(".")) + "%");
        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * 改变窗口属性实现屏幕亮度调节
     *
     * @param percent 亮度变化量
     */
    void adjustBrightness(float percent) {
        // A negative window brightness means the window follows the system setting. A value of 0
        // or below starts from 0.5, with a floor of 0.01.
        if (brightnessAtStart < 0) {
            brightnessAtStart = getWindow().getAttributes().screenBrightness;//当前窗口亮度
            if (brightnessAtStart <= 0.00f)
                brightnessAtStart = 0.50f;
            if (brightnessAtStart < 0.01f)
                brightnessAtStart = 0.01f;
            operationBackground.setImageResource(R.drawable.mv_bright_front_img);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
        }
        if (volumeBrightnessPanel.getVisibility() == View.GONE) {
            operationBackground.setImageResource(R.drawable.mv_bright_front_img);
            volumeBrightnessPanel.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // The result is clamped to 0.01..1.0 and applied to this window only.
        lpa.screenBrightness = brightnessAtStart + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        getWindow().setAttributes(lpa);
        // 1.0 shows "100%". Otherwise the first two characters of the percentage are shown, or one
        // when the second is the dot. For example, 0.5 shows "50%" and 0.05 shows "5%".
        operationPercent
                .setText(lpa.screenBrightness == 1.0f ? "100%" : ((String.valueOf(lpa.screenBrightness * 100).substring(0, 2) + "%").contains(".")) ? String.valueOf(lpa.screenBrightness * 100).substring(0, 1) + "%" : String.valueOf(lpa.screenBrightness * 100).substring(0, 2) + "%");
    }

    @Override
    public void refreshPlaylist() {
        // Marks the current record in the popup, then shows or hides the popup anchored on the
        // video view.
        if (playlistPopup != null) {
            playlistPopup.setSelectedPosition(currentIndex);
            playlistPopup.toggle(videoView);
        }
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onQualityChanged(int selectedQuality) {
        // The new quality is stored even when its URL is empty. In that case the current stream
        // keeps playing and the next playCurrentVideo falls back to the plain path.
        if (quality != selectedQuality) {
            switch (selectedQuality) {
                case MediaController.QUALITY_MIDDLE:
                    quality = MediaController.QUALITY_MIDDLE;
                    if (!TextUtils.isEmpty(directoryRecords.get(currentIndex).getMiddle())) {
                        // The seek-bar position is saved so onInfo can seek back to it once the
                        // new stream finishes buffering.
                        pendingSeek = mediaController.getSeekBarProgress();
                        showLoading();
                        videoMainLayout.setVisibility(View.GONE);
                        playCurrentVideo();
                    }
                    break;
                case MediaController.QUALITY_HIGH:
                    quality = MediaController.QUALITY_HIGH;
                    if (!TextUtils.isEmpty(directoryRecords.get(currentIndex).getHigh())) {
                        pendingSeek = mediaController.getSeekBarProgress();
                        showLoading();
                        videoMainLayout.setVisibility(View.GONE);
                        playCurrentVideo();
                    }
                    break;
                case MediaController.QUALITY_HIGHER:
                    quality = MediaController.QUALITY_HIGHER;
                    if (!TextUtils.isEmpty(directoryRecords.get(currentIndex).getHigher())) {
                        pendingSeek = mediaController.getSeekBarProgress();
                        showLoading();
                        videoMainLayout.setVisibility(View.GONE);
                        playCurrentVideo();
                    }
                    break;
                default:
                    quality = -1;
                    if (!TextUtils.isEmpty(directoryRecords.get(currentIndex).getVideoPath())) {
                        pendingSeek = mediaController.getSeekBarProgress();
                        showLoading();
                        videoMainLayout.setVisibility(View.GONE);
                        playCurrentVideo();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void onNextVideo() {
        // Wraps around after the last record. For example, with 3 records, index 2 moves to 0.
        currentIndex++;
        if (currentIndex == directoryRecords.size()) {
            currentIndex = 0;
        }
        // Advancing before initPlayer has run only moves the index.
        if (mediaController != null && videoView != null) {
            resetAndPlay();
        }
    }

    @Override
    public void onVideoItemClick(int position) {
        switchVideo(position);
    }

    private void switchVideo(int position) {
        // Choosing the record that is already playing does nothing.
        if (mediaController != null && videoView != null
                && currentIndex != position) {
            currentIndex = position;
            resetAndPlay();
        }
    }

    private void resetAndPlay() {
        showLoading();
        mediaController.setFileName(directoryRecords.get(currentIndex).getVideoName());
        videoMainLayout.setVisibility(View.GONE);
        playCurrentVideo();
        // Cleared after playCurrentVideo so a new record never inherits a seek or speed baseline
        // from the previous one.
        pendingSeek = 0;
        lastPosition = 0;
        isPrepared = false;
    }

    private boolean isMiddleQualityMissing() {
        return isEmptyUrl(directoryRecords.get(currentIndex).getMiddle());
    }

    private boolean isHighQualityMissing() {
        return isEmptyUrl(directoryRecords.get(currentIndex).getHigh());
    }

    private boolean isHigherQualityMissing() {
        return isEmptyUrl(directoryRecords.get(currentIndex).getHigher());
    }

    /**
     * Counts both null and "" as missing.
     */
    private boolean isEmptyUrl(String url) {
        LogUtils.log("isnull--------", "" + TextUtils.isEmpty(url));
        return TextUtils.isEmpty(url);
    }

    @Override
    protected void onDestroy() {
        // The history entry is saved before the base class is torn down.
        saveHistory();
        super.onDestroy();
    }

    /**
     * 保存历史记录
     */
    private void saveHistory() {
        // Nothing is saved when no records arrived or the index is out of range.
        if (directoryRecords == null || currentIndex >= directoryRecords.size()) {
            return;
        }
        VideoHistory videoHistory = new VideoHistory();
        videoHistory.setVideoName(getIntent().getStringExtra("videoName"));
        videoHistory.setVideoUrl(directoryRecords.get(currentIndex).getVideoPath());
        videoHistory.setCoverPic(getIntent().getStringExtra("coverPic"));
        videoHistory.setVideoPointName(directoryRecords.get(currentIndex).getVideoName());
        videoHistory.setVideoCode(getIntent().getStringExtra("videoCode"));
        // The user code comes from the record itself, not from the logged-in userCode.
        videoHistory.setUserCode(directoryRecords.get(currentIndex).getUserCode());
        videoHistory.setVideoAbstruct(getIntent().getStringExtra("videoAbstruct"));
        videoHistory.setPrice(getIntent().getDoubleExtra("price", 0));
        videoHistory.setStudyNum(getIntent().getStringExtra("studyNumber"));
        VideoHistoryDao videoHistoryDao = new VideoHistoryDao(this);
        videoHistoryDao.saveHistory(videoHistory);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only resizes once initPlayer has created the video view. For example, a 1080x1920 screen
        // in landscape gives the header, video and frame a height of 1080. Portrait restores
        // normalHeight.
        if (videoView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int shortSide = Math.min(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
                collapsingToolbar.getLayoutParams().height = shortSide;
                collapsingToolbar.setLayoutParams(collapsingToolbar.getLayoutParams());
                videoMainLayout.getLayoutParams().height = shortSide; //屏幕横开时全屏显示
                videoMainLayout.setLayoutParams(videoMainLayout.getLayoutParams());
                videoFrame.getLayoutParams().height = shortSide; //屏幕横开时全屏显示
                videoFrame.setLayoutParams(videoFrame.getLayoutParams());
            } else {
                // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                collapsingToolbar.getLayoutParams().height = normalHeight;
                collapsingToolbar.setLayoutParams(collapsingToolbar.getLayoutParams());
                videoMainLayout.getLayoutParams().height = normalHeight;
                videoMainLayout.setLayoutParams(videoMainLayout.getLayoutParams());
                videoFrame.getLayoutParams().height = normalHeight;
                videoFrame.setLayoutParams(videoFrame.getLayoutParams());
            }
            if (mediaController != null) {
                // Lets the controller adjust its own layout to the new orientation.
                mediaController.onOrientationChanged();
            }
        }
        super.onConfigurationChanged(newConfig);
    }
}
