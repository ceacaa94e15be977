/*
 * Builds a video control overlay entirely in code: a top bar with the file name and a bottom bar
 * holding play/pause, next, elapsed time, a seek bar scaled to 0..SEEK_MAX, duration, and quality,
 * list, share and fullscreen text buttons. show() makes it visible, refreshes progress, and queues
 * the progress runnable plus a delayed hide runnable. hide() cancels both and notifies listeners.
 * Playback goes through the attached IjkVideoView, while next, quality, list, share and
 * start/pause events go to PlayerControlCallback, which is null-checked before each use. Every
 * click re-shows the bar, which restarts the hide timer.
 */
package com.tallania.app.ijkplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 视频播放控制条：上方标题；下方 播放/暂停、下一个、进度、时间、清晰度、列表、分享、全屏。
 * 由 IjkVideoView.setMediaController 挂到播放器上。
 */
public class MediaController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Quality codes passed to onQualityChanged and returned by getCurrentQuality. nextQuality
     * cycles through them in the order MIDDLE, HIGH, HIGHER.
     */
    public static final int QUALITY_MIDDLE = 10101;
    public static final int QUALITY_HIGH = 10103;
    public static final int QUALITY_HIGHER = 10107;

    /**
     * Auto-hide delay in milliseconds used by show() with no argument and after clicks or seeks.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Seek bar progress runs 0..SEEK_MAX and maps linearly onto 0..duration, so one step is
     * duration/1000 ms.
     */
    private static final int SEEK_MAX = 1000;

    private IjkVideoView player;
    private PlayerControlCallback controlCallback;
    private PlayerControlListener hiddenListener;
    private PlayerHideListener playingListener;

    private final TextView fileNameView;
    private final ImageButton playPauseButton;
    private final ImageButton nextButton;
    private final SeekBar seekBar;
    private final TextView currentTimeView;
    private final TextView durationView;
    private final TextView qualityView;
    private final TextView playlistView;
    private final TextView shareView;
    private final TextView landView;

    /**
     * Set by show() and cleared by hide(). ProgressUpdateRunnable stops rescheduling itself once
     * it is false.
     */
    private boolean showing;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * leaves the views alone so the thumb stays where the finger put it.
     */
    private boolean dragging;
    // 用户选的清晰度，-1 表示还没选过
    private int currentQuality = -1;
    /**
     * All three start true, so the quality button stays hidden and nextQuality returns the current
     * value until setMissingQualities reports an available quality.
     */
    private boolean middleMissing = true;
    private boolean highMissing = true;
    private boolean higherMissing = true;

    /**
     * Both runnables run on this view's message queue. show() removes each one before posting it
     * again, so at most one copy of each stays queued.
     */
    private final Runnable hideRunnable = new ControllerHideRunnable(this);
    private final Runnable progressRunnable = new ProgressUpdateRunnable(this);

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Eight density-independent pixels converted to pixels; for example, a density of 2.0
        // gives 16 px.
        int padding = (int) (8 * density);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x88000000);
        topBar.setPadding(padding, padding, padding, padding);
        fileNameView = createText(context);
        topBar.addView(fileNameView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x88000000);
        bottomBar.setPadding(padding, 0, padding, 0);

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(this);
        bottomBar.addView(playPauseButton);

        nextButton = new ImageButton(context);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setImageResource(android.R.drawable.ic_media_next);
        nextButton.setOnClickListener(this);
        bottomBar.addView(nextButton);

        currentTimeView = createText(context);
        currentTimeView.setText(formatTime(0));
        bottomBar.addView(currentTimeView);

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(this);
        // Zero width with weight 1 lets the seek bar take all the width the other bottom-bar items
        // leave over.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        durationView = createText(context);
        durationView.setText(formatTime(0));
        bottomBar.addView(durationView);

        qualityView = createText(context);
        qualityView.setPadding(padding, padding, padding, padding);
        // The initial label is HIGH's name, which matches how nextQuality treats an unchosen
        // quality (-1) as HIGH.
        qualityView.setText(qualityName(QUALITY_HIGH));
        qualityView.setOnClickListener(this);
        // Stays hidden until setMissingQualities reports at least one available quality.
        qualityView.setVisibility(GONE);
        bottomBar.addView(qualityView);

        playlistView = createText(context);
        playlistView.setPadding(padding, padding, padding, padding);
        playlistView.setText("列表");
        playlistView.setOnClickListener(this);
        bottomBar.addView(playlistView);

        shareView = createText(context);
        shareView.setPadding(padding, padding, padding, padding);
        shareView.setText("分享");
        shareView.setOnClickListener(this);
        bottomBar.addView(shareView);

        landView = createText(context);
        landView.setPadding(padding, padding, padding, padding);
        landView.setOnClickListener(this);
        // Stays hidden until setLandButtonShow(true). updateLandButton sets its label from the
        // current orientation.
        landView.setVisibility(GONE);
        bottomBar.addView(landView);
        updateLandButton();

        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The controller starts hidden with showing false. The first show() call makes it visible.
        setVisibility(GONE);
    }

    private TextView createText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(13);
        return view;
    }

    void setMediaPlayer(IjkVideoView player) {
        this.player = player;
        // Syncs the icon with the newly attached player. A null player shows the play icon.
        updatePausePlay();
    }

    public void setmMediaPlayerControlOther(PlayerControlCallback callback) {
        controlCallback = callback;
    }

    /** 控制条隐藏后回调 */
    public void setOnHiddenListener(PlayerControlListener listener) {
        hiddenListener = listener;
    }

    /** 从控制条开始播放时回调 */
    public void setIsPlayingListener(PlayerHideListener listener) {
        playingListener = listener;
    }

    public void setFileName(String fileName) {
        fileNameView.setText(fileName);
    }

    /** 是否显示“全屏/退出全屏”按钮 */
    public void setLandButtonShow(boolean show) {
        landView.setVisibility(show ? VISIBLE : GONE);
    }

    /** 当前视频缺哪些清晰度；都缺时不显示清晰度按钮 */
    public void setMissingQualities(boolean middleMissing, boolean highMissing, boolean higherMissing) {
        this.middleMissing = middleMissing;
        this.highMissing = highMissing;
        this.higherMissing = higherMissing;
        // Hidden only when all three qualities are missing; any single available quality shows the
        // button.
        qualityView.setVisibility(middleMissing && highMissing && higherMissing ? GONE : VISIBLE);
    }

    /** 用户选的清晰度，没选过为 -1 */
    public int getCurrentQuality() {
        return currentQuality;
    }

    /** 进度条所在的播放位置（毫秒） */
    public long getSeekBarProgress() {
        long duration = player == null ? 0 : player.getDuration();
        // Converts thumb position back to milliseconds by multiplying before dividing. For
        // example, a duration of 120000 and progress 250 give 30000 ms. With no player, the
        // duration is 0, so the result is 0.
        return duration * seekBar.getProgress() / SEEK_MAX;
    }

    public void seekTo(long position) {
        player.seekTo(position);
        // Refreshes the bar right away instead of waiting for the next progress tick.
        setProgress();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** 显示控制条，timeout 毫秒后自动隐藏；0 表示一直显示 */
    public void show(int timeout) {
        // Only the first call changes visibility; later calls just refresh the views and restart
        // both timers.
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
        }
        setProgress();
        updatePausePlay();
        // Removing before posting keeps repeated show() calls from starting parallel progress
        // loops.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A timeout of 0 leaves no hide runnable queued, so the bar stays until hide() is called;
        // seek-bar dragging relies on this.
        if (timeout != 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public void hide() {
        // Returns early when already hidden, so the listeners are not notified twice.
        if (!showing) {
            return;
        }
        // Both runnables are cancelled so that a pending tick or hide cannot run after the bar is
        // gone.
        removeCallbacks(progressRunnable);
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        showing = false;
        if (hiddenListener != null) {
            hiddenListener.updateOverlayVisibility();
        }
        // Runs on every hide, including the automatic one from the hide runnable.
        if (controlCallback != null) {
            controlCallback.onPlaylistDismiss();
        }
    }

    /** 播放中则暂停，暂停中则继续播放 */
    public void doPauseResume() {
        // Branches on the player's state. Only the resume path calls hideOverlay on the playing
        // listener. Either way, the icon is refreshed afterwards.
        if (player.isPlaying()) {
            player.pause();
            if (controlCallback != null) {
                controlCallback.onPlayPaused();
            }
        } else {
            player.start();
            if (playingListener != null) {
                playingListener.hideOverlay();
            }
            if (controlCallback != null) {
                controlCallback.onPlayStarted();
            }
        }
        updatePausePlay();
    }

    /** 页面转屏后调用 */
    public void onOrientationChanged() {
        // Relabels the fullscreen button for the new orientation, then tells the page to cancel
        // its playlist.
        updateLandButton();
        if (controlCallback != null) {
            controlCallback.onPlaylistCancel();
        }
    }

    void onPlaybackCompleted() {
        updatePausePlay();
        if (controlCallback != null) {
            controlCallback.onPlayStopped();
        }
    }

    /** 更新进度条和时间，返回当前位置 */
    long setProgress() {
        // Returns 0 without touching the views when there is no player or the user is dragging.
        // ProgressUpdateRunnable then waits a full 1000 ms.
        if (player == null || dragging) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // For example, a position of 45000 and a duration of 180000 give 1000*45000/180000 = 250.
        // The product is computed in long before the cast. An unknown or zero duration gives 0.
        seekBar.setProgress(duration > 0 ? (int) (SEEK_MAX * position / duration) : 0);
        currentTimeView.setText(formatTime(position));
        durationView.setText(formatTime(duration));
        return position;
    }

    private void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateLandButton() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        landView.setText(landscape ? "退出全屏" : "全屏");
    }

    /**
     * Converts to whole seconds and then splits them. For example, 3725000 ms gives 3725 s, shown
     * as 1:02:05, and 65000 ms gives 01:05. Locale.US keeps the digits ASCII on any device locale.
     */
    private String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Any code other than MIDDLE or HIGHER, including -1, gets HIGH's label.
     */
    private String qualityName(int quality) {
        switch (quality) {
            case QUALITY_MIDDLE:
                return "标清";
            case QUALITY_HIGHER:
                return "超清";
            default:
                return "高清";
        }
    }

    // 按 标清 -> 高清 -> 超清 的顺序换到下一个有的清晰度
    private int nextQuality() {
        // Parallel arrays: missing[i] tells whether qualities[i] is unavailable.
        int[] qualities = {QUALITY_MIDDLE, QUALITY_HIGH, QUALITY_HIGHER};
        boolean[] missing = {middleMissing, highMissing, higherMissing};
        // -1, meaning nothing has been chosen yet, is treated as HIGH.
        int current = currentQuality == -1 ? QUALITY_HIGH : currentQuality;
        int index = 0;
        for (int i = 0; i < qualities.length; i++) {
            if (qualities[i] == current) {
                index = i;
            }
        }
        // Tries the following indexes with wraparound. Step 3 lands back on the current index, so
        // the current quality comes back when it is the only available one. For example, from HIGH
        // with HIGHER missing: step 1 hits index 2, which is missing, and step 2 gives MIDDLE.
        for (int step = 1; step <= qualities.length; step++) {
            int i = (index + step) % qualities.length;
            if (!missing[i]) {
                return qualities[i];
            }
        }
        // Reached only when all three qualities are missing.
        return current;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. Each branch falls through to show() at the end.
        if (v == playPauseButton) {
            doPauseResume();
        } else if (v == nextButton) {
            if (controlCallback != null) {
                controlCallback.onNextVideo();
            }
        } else if (v == qualityView) {
            // The field is updated before the callback runs, so getCurrentQuality already returns
            // the new value inside onQualityChanged.
            currentQuality = nextQuality();
            qualityView.setText(qualityName(currentQuality));
            if (controlCallback != null) {
                controlCallback.onQualityChanged(currentQuality);
            }
        } else if (v == playlistView) {
            if (controlCallback != null) {
                controlCallback.refreshPlaylist();
            }
        } else if (v == shareView) {
            if (controlCallback != null) {
                controlCallback.onShare();
            }
        } else if (v == landView) {
            // Requires the controller to have been created with an Activity context. It requests
            // the orientation opposite the current one. The label is not changed here; it follows
            // in onOrientationChanged.
            Activity activity = (Activity) getContext();
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Restarts the default auto-hide timer after any click.
        show();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags preview the target time. Calls from setProgress arrive with fromUser
        // false and are ignored here.
        if (fromUser && player != null) {
            currentTimeView.setText(formatTime(player.getDuration() * progress / SEEK_MAX));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // show(0) cancels auto-hide for the whole drag. It runs before dragging is set, so its
        // setProgress still refreshes once; after that, the progress loop leaves the thumb alone.
        show(0);
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Dragging is cleared before the seek, so show()'s setProgress call can refresh the views
        // again. show() then restores the default auto-hide.
        dragging = false;
        player.seekTo(getSeekBarProgress());
        show();
    }
}
