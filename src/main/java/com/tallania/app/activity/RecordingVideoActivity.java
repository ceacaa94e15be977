/*
 * Plays a list of recorded videos from the intent in an IjkVideoView with a MediaController,
 * starting at the index it is given. loadVideoSource picks the path for the current quality, falls
 * back to the plain path, and adds a fixed base URL unless the videos are local. Player callbacks
 * switch among loading, buffering, error and playing layouts, restore the position saved by a
 * quality change, and move on when a video ends. Gestures drive seekByScroll, adjustVolume and
 * adjustBrightness, which share an overlay that a delayed handler message hides after the finger
 * lifts. On destroy, the current video of a remote list is saved to viewing history.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.easemob.util.DensityUtil;
import com.tallania.app.R;
import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.database.VideoHistoryDao;
import com.tallania.app.ijkplayer.IjkVideoView;
import com.tallania.app.ijkplayer.MediaController;
import com.tallania.app.ijkplayer.PlayerControlCallback;
import com.tallania.app.popup.VideoItemClickListener;
import com.tallania.app.popup.VideoListPopup;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.DateUtils;
import com.tallania.app.utils.LogUtils;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class RecordingVideoActivity extends BaseVideoActivity implements Handler.Callback, VideoItemClickListener,
		PlayerControlCallback, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
	MediaController mediaController;
	private AudioManager audioManager;
	private int maxVolume;

	private VideoListPopup playlistPopup;
	private FrameLayout failureLayout, videoMainLayout;
	TableLayout hudView;
	private Handler handler;
	/**
	 * Index into videoList of the playing video; every path and name lookup uses it, so it must
	 * stay inside the list.
	 */
	private int playPosition = 0; // 当前视频的index
	/**
	 * A MediaController quality constant, or -1 for the plain video path.
	 */
	private int quality = -1; // 当前视频的清晰度
	/**
	 * -1 means no baseline yet, so the next volume gesture reads the stream volume;
	 * scheduleOverlayHide sets it back to -1.
	 */
	private int currentVolume = -1; // 当前设备的音量
	/**
	 * Uses the same -1 sentinel as currentVolume, here for the window brightness baseline.
	 */
	private float brightness = -1F; // 当前应用程序的亮度
	/**
	 * Target position in milliseconds, built up by seekByScroll and applied when the finger lifts;
	 * duration bounds it.
	 */
	long seekPosition;
	long duration;
	private GestureDetector gestureDetector;
	private View operationOverlay;
	private ImageView operationBg;
	private TextView operationPercent;
	private TextView retryButton;
	private TextView speedText;
	int touchSlop;
	private ArrayList<DirectoryRecord> videoList;
	private Boolean prepared = false;
	/**
	 * Set false at buffering start and true at buffering end; onBufferingUpdate writes the speed
	 * text only while it is false.
	 */
	private Boolean buffering = false;
	/**
	 * Turned off by an error or timeout so gestures stop acting on a failed player.
	 */
	Boolean gestureEnabled = true;
	/**
	 * Seek bar progress saved by a quality change. It is applied and cleared at the next buffering
	 * end; 0 means nothing to restore.
	 */
	private long resumePosition = 0;
	/**
	 * Playback position at the previous buffering update, used to compute the speed text.
	 */
	private long lastBufferPosition = 0;
	private FrameLayout loadingLayout;
	private LinearLayout loadingView;
	private Boolean isLocal;
	/**
	 * True once a horizontal scroll has moved seekPosition, until ACTION_UP performs the seek.
	 */
	private boolean seeking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBarEnabled = false;
		// Passing this as the callback sends the delayed overlay-hide message to handleMessage.
		handler = new Handler(this);
		// Read before initStatusBar, because loadVideoSource, called at its end, branches on it.
		isLocal = getIntent().getBooleanExtra("isLocal", false);
		setContentView(R.layout.recording_video);
		portraitLocked = false;// 设置竖屏状态标志
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		initStatusBar();
	}

	private void initStatusBar() {
		ViewConfiguration configuration = ViewConfiguration.get(this);
		failureLayout = (FrameLayout) findViewById(R.id.video_loading_failure);
		videoMainLayout = (FrameLayout) findViewById(R.id.videoMain);
		touchSlop = configuration.getScaledTouchSlop();

		// videoList must hold an entry at playPosition, or the lookups below throw.
		videoList = getIntent().getParcelableArrayListExtra("videoList");
		hudView = (TableLayout) findViewById(R.id.hud_view);
		playPosition = getIntent().getIntExtra("playPosition", 0);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		loadingView = (LinearLayout) findViewById(R.id.ll_loading);
		speedText = (TextView) findViewById(R.id.tv_percent);
		showVideoView();
		videoView = (IjkVideoView) findViewById(R.id.videoView);
		LogUtils.log("recording----------" + videoList.get(playPosition));
		mediaController = new MediaController(this);
		mediaController.setmMediaPlayerControlOther(this);
		mediaController.setFileName(videoList.get(playPosition).getVideoName());
		videoView.setMediaController(mediaController);
		videoView.setHudView(hudView);
		videoView.requestFocus();
		videoView.setKeepScreenOn(true);// 保持屏幕常亮的
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnBufferUpdateListener(this);
		operationOverlay = findViewById(R.id.operation_volume_brightness);
		operationBg = (ImageView) findViewById(R.id.operation_bg);
		operationPercent = (TextView) findViewById(R.id.operation_percent);
		retryButton = (TextView) findViewById(R.id.videoRequestRetry);
		retryButton.setOnClickListener(new RecordingVideoStartListener(this));
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		gestureDetector = new GestureDetector(this, new RecordingGestureListener(this));

		playlistPopup = new VideoListPopup(this, videoList, playPosition);
		playlistPopup.setOnVideoItemClickListener(this);
		// A controller with no quality chosen reports -1, and playback then starts at high
		// quality.
		quality = mediaController.getCurrentQuality() == -1 ? MediaController.QUALITY_HIGH : mediaController
				.getCurrentQuality();// 切换清晰度的判断
		// Runs last because it needs the controller, the video view and quality set above.
		loadVideoSource();
	}

	final void loadVideoSource() {
		String videoPath;
		// Example: with QUALITY_MIDDLE and an empty middle path, the plain video path plays
		// instead. -1 or any other value uses the plain path.
		switch (quality) {
		case MediaController.QUALITY_MIDDLE:
			videoPath = TextUtils.isEmpty(videoList.get(playPosition).getMiddle()) ? videoList.get(playPosition)
					.getVideoPath() : videoList.get(playPosition).getMiddle();
			break;
		case MediaController.QUALITY_HIGH:
			videoPath = TextUtils.isEmpty(videoList.get(playPosition).getHigh()) ? videoList.get(playPosition)
					.getVideoPath() : videoList.get(playPosition).getHigh();
			break;
		case MediaController.QUALITY_HIGHER:
			videoPath = TextUtils.isEmpty(videoList.get(playPosition).getHigher()) ? videoList.get(playPosition)
					.getVideoPath() : videoList.get(playPosition).getHigher();
			break;
		default:
			videoPath = videoList.get(playPosition).getVideoPath();
		}
		prepared = false;
		// Remote lists tell the controller which quality sources this video lacks; a local file
		// has one path, so all three are reported missing.
		if (!isLocal) {
			mediaController.setMissingQualities(isMiddleMissing(), isHighMissing(), isHigherMissing());
			videoView.setVideoPath("http://www.edu-portal.example/" + videoPath);
		} else {
			mediaController.setMissingQualities(true, true, true);
			videoView.setVideoPath(videoPath);
		}
		videoView.start();
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		if (mediaController != null && videoView != null) {
			// Moves to the next video while one remains and closes after the last, whereas
			// onNextVideo wraps round to the first.
			if (playPosition < videoList.size() - 1) {
				playPosition++;
				switchVideo();
				if (playlistPopup.isShowing()) {
					if (playlistPopup != null) {
						playlistPopup.setSelectedPosition(playPosition);
					}
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		showErrorView();
		gestureEnabled = false;
		// Returning true reports the error as handled by this listener.
		return true;
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		if (!buffering) {
			// Shows the absolute change in playback position since the last update as a size per
			// second; positions 12000 then 15000 give formatSize(3000).
			long currentPosition = mp.getCurrentPosition();
			speedText.setText(CacheUtil.formatSize(Math.abs(currentPosition - lastBufferPosition)) + "/s");
			lastBufferPosition = currentPosition;
		}
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		switch (what) {
		case -110: // 超时
			gestureEnabled = false;
			showErrorView();
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			buffering = false;
			showBufferingView();
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			buffering = true;
			hideLoadingViews();
			// The progress saved by onQualityChanged is sought to once the new source has
			// buffered, then cleared so later buffering ends do not jump back.
			if (resumePosition != 0) {
				mediaController.seekTo(resumePosition);
				resumePosition = 0;
				mp.start();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		hideLoadingViews();
		prepared = true;
		mp.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureEnabled) {
			// Gestures the detector consumes stop here. Otherwise only ACTION_UP is handled: it
			// starts the overlay hide and commits any pending seek.
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			}

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				scheduleOverlayHide();
				if (seeking) {
					videoView.seekTo(seekPosition);
					seeking = false;
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private void scheduleOverlayHide() {
		// Clearing both baselines makes the next gesture read fresh values. Removing message 0
		// first restarts the 500 ms timer, so the overlay stays up until half a second after the
		// last lift.
		currentVolume = -1;
		brightness = -1F;
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 横向滑动调整播放位置，每次 3 秒
	 * */
	void seekByScroll(float distanceX) {
		// Scrolls under 2 dp either way leave seekPosition as it is but still mark a seek. A
		// positive distanceX steps back 3 s, stopping at 0.
		if (distanceX >= DensityUtil.dip2px(this, 2)) {
			operationBg.setImageResource(R.drawable.mv_player_backward);
			operationOverlay.setVisibility(View.VISIBLE);
			if (seekPosition > 3 * 1000) {
				seekPosition -= 3 * 1000;
			} else {
				seekPosition = 0;
			}
		} else if (distanceX <= -DensityUtil.dip2px(this, 2)) {
			operationBg.setImageResource(R.drawable.mv_player_forward);
			operationOverlay.setVisibility(View.VISIBLE);
			// Steps forward 3 s unless within 16 s of the end, then jumps to 10 s before the end;
			// with duration 60000, 45000 becomes 50000 and 40000 becomes 43000.
			if (seekPosition < duration - 16 * 1000) {
				seekPosition += 3 * 1000;
			} else {
				seekPosition = duration - 10 * 1000;
			}
		}
		// Covers videos shorter than 10 s, where duration minus 10000 is negative.
		if (seekPosition < 0) {
			seekPosition = 0;
		}
		operationPercent.setText(DateUtils.formatDuration(seekPosition) + "/"
				+ DateUtils.formatDuration(duration));
		seeking = true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only message 0 is ever sent, so any message hides the overlay.
		operationOverlay.setVisibility(View.GONE);
		return false;
	}

	/**
	 * percent is a fraction of the full range, added to the baseline taken at the start of the
	 * gesture.
	 */
	void adjustVolume(float percent) {

		if (currentVolume == -1) {
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (currentVolume < 0) {
				currentVolume = 0;
			}
			operationBg.setImageResource(R.drawable.mv_volume_float);
			operationOverlay.setVisibility(View.VISIBLE);
		}

		// If the overlay was hidden while a baseline was kept, the volume is read again and the
		// overlay shown.
		if (operationOverlay.getVisibility() == View.GONE) {
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			operationBg.setImageResource(R.drawable.mv_volume_float);
			operationOverlay.setVisibility(View.VISIBLE);
		}

		// Example: maxVolume 15, baseline 6 and percent 0.2 give 3 + 6 = 9, clamped to
		// 0..maxVolume.
		int index = (int) (maxVolume * percent) + currentVolume;
		if (index > maxVolume) {
			index = maxVolume;
		} else if (index < 0) {
			index = 0;
		}

		// 变更声音
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		// 变更进度条

		String volume = String.valueOf(((float) currentVolume / maxVolume + percent) * 100 < 0 ? 0 : ((float) currentVolume
				/ maxVolume + percent) * 100 > 100 ? 100 : ((float) currentVolume / maxVolume + percent) * 100);
		// The clamped percentage is a float, so its string holds a dot, as in 60.0 for the example
		// above; the part before the dot gives 60%.
		operationPercent.setText(volume.substring(0, volume.indexOf(".")) + "%");
	}

	void adjustBrightness(float percent) {
		if (brightness < 0) {
			// A negative window value (no override) or zero starts from 0.5; the 0.01 floor keeps
			// the screen from going fully dark.
			brightness = getWindow().getAttributes().screenBrightness;
			if (brightness <= 0.00f) {
				brightness = 0.50f;
			}
			if (brightness < 0.01f) {
				brightness = 0.01f;
			}

			operationBg.setImageResource(R.drawable.mv_bright_front_img);
			operationOverlay.setVisibility(View.VISIBLE);
		}

		if (operationOverlay.getVisibility() == View.GONE) {
			operationBg.setImageResource(R.drawable.mv_bright_front_img);
			operationOverlay.setVisibility(View.VISIBLE);
		}

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Example: baseline 0.5 and percent 0.3 give 0.8, shown as 80%; results are clamped to
		// 0.01..1.
		layoutParams.screenBrightness = brightness + percent;

		if (layoutParams.screenBrightness > 1.f) {
			layoutParams.screenBrightness = 1.f;
		} else if (layoutParams.screenBrightness < 0.01f) {
			layoutParams.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(layoutParams);
		String value = String.valueOf((int) (layoutParams.screenBrightness * 100))
				+ "%";
		if (layoutParams.screenBrightness == 1) {
			value = "100%";
		}
		operationPercent.setText(value);
	}

	@Override
	public void refreshPlaylist() {
		if (playlistPopup != null) {
			playlistPopup.setSelectedPosition(playPosition);// 展示当前播放视频的下标
			playlistPopup.toggle(videoView);// 展示列表
		}
	}

	@Override
	public void onPlaylistDismiss() {

	}

	@Override
	public void onPlaylistCancel() {

	}

	@Override
	public void onQualityChanged(int quality) {
		// Each branch records the new quality even when that source is empty. It reloads only when
		// the source exists, saving seek bar progress for onInfo to restore; the default branch
		// returns to the plain path.
		if (this.quality != quality) {
			switch (quality) {
			case MediaController.QUALITY_MIDDLE:
				this.quality = MediaController.QUALITY_MIDDLE;
				if (!TextUtils.isEmpty(videoList.get(playPosition).getMiddle())) {
					resumePosition = mediaController.getSeekBarProgress();
					showVideoView();
					videoMainLayout.setVisibility(View.GONE);
					loadVideoSource();
				}
				break;
			case MediaController.QUALITY_HIGH:
				this.quality = MediaController.QUALITY_HIGH;
				if (!TextUtils.isEmpty(videoList.get(playPosition).getHigh())) {
					resumePosition = mediaController.getSeekBarProgress();
					showVideoView();
					videoMainLayout.setVisibility(View.GONE);
					loadVideoSource();
				}
				break;
			case MediaController.QUALITY_HIGHER:
				this.quality = MediaController.QUALITY_HIGHER;
				if (!TextUtils.isEmpty(videoList.get(playPosition).getHigher())) {
					resumePosition = mediaController.getSeekBarProgress();
					showVideoView();
					videoMainLayout.setVisibility(View.GONE);
					loadVideoSource();
				}
				break;
			default:
				this.quality = -1;
				if (!TextUtils.isEmpty(videoList.get(playPosition).getVideoPath())) {
					resumePosition = mediaController.getSeekBarProgress();
					showVideoView();
					videoMainLayout.setVisibility(View.GONE);
					loadVideoSource();
				}
			}
		}
	}

	@Override
	public void onShare() {
		showShareDialog();
	}

	@Override
	public void onNextVideo() {
		// Wraps from the last video back to the first.
		playPosition++;
		if (playPosition == videoList.size()) {
			playPosition = 0;
		}

		if (mediaController != null && videoView != null) {
			this.switchVideo();
		}
	}

	@Override
	public void onVideoItemClick(int index) {
		this.selectVideo(index);
	}

	private void selectVideo(int index) {
		// Choosing the video that is already playing does nothing.
		if (mediaController != null && videoView != null && playPosition != index) {
			playPosition = index;
			this.switchVideo();
		}
	}

	private void switchVideo() {

		showVideoView();
		mediaController.setFileName(videoList.get(playPosition).getVideoName());
		videoMainLayout.setVisibility(View.GONE);
		loadVideoSource();

		// Cleared after loading so a position saved for the previous video is not sought to in the
		// new one, and the speed text counts from 0.
		resumePosition = 0;
		lastBufferPosition = 0;
		prepared = false;
	}

	/**
	 * 分享模块
	 * */
	private void showShareDialog() {
		// Builds a share panel with a fixed title, text, image path and links, then shows it.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl("http://sharesdk.cn");
		oks.setText("我是分享文本");
		oks.setImagePath("/sdcard/test.jpg");
		oks.setUrl("http://sharesdk.cn");
		oks.setComment("我是测试评论文本");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		oks.show(this);
	}

	// 统一加载试图
	final void showVideoView() {
		// Shows the full loading layout over the video area before a source loads; failure and
		// buffering views are hidden.
		failureLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
        videoMainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
	}

	private void showBufferingView() {
		// Shows an inline buffering indicator over the visible video in place of the full loading
		// layout.
		loadingLayout.setVisibility(View.GONE);
		failureLayout.setVisibility(View.GONE);
		videoMainLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	private void showErrorView() {
		// Leaves only the failure layout, which holds the retry button.
		videoMainLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		failureLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	private void hideLoadingViews() {
		// Leaves only the video area visible, once playback is prepared or buffering ends.
		loadingLayout.setVisibility(View.GONE);
		failureLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		videoMainLayout.setVisibility(View.VISIBLE);
	}

	// 判断三个清晰度是否有按钮
	private boolean isMiddleMissing() {
		// True means the current video has no path for that quality; the three results go to the
		// controller.
		return isPathEmpty(videoList.get(playPosition).getMiddle());
	}

	private boolean isHighMissing() {
		return isPathEmpty(videoList.get(playPosition).getHigh());
	}

	private boolean isHigherMissing() {
		return isPathEmpty(videoList.get(playPosition).getHigher());
	}

	private boolean isPathEmpty(String path) {
		return TextUtils.isEmpty(path);
	}

	@Override
	protected void onDestroy() {
		// Local playback is not recorded, and history is saved before super.onDestroy.
		if (!isLocal) {
			saveHistory();
		}
		super.onDestroy();
	}

	// 存储视频 历史记录
	private void saveHistory() {
		// Combines intent extras for the whole set with fields of the item at playPosition, so the
		// entry reflects the video playing on exit.
		VideoHistory videoHistory = new VideoHistory();
		videoHistory.setVideoName(getIntent().getStringExtra("videoName"));
		videoHistory.setVideoUrl(videoList.get(playPosition).getVideoPath());
		videoHistory.setCoverPic(getIntent().getStringExtra("coverPic"));
		videoHistory.setVideoPointName(videoList.get(playPosition).getVideoName());
		videoHistory.setVideoCode(getIntent().getStringExtra("videoCode"));
		videoHistory.setUserCode(videoList.get(playPosition).getUserCode());
		videoHistory.setVideoAbstruct(getIntent().getStringExtra("videoAbstruct"));
		videoHistory.setPrice(getIntent().getDoubleExtra("price", 0));
		videoHistory.setStudyNum(getIntent().getStringExtra("studyNumber"));
		new VideoHistoryDao(this).saveHistory(videoHistory);
	}
}
