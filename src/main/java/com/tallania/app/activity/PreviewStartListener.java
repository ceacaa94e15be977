/*
 * Animator callbacks that set the preview's toggleState to 2 while the animation runs. When it
 * ends, they set toggleState to 0 and hide the status bar.
 */
package com.tallania.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PreviewStartListener extends AnimatorListenerAdapter {
    final PreviewActivity activity;

    PreviewStartListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.toggleState = 2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.toggleState = 0;
        activity.hideStatusBarView();
    }
}
