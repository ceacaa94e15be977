// Stand-in for ijkplayer (bilibili ijkplayer-java, FFmpeg-based, not served by any registry): plays nothing.
// A player that keeps the playback state without decoding: prepareAsync reports onPrepared (posted to the main
// looper), the position advances with SystemClock.uptimeMillis() while playing, and onCompletion is reported when it
// reaches the duration (a fixed DEFAULT_DURATION_MS, as the media is never opened).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public abstract class SimulatedMediaPlayer extends AbstractMediaPlayer {

    public static final long DEFAULT_DURATION_MS = 10 * 60 * 1000L;

    static final int EVENT_PREPARED = 1;
    static final int EVENT_COMPLETION = 2;
    static final int EVENT_SEEK_COMPLETE = 3;
    static final int EVENT_ERROR = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long position;
    private long anchorTime;
    private PlayerEventRunnable pendingCompletion;

    /**
     * Both display setters ignore their argument, so no frame is ever drawn; ijkplayer renders the
     * video into the surface it is given.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Never opens the source: any non-empty path prepares successfully, and only a null or empty
     * one fails, with MEDIA_ERROR_UNKNOWN and extra MEDIA_ERROR_IO. ijkplayer instead reports
     * errors that come from actually opening the media.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        if (dataSource == null || dataSource.length() == 0) {
            handler.post(new PlayerEventRunnable(this, EVENT_ERROR));
            return;
        }
        handler.post(new PlayerEventRunnable(this, EVENT_PREPARED));
    }

    @Override
    public void start() throws IllegalStateException {
        if (!prepared || playing) {
            return;
        }
        if (position >= getDuration()) {
            position = 0;
        }
        playing = true;
        anchorTime = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        cancelCompletion();
    }

    @Override
    public void stop() throws IllegalStateException {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        position = Math.max(0, prepared ? Math.min(msec, getDuration()) : msec);
        anchorTime = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
        handler.post(new PlayerEventRunnable(this, EVENT_SEEK_COMPLETE));
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(getDuration(), position + SystemClock.uptimeMillis() - anchorTime);
    }

    /**
     * Gives a fixed ten minutes once prepared, whatever the source, where ijkplayer reports the
     * length of the opened media.
     */
    @Override
    public long getDuration() {
        return prepared ? DEFAULT_DURATION_MS : 0;
    }

    @Override
    public void release() {
        reset();
        resetListeners();
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /**
     * Video width and height are always 0 here, and this class never calls
     * notifyOnVideoSizeChanged; ijkplayer gives the decoded frame size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    void onEvent(int event) {
        switch (event) {
            case EVENT_PREPARED:
                prepared = true;
                notifyOnPrepared();
                notifyOnBufferingUpdate(100);
                break;
            case EVENT_COMPLETION:
                pendingCompletion = null;
                playing = false;
                position = getDuration();
                if (looping) {
                    position = 0;
                    start();
                } else {
                    notifyOnCompletion();
                }
                break;
            case EVENT_SEEK_COMPLETE:
                notifyOnSeekComplete();
                break;
            case EVENT_ERROR:
                if (!notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                    notifyOnCompletion();
                }
                break;
            default:
                break;
        }
    }

    private void scheduleCompletion() {
        cancelCompletion();
        pendingCompletion = new PlayerEventRunnable(this, EVENT_COMPLETION);
        handler.postDelayed(pendingCompletion, getDuration() - position);
    }

    private void cancelCompletion() {
        if (pendingCompletion != null) {
            handler.removeCallbacks(pendingCompletion);
            pendingCompletion = null;
        }
    }
}
