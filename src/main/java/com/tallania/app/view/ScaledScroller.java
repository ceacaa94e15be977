/*
 * Scroller whose scroll durations are multiplied by an adjustable scale, 1.0 by default.
 */
package com.tallania.app.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double durationScale=1.0;
    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context,interpolator);
    }
    public void setDurationScale(double scale) {
        durationScale=scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is truncated to int: 250 ms becomes 625 at scale 2.5 and 75 at scale
        // 0.3.
        super.startScroll(startX, startY, dx, dy, (int) (duration*durationScale));
    }
}
