// Stand-in for ijkplayer (bilibili ijkplayer-java, FFmpeg-based, not served by any registry): plays nothing.
// The ijkplayer engine: the native statics are no-ops (there is no .so), options are kept and ignored, and
// playback is the clock-driven simulation of SimulatedMediaPlayer.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;

public final class IjkMediaPlayer extends SimulatedMediaPlayer {

    public static final int IJK_LOG_UNKNOWN = 0;
    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_FATAL = 7;
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final HashMap<String, Object> options = new HashMap<>();

    public IjkMediaPlayer() {
    }

    /**
     * Empty in this stub; ijkplayer's version loads its native libraries.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    /**
     * Kept but never read, unlike ijkplayer.
     */
    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }
}
