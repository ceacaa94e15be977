/*
 * Plays a live stream in an IjkVideoView under a danmaku overlay and a chat view, with touch
 * gestures for volume and brightness and a button that switches orientation. onCreate reads the
 * DirectoryLive extra, sets the layout and calls initViews, which wires every listener and starts
 * the player on the stream path. Player info callbacks move the screen among four overlay states
 * through the show* methods. The two brightness and volume methods share the savedVolume and
 * savedBrightness baselines, which scheduleHideOperation resets on each touch release. The
 * lifecycle methods show, hide and clear the danmaku view.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.opendanmaku.DanmakuView;
import com.tallania.app.R;
import com.tallania.app.bean.DirectoryLive;
import com.tallania.app.ijkplayer.IjkVideoView;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.ChatViewSignalA;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Android直播播放界面..
 */
public class LiveVideoActivity extends BaseVideoActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener {
    private RelativeLayout mainLayout;
    LinearLayout videoTitleLayout;
    LinearLayout videoBottomLayout;
    Boolean isTouchEnabled = true;
    Boolean isSeekable = true;
    /**
     * Scaled minimum drag distance from ViewConfiguration, read in initViews.
     */
    int touchSlop;
    private FrameLayout loadingDialog;
    /**
     * 视图加载层..
     **/
    private FrameLayout videoLayout;
    private LinearLayout loadingLayout;
    private FrameLayout loadFailureLayout;
    private TextView percentText;
    private TextView retryText;
    private View volumeBrightnessLayout;
    private ImageView operationIcon;
    private TextView operationPercent;
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * -1 means no baseline yet: adjustBrightness then reads the window brightness before applying
     * the first delta of a gesture.
     */
    private float savedBrightness = -1f;
    private Handler handler;
    private FrameLayout container;
    private ImageView landscapeButton;
    private ImageView backButton;
    TextView fileNameText;
    ChatViewSignalA chatView;
    private LinearLayout inputLayout;
    EditText inputEditText;
    private Button sendButton;
    /***
     * 直播信息..
     */
    DirectoryLive directoryLive;
    /**
     * Static, so it is shared by all instances; set to "" when no live info arrived.
     */
    public static String directCode;
    /**
     * 隐藏音量/亮度界面的Handler..
     */
    private Handler hideHandler;
    private GestureDetector gestureDetector;
    /**
     * -1 means no baseline yet: adjustVolume then reads the current music-stream volume before
     * applying the first delta.
     */
    private int savedVolume = -1;
    final Runnable hideControlsTask = new HideControlsRunnable(this);
    DanmakuView danmakuView;
    boolean isVideoReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarEnabled = false;
        statusBarInit = false;
        directoryLive = getIntent().getParcelableExtra("liveInfo");
        // When the extra is missing the activity finishes, but onCreate still runs on, so the null
        // checks in initViews keep the title and stream path empty instead of dereferencing null.
        directCode = (directoryLive == null) ? "" : getIntent().getStringExtra("directCode");
        if (directoryLive == null) {
            finish();
        }
        portraitLocked = true;
        handler = new Handler(getMainLooper());
        setContentView(R.layout.activity_live_video);
        danmakuView = (DanmakuView) findViewById(R.id.danmakuView);
        initViews(); /** 初始化界面..**/
    }

    @Override
    protected void onResume() {
        super.onResume();
        danmakuView.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏弹幕..
        danmakuView.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理资源。
        danmakuView.clear();
    }

    /*****
     * 初始化界面..
     */
    private void initViews() {
        // 获取Activity Touch 事件 up or down 最短距离。
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        hideHandler = new Handler(this);
        gestureDetector = new GestureDetector(this, new LiveGestureListener(this));
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        // 加载失败图层..
        loadFailureLayout = (FrameLayout) findViewById(R.id.video_loading_failure);
        // 加载中图层..
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        // 加载中进度(百分比)..
        percentText = (TextView) findViewById(R.id.tv_percent);
        // 视频加载时的图层..
        videoLayout = (FrameLayout) findViewById(R.id.cl_video);
        //播放器。
        videoView = (IjkVideoView) findViewById(R.id.videoView);
        //播放器容器..
        container = (FrameLayout) this.findViewById(R.id.container);
        //聊天界面..
        chatView = (ChatViewSignalA) findViewById(R.id.id_chatView);
        //底部控制栏..
        videoBottomLayout = (LinearLayout) findViewById(R.id.videoView_bottom);
        //输入框外层容器..
        inputLayout = (LinearLayout) findViewById(R.id.ll_input);
        //输入框..
        inputEditText = (EditText) findViewById(R.id.et_input);
        inputEditText.setOnFocusChangeListener(new LiveVideoFocusListener(this));
        inputEditText.setOnEditorActionListener(new LiveVideoEditorActionListener(this));
        //返回//视频标题..
        videoTitleLayout = (LinearLayout) findViewById(R.id.video_title_and_back);
        //聊天模块..
        chatView.attachActivity(this);
        chatView.setOnMessageListener(new LiveDanmakuListener(this));
        Switch danmuSwitch = (Switch) findViewById(R.id.switch1);
        danmuSwitch.setOnCheckedChangeListener(new LiveDanmakuToggleListener(this));
        danmuSwitch.setChecked(true);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        chatView.requestFocus();
        loadingDialog = (FrameLayout) findViewById(R.id.loading_dialoag);
        loadingDialog.setVisibility(View.VISIBLE);
        fileNameText = (TextView) findViewById(R.id.mediacontroller_file_name);
        //容器默认高度..
        container.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * 2 / 5;
        container.setLayoutParams(container.getLayoutParams());
        landscapeButton = (ImageView) findViewById(R.id.mediacontroller_landscape);
        landscapeButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.video_play_back);
        backButton.setOnClickListener(this);
        ///调节声音//亮度界面..
        volumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
        operationIcon = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (TextView) findViewById(R.id.operation_percent);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        retryText = (TextView) findViewById(R.id.videoRequestRetry);
        retryText.setOnClickListener(new LiveVideoPlayClickListener(this));
        fileNameText.setText((directoryLive == null) ? "" : directoryLive.getTitle());
        videoView.requestFocus();
        videoView.setKeepScreenOn(true);
        videoView.setOnPreparedListener(new LivePreparedListener(this));
        videoView.setOnErrorListener(new LiveErrorListener(this));
        mainLayout.setOnTouchListener(this);
        // The stream URL is the live address and the video path joined by "/".
        videoView.setVideoPath((directoryLive == null) ? "" : directoryLive.getLiveAddress() + "/" + directoryLive.getVideoPath());
        danmakuView.show();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // Only values up to 100 are shown, so the label never reads above "100%".
        if (percent <= 100) {
            percentText.setText(percent + "%");
        }
    }

    /**
     * -110: 超时
     * MEDIA_INFO_BUFFERING_START = 701;
     * MEDIA_INFO_BUFFERING_END = 702;
     *
     * @param iMediaPlayer 播放器
     * @param what         对应状态机
     * @param extra        额外信息
     * @return 处理结果
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case -110:
                // After a timeout, touch handling is switched off, so onTouch ignores gestures
                // from then on.
                isTouchEnabled = false;
                showFailure();
                break;
            case 701:
                showBuffering();
                break;
            case 702:
                showPlayback();
                break;
        }
        // Returning false leaves the event unconsumed for any other handling.
        return false;
    }


    /**
     * 展示控制图层..
     */
    final void showControls() {
        videoTitleLayout.setVisibility(View.VISIBLE);
        videoBottomLayout.setVisibility(View.VISIBLE);
        if (isLandscape()) {
            inputLayout.setVisibility(View.VISIBLE);
        } else {
            inputLayout.setVisibility(View.INVISIBLE);
        }
        // Removing the pending task first restarts the 4 s countdown, so repeated calls keep the
        // controls up until 4 s after the last one.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 4000);
    }

    public boolean isLandscape() {
        final int orientation = getResources().getConfiguration().orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean notPortrait = orientation != Configuration.ORIENTATION_PORTRAIT;
        // Only ORIENTATION_LANDSCAPE yields true; portrait and every other orientation fall
        // through to false.
        if (landscape) {
            // 横屏..
            return true;
        } else if (notPortrait) {
            // 其他方向..
        } else {
            // 竖屏幕..
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isTouchEnabled) {
            // A gesture the detector consumes ends handling here, so the ACTION_UP check below
            // runs only for events it did not take.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // Each finger lift clears both baselines and queues the overlay to hide.
                    scheduleHideOperation();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 延迟隐藏音量/亮度界面..
     */
    private void scheduleHideOperation() {
        savedVolume = -1;
        savedBrightness = -1;
        // Dropping the queued message before sending a new one restarts the 500 ms delay, so the
        // overlay hides 500 ms after the last release.
        hideHandler.removeMessages(0);// 移除待处理的隐藏消息
        hideHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 隐藏音量/亮度界面..
     *
     * @param msg 消息
     * @return true/false
     */
    @SuppressWarnings("ALL")
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on hideHandler for the delayed message 0 and only hides the volume/brightness
        // overlay.
        volumeBrightnessLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * 调节系统声音..
     *
     * @param percent 百分比
     */
    @SuppressWarnings("ALL")
    void adjustVolume(float percent) {
        // The first call of a gesture takes the current volume as its base, so percent is a change
        // relative to where the gesture began, not an absolute level.
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) {
                savedVolume = 0;
            }
            operationIcon.setImageResource(R.drawable.mv_volume_float);
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        // If the overlay was hidden while the baseline survived, the base is re-read and the
        // overlay shown again.
        if (volumeBrightnessLayout.getVisibility() == View.GONE) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            operationIcon.setImageResource(R.drawable.mv_volume_float);
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
        }

        // percent is a fraction of the full range. With maxVolume 15, base 6 and percent 0.2:
        // index = (int)(0.2 * 15) + 6 = 9, then clamped to 0..maxVolume.
        int index = (int) (percent * maxVolume) + savedVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // The label is computed apart from the index: 6 / 15 + 0.2 = 0.6, times 100 gives 60.0,
        // clamped to 0..100.
        float p = (float) savedVolume / maxVolume + percent;
        p = p * 100 < 0 ? 0 : p * 100 > 100 ? 100 : p * 100;

        // Text before the "." of the float string becomes the label, e.g. "60.0" gives "60%".
        operationPercent.setText((String.valueOf(p)).substring(0, (String.valueOf(p)).indexOf(".")) + "%");
        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * 调节屏幕亮度
     *
     * @param percent 百分比
     */
    @SuppressWarnings("ALL")
    void adjustBrightness(float percent) {
        // A negative baseline starts a new gesture. A window brightness of 0 or below (e.g. the
        // default) is replaced by 0.5, so the delta applies from mid-level.
        if (savedBrightness < 0) {
            savedBrightness = getWindow().getAttributes().screenBrightness;
            if (savedBrightness <= 0.00f) {
                savedBrightness = 0.50f;
            }
            if (savedBrightness < 0.01f) {
                savedBrightness = 0.01f;
            }
            operationIcon.setImageResource(R.drawable.mv_bright_front_img);
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        if (volumeBrightnessLayout.getVisibility() == View.GONE) {
            operationIcon.setImageResource(R.drawable.mv_bright_front_img);
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Base plus delta, clamped to 0.01..1.0; e.g. base 0.5 and percent 0.3 give 0.8.
        lpa.screenBrightness = savedBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        //改变播放的界面亮度。
        getWindow().setAttributes(lpa);
        // 1.0 shows "100%". Otherwise the first two characters of brightness * 100 are used, e.g.
        // 80.0 gives "80%". If those two hold a ".", as 5.0 gives "5.", only the first character
        // is kept: "5%".
        operationPercent.setText(lpa.screenBrightness == 1.0f ? "100%" : (String.valueOf(lpa.screenBrightness * 100).substring(0, 2) + "%").contains(".") ? String.valueOf(lpa.screenBrightness * 100).substring(0, 1) + "%" : String.valueOf(lpa.screenBrightness * 100).substring(0, 2) + "%");
    }

    /***
     * 监听视频按钮点击事件..
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                String msg = inputEditText.getText().toString();
                // The typed text goes to the chat view, the box is cleared, and the title and
                // bottom bars are hidden.
                chatView.sendMessage(msg);
                inputEditText.setText("");
                videoTitleLayout.setVisibility(View.GONE);
                videoBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.video_play_back:
                // In landscape, back first returns to portrait; only in portrait does it close the
                // activity.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    finish();
                }
                break;
            case R.id.mediacontroller_landscape:
                // Toggles orientation from the current configuration and swaps the button icon to
                // match the next state.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  //如果为竖屏
                    setRequestedOrientation(0);
                    landscapeButton.setImageDrawable(getResources().getDrawable(R.drawable.video_to_portrait));
                } else {
                    // 横屏
                    setRequestedOrientation(1);
                    landscapeButton.setImageDrawable(getResources().getDrawable(R.drawable.video_to_fullscreen));
                }
                break;
        }
    }

    /**
     * 手机横竖屏幕切换效果..
     *
     * @param newConfig 配置参数
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the keyboard, makes the window fullscreen and stretches the container to
        // screen height. Any other orientation restores the window flags and the
        // two-fifths-of-width height used in initViews.
        if (videoView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//如果为横屏
                if (chatView.getInputEditText() != null) {
                    KeyboardUtils.hideKeyboard(chatView.getInputEditText(), this);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 清除当前Window的属性标签
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 添加新的窗口标签
                container.getLayoutParams().height = ScreenUtils.getScreenHeight(this);
                container.setLayoutParams(container.getLayoutParams());
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                container.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * 2 / 5;
                container.setLayoutParams(container.getLayoutParams());
            }
        }
        super.onConfigurationChanged(newConfig);
    }



    /**
     * 显示加载对话框..
     */
    final void showPlayer() {
        // Loading state: shows the video layer and the loading dialog, and hides the failure and
        // buffering layers.
        loadFailureLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        loadingDialog.setVisibility(View.VISIBLE);
    }

    /**
     * 缓冲视频..
     */
    private void showBuffering() {
        // Buffering state (info 701): shows the video and buffering layers, and hides the dialog
        // and failure layers.
        loadingDialog.setVisibility(View.GONE);
        loadFailureLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示失败..
     */
    final void showFailure() {
        // Failure state: only the failure layer stays visible.
        videoLayout.setVisibility(View.GONE);
        loadingDialog.setVisibility(View.GONE);
        loadFailureLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 展示播放..
     */
    final void showPlayback() {
        // Playing state (info 702): only the video layer stays visible.
        loadingDialog.setVisibility(View.GONE);
        loadFailureLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
    }
}
