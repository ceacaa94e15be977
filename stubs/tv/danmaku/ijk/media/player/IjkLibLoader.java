// Stand-in for ijkplayer (bilibili ijkplayer-java, FFmpeg-based, not served by any registry): plays nothing.
// Loads the native libraries (there are none here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {

    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
