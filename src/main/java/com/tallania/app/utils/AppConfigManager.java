/*
 * Records voice messages to AMR files and plays them back with an animated voice icon. A lazily
 * created shared instance keeps at most one MediaRecorder and one MediaPlayer alive.
 * startRecording stops any recording in progress before opening a new one, getVolume polls that
 * recorder while it runs, and stopRecording releases it. playVoice likewise stops the current
 * playback first and remembers which list position and icon are playing, so a second tap on the
 * same position only stops it.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ImageView;

import com.tallania.app.application.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * 聊天语音：录音（MediaRecorder，AMR）、音量、播放（MediaPlayer）
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    private MediaRecorder recorder;
    private MediaPlayer player;
    private ImageView playingIcon;
    /**
     * -1 means nothing is playing, and stopPlaying always restores it.
     */
    private int playingPosition = -1;

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /** 新录音的文件名 */
    public String createFileName() {
        // Names come from the current time in milliseconds, so two calls within the same
        // millisecond return the same name.
        return System.currentTimeMillis() + ".amr";
    }

    /** 录音文件 */
    public File getRecordFile(Context context, String fileName) {
        File dir = new File(StoragePaths.rootDir + "VOICE");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /** 开始录音到getRecordFile(context, fileName) */
    public void startRecording(Context context, String fileName) {
        // Releasing any earlier recorder first means only one MediaRecorder holds the microphone
        // at a time.
        stopRecording();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getRecordFile(context, fileName).getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare throws, the recorder is released and nulled, so getVolume then returns 0
            // and stopRecording does nothing.
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音时间太短时stop会失败
                e.printStackTrace();
            }
            // Release runs even when stop threw, so the recorder is never left unreleased.
            recorder.release();
            recorder = null;
        }
    }

    /** 当前音量等级（0~12左右），用于录音时的音量图标 */
    public double getVolume() {
        if (recorder != null) {
            // getMaxAmplitude reports the peak since the previous call, so each poll measures the
            // interval since the last one. An amplitude of 13500 gives 5.0.
            return recorder.getMaxAmplitude() / 2700.0;
        }
        return 0;
    }

    /** 播放语音消息；再次点击正在播放的消息则停止。播放时语音图标动画 */
    public void playVoice(Context context, String path, ImageView icon, int position) {
        // Worked out before stopPlaying, because stopPlaying resets playingPosition to -1.
        boolean samePlaying = player != null && position == playingPosition;
        stopPlaying();
        if (samePlaying) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new VoiceCompletionListener(this));
            player.prepare();
            player.start();
            // Icon and position are stored only after start succeeds, so a failed prepare leaves
            // no stale playing state.
            playingIcon = icon;
            playingPosition = position;
            Drawable drawable = icon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopPlaying();
        }
    }

    void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The animation is stopped and reset to frame 0, so the icon goes back to its idle image.
        if (playingIcon != null && playingIcon.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) playingIcon.getDrawable();
            animation.stop();
            animation.selectDrawable(0);
        }
        playingIcon = null;
        playingPosition = -1;
    }
}
