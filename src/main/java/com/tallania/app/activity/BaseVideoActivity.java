/*
 * Adds video-player lifecycle handling to BaseActivity. The ijkplayer native libraries load on
 * create, and Back is routed by orientation and the exit flags. onStop either releases or only
 * pauses the subclass's videoView, depending on whether the user chose to leave. Subclasses assign
 * videoView and set the three protected flags.
 */
package com.tallania.app.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tallania.app.R;
import com.tallania.app.ijkplayer.IjkVideoView;
import com.tallania.app.utils.ToastUtils;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class BaseVideoActivity extends BaseActivity {

    protected boolean exitOnBackEnabled = false;
    protected boolean portraitLocked = false;
    protected boolean fullscreenMode = false;

    /**
     * Static, so a pending double-press exit is shared by every instance.
     */
    static Boolean exitPending = false;
    protected IjkVideoView videoView;
    /**
     * Set when the user leaves through Back; it tells onStop to release the player instead of
     * pausing it.
     */
    private boolean userStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // In landscape with exitOnBackEnabled or fullscreenMode set, Back only rotates to
                // portrait and the screen stays open.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        && (this.exitOnBackEnabled || this.fullscreenMode)) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                }
                if (!this.exitOnBackEnabled && this.portraitLocked) {
                    this.exitByDoubleClick();
                    break;
                }
                if (videoView != null) {
                    userStopped = true;
                }
                this.finish();
                break;
            default:
                break;
        }
        return false;
    }

    // Back has to be pressed twice within 1.5 s to leave
    private void exitByDoubleClick() {
        // The first press only warns and starts the timer; a press while exitPending is still true
        // finishes the screen.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast(this, getString(R.string.press_again_exit));

            Timer timer = new Timer();
            timer.schedule(new ResetFlagTask(this), 1500);
        } else {
            if (videoView != null) {
                userStopped = true;
            }
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.videoView != null) {
            // Stopping while still playing without a Back exit, for example when switching apps,
            // only pauses, so playback can resume.
            if (userStopped || !this.videoView.isPlaying()) {

                this.videoView.stopPlayback();
                this.videoView.setFinishing(true);
                this.videoView.release();
            } else {
                this.videoView.pause();
            }
            IjkMediaPlayer.native_profileEnd();
        }
    }

}
