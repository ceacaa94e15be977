/*
 * Lets the user drag a copy of an anchor view across a TipsView overlay. On ACTION_DOWN it adds
 * the view from viewProvider, centred on the anchor, and records where the overlay sits on screen.
 * While autoHide is set, later events move the copy under the finger and update the start and
 * control points held by the overlay. On release or cancel the copy is removed. Then either a
 * bubble animation plays and onDismissed follows a second later, when tipsView.collapsed is set,
 * or onReleased is called.
 */
package com.tallania.app.view;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tallania.app.R;

class TipsDragListener implements View.OnTouchListener {
    protected void showTips() {
        int ai[] = new int[2];
        anchor.getLocationOnScreen(ai);
        int ai1[] = new int[2];
        tipsView.getLocationOnScreen(ai1);
        // endX/endY is the anchor's centre in overlay coordinates: an anchor at screen x 300 with
        // width 40 and the overlay at x 0 gives endX 320.
        tipsView.endX = ai[0] - ai1[0] + anchor.getWidth() / 2;
        tipsView.endY = ai[1] - ai1[1] + anchor.getHeight() / 2;
        tipsView.startX = tipsView.endX;
        tipsView.startY = tipsView.endY;
        tipsView.anchorView = (View) viewProvider.get();
        // -2 is WRAP_CONTENT for both dimensions.
        tipsView.anchorView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        tipsView.addView(tipsView.anchorView);
        // measure(0, 0) passes UNSPECIFIED specs, giving the natural size needed to centre the
        // copy before layout.
        tipsView.anchorView.measure(0, 0);
        tipsView.anchorView.setX(tipsView.endX - tipsView.anchorView.getMeasuredWidth() / 2);
        tipsView.anchorView.setY(tipsView.endY - tipsView.anchorView.getMeasuredHeight() / 2);
        if (listener != null)
            listener.onShown();
    }

    protected void hideTips() {
        tipsView.removeView(tipsView.anchorView);
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean ret = false;
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            tipsView.anchorPoint = new Point((int) motionevent.getX(), (int) motionevent.getY());
            showTips();
            tipsView.autoHide = true;
            int ai1[] = new int[2];
            tipsView.getLocationOnScreen(ai1);
            ret = true;
            // The overlay's screen position is kept to convert raw finger coordinates into overlay
            // coordinates on later events.
            tipsView.offsetX = ai1[0];
            tipsView.offsetY = ai1[1];
            tipsView.invalidate();
        } else
            if (tipsView.autoHide) {
                // Reached only after a down that started a drag; up and cancel end the drag.
                if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL) {
                    tipsView.autoHide = false;
                    hideTips();
                    if (tipsView.collapsed) {
                        // The reset runnable clears collapsed and reports onDismissed after 1000
                        // ms.
                        tipsView.postDelayed(new DelayedResetRunnable(this), 1000L);
                        tipsView.bubbleView.setX(tipsView.startX - tipsView.bubbleView.getWidth() / 2);
                        tipsView.bubbleView.setY(tipsView.startY - tipsView.bubbleView.getHeight() / 2);
                        tipsView.bubbleView.setVisibility(View.VISIBLE);
                        // Setting the resource, then stopping and starting the AnimationDrawable,
                        // plays the bubble animation from its first frame.
                        tipsView.bubbleView.setImageResource(R.drawable.tips_bubble);
                        ((AnimationDrawable) tipsView.bubbleView.getDrawable()).stop();
                        ((AnimationDrawable) tipsView.bubbleView.getDrawable()).start();
                    } else
                        if (listener != null)
                            listener.onReleased();
                }
                // This also runs for up and cancel, after the copy is removed. The control point
                // lies midway between the finger and the anchor centre. With the overlay at screen
                // y 100, a raw finger at (250, 340) and end at (50, 40) give start (250, 240) and
                // control (150, 140).
                tipsView.controlX = (motionevent.getRawX() - (float) tipsView.offsetX + tipsView.endX) / 2.0F;
                tipsView.controlY = (motionevent.getRawY() - (float) tipsView.offsetY + tipsView.endY) / 2.0F;
                tipsView.startX = motionevent.getRawX() - (float) tipsView.offsetX;
                tipsView.startY = motionevent.getRawY() - (float) tipsView.offsetY;
                // The copy is centred on the finger using its laid-out size.
                float f = tipsView.startX - (float) (tipsView.anchorView.getWidth() / 2);
                float f1 = tipsView.startY - (float) (tipsView.anchorView.getHeight() / 2);
                tipsView.anchorView.setX(f);
                tipsView.anchorView.setY(f1);
                tipsView.invalidate();
                ret = true;
            }
        // False when no drag is active, so the event is left to other handlers.
        return ret;
    }

    TipsDragListener(TipsView tipsview, View view, ResultProvider resultprovider, TipsListener tipslistener) {
        super();
        tipsView = tipsview;
        anchor = view;
        viewProvider = resultprovider;
        listener = tipslistener;
    }

    final TipsView tipsView;
    final View anchor;
    final ResultProvider viewProvider;
    final TipsListener listener;

}
