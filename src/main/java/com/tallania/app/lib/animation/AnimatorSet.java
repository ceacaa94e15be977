package com.tallania.app.lib.animation;

import com.tallania.app.player.listener.PlayerListenerAdapter;

/**
 * android.animation.AnimatorSet 的简单包装
 */
public class AnimatorSet {

    private final android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();

    public void playTogether(ObjectAnimator... animators) {
        android.animation.Animator[] items = new android.animation.Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        animatorSet.playTogether(items);
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }

    public void addListener(PlayerListenerAdapter listener) {
        animatorSet.addListener(new AnimatorListenerBridge(this, listener));
    }

    public void start() {
        animatorSet.start();
    }
}
