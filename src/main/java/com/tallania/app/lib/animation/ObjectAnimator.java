package com.tallania.app.lib.animation;

import android.view.View;

/**
 * android.animation.ObjectAnimator 的简单包装
 */
public class ObjectAnimator {

    final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    /** 把 target 的 propertyName 属性从当前值动画到 values */
    public static ObjectAnimator ofFloat(View target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
