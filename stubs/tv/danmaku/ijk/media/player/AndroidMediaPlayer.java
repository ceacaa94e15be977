// Stand-in for ijkplayer (bilibili ijkplayer-java, FFmpeg-based, not served by any registry): plays nothing.
// The variant backed by android.media.MediaPlayer in ijkplayer; here the same clock-driven simulation.
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends SimulatedMediaPlayer {

    public AndroidMediaPlayer() {
    }
}
