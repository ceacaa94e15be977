package com.tallania.app.ijkplayer;

/**
 * 播放控制条(MediaController)上的操作交给播放页面处理。
 * 后面几个只是通知，页面用不到的可以不实现。
 */
public interface PlayerControlCallback {

    /** 点了“列表”：显示/隐藏播放列表 */
    void refreshPlaylist();

    /** 选了清晰度：10101 标清，10103 高清，10107 超清 */
    void onQualityChanged(int quality);

    /** 点了“下一个” */
    void onNextVideo();

    /** 点了“分享” */
    default void onShare() {
    }

    /** 从控制条继续播放 */
    default void onPlayStarted() {
    }

    /** 从控制条暂停 */
    default void onPlayPaused() {
    }

    /** 当前视频播放完 */
    default void onPlayStopped() {
    }

    /** 控制条自动隐藏，跟着它弹出的播放列表也该收起 */
    default void onPlaylistDismiss() {
    }

    /** 屏幕方向变了，按原方向弹出的播放列表作废 */
    default void onPlaylistCancel() {
    }
}
