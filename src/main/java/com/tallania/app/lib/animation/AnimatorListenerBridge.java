package com.tallania.app.lib.animation;

import android.animation.Animator;

import com.tallania.app.player.listener.PlayerEvent;
import com.tallania.app.player.listener.PlayerListenerAdapter;

// 把系统动画的开始/结束转给 PlayerListenerAdapter
class AnimatorListenerBridge implements Animator.AnimatorListener {

    final AnimatorSet animatorSet;
    final PlayerListenerAdapter listener;

    AnimatorListenerBridge(AnimatorSet animatorSet, PlayerListenerAdapter listener) {
        this.animatorSet = animatorSet;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onPlaying(new PlayerEvent(animatorSet));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onStopped(new PlayerEvent(animatorSet));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
