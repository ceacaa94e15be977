/*
 * Plays a video path in an IjkMediaPlayer drawn on an inner SurfaceView, with an optional
 * controller overlay and info table. currentState records what the player has reached and
 * targetState what callers asked for. Requests made before preparation are stored, start in
 * targetState and seekTo in seekWhenPrepared, and onPrepared applies them. The surface lives apart
 * from the player: it is attached when the surface appears, detached when it goes, and the video
 * is reopened on a new surface if playback was wanted. Player callbacks update the state, then
 * forward to the page's listeners.
 */
package com.tallania.app.ijkplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用 IjkMediaPlayer 播放视频的 View（按 ijkplayer 示例的 IjkVideoView）：
 * SurfaceView 显示画面，可挂一个 MediaController 控制条，播放器事件转给页面设置的监听。
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playback states in
     * isInPlaybackState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private IMediaPlayer mediaPlayer;
    private String videoPath;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * A seek position in milliseconds held until preparation; 0 means none, so seeking to 0 before
     * preparation has no effect.
     */
    private long seekWhenPrepared;
    /**
     * Video pixel size reported by the player; 0 until known, which makes fitSurface fill the
     * whole view.
     */
    private int videoWidth;
    private int videoHeight;
    // 页面正在关闭：不再重新打开视频
    private boolean finishing;
    private MediaController mediaController;
    private TableLayout hudView;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The surface is the first child, so a controller added later draws above it.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        // The controller is added only when it has no parent, so one already placed in a layout
        // stays there.
        if (controller.getParent() == null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Hands this view to the controller as its player, so its buttons drive start, pause and
        // seekTo here.
        controller.setMediaPlayer(this);
    }

    /** 显示播放器信息的表格 */
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    /** 打开视频并开始准备，准备好后回调 OnPreparedListener */
    public void setVideoPath(String path) {
        videoPath = path;
        // A new path discards any seek left pending for the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (videoPath == null) {
            return;
        }
        // release(false) keeps targetState, so a start requested before the reopen still runs when
        // the new player is prepared.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        try {
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setDataSource(videoPath);
            // With no surface yet, the player prepares without a display, and surfaceCreated
            // attaches one later.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            // Set before prepareAsync so isInPlaybackState stays false until onPrepared.
            currentState = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Both states go to ERROR and the page's error listener is notified, just as for a
            // failure reported by the player.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_IO, 0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        // Before preparation only targetState changes, and onPrepared then calls start again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // targetState is set even when nothing was playing, which cancels a start still pending
        // from before preparation.
        targetState = STATE_PAUSED;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /** 跳到 msec 毫秒处；还没准备好时，准备好后再跳 */
    public void seekTo(long msec) {
        // For example, seekTo(30000) while PREPARING stores 30000; onPrepared calls seekTo again,
        // which now seeks and resets the value to 0.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public long getCurrentPosition() {
        // Position and duration read 0 while no prepared player exists, so callers that poll
        // progress need no null checks.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Clears targetState too, so a surface created later will not reopen the video.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /** 释放播放器 */
    public void release() {
        release(true);
    }

    /**
     * The public release passes true; openVideo passes false to keep the caller's wish to play
     * across the reopen.
     */
    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    private boolean isInPlaybackState() {
        // Player calls are not made in ERROR, IDLE or PREPARING.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        currentState = STATE_PREPARED;
        // The size is read first so fitSurface and the info table use real dimensions before the
        // page's listener runs.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        fitSurface();
        updateHud();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        // If playback is already running when the listener returns, currentState moves to PLAYING
        // to match.
        if (mp.isPlaying()) {
            currentState = STATE_PLAYING;
        }
        // The pending seek runs before start, now that isInPlaybackState is true, so playback
        // begins at the requested position.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
        if (mediaController != null) {
            mediaController.show();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        currentState = STATE_PLAYBACK_COMPLETED;
        // The target also becomes COMPLETED, so a surface recreated afterwards does not reopen the
        // video.
        targetState = STATE_PLAYBACK_COMPLETED;
        if (mediaController != null) {
            mediaController.onPlaybackCompleted();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (mediaController != null) {
            mediaController.hide();
        }
        // Returns true only when the page's listener reports the error as handled; with no
        // listener it returns false.
        return onErrorListener != null && onErrorListener.onError(mp, what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        videoWidth = width;
        videoHeight = height;
        fitSurface();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the picture on every resize of this view, such as a rotation.
        fitSurface();
    }

    // 画面按视频宽高比缩放到本 View 内并居中
    private void fitSurface() {
        int width = getWidth();
        int height = getHeight();
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        // An unknown video size, or a view not yet laid out, falls back to filling the view.
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if (videoWidth * height > width * videoHeight) {
            lp.width = width;
            lp.height = width * videoHeight / videoWidth;
        } else {
            lp.width = height * videoWidth / videoHeight;
            lp.height = height;
        }
        // The same LayoutParams object is changed in place, so the Gravity.CENTER set in the
        // constructor still applies.
        surfaceView.setLayoutParams(lp);
    }

    private void updateHud() {
        // Called only from onPrepared, where mediaPlayer is set.
        if (hudView == null) {
            return;
        }
        // Cleared first so a later preparation does not append duplicate rows.
        hudView.removeAllViews();
        addHudRow("player", mediaPlayer.getClass().getSimpleName());
        addHudRow("resolution", videoWidth + " x " + videoHeight);
        addHudRow("url", videoPath);
    }

    private void addHudRow(String name, String value) {
        TableRow row = new TableRow(getContext());
        TextView nameView = new TextView(getContext());
        nameView.setTextColor(Color.WHITE);
        nameView.setText(name + ": ");
        TextView valueView = new TextView(getContext());
        valueView.setTextColor(Color.WHITE);
        valueView.setText(value);
        row.addView(nameView);
        row.addView(valueView);
        hudView.addView(row);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stored so openVideo can attach a display to a player created later.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        } else if (!finishing && targetState == STATE_PLAYING) {
            openVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is dropped and the display detached so the player no longer draws to the
        // destroyed surface; the player itself is not released.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
