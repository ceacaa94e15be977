// Stand-in for ijkplayer (bilibili ijkplayer-java, FFmpeg-based, not served by any registry): plays nothing.
// Reports one player event on the main looper.
package tv.danmaku.ijk.media.player;

class PlayerEventRunnable implements Runnable {

    final SimulatedMediaPlayer player;
    final int event;

    PlayerEventRunnable(SimulatedMediaPlayer player, int event) {
        this.player = player;
        this.event = event;
    }

    @Override
    public void run() {
        player.onEvent(event);
    }
}
