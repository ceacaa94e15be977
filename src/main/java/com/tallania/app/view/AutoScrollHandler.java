/*
 * Drives automatic paging: each message with code 0 turns the pager one page and queues the next
 * message, so paging repeats on its own until messages stop.
 */
package com.tallania.app.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler {
    /**
     * The pager is held weakly, so a queued message never keeps it alive; once it is collected,
     * the loop ends.
     */
    private final WeakReference<AutoScrollViewPager>pagerRef;

    public AutoScrollHandler(AutoScrollViewPager pager){
        this.pagerRef = new WeakReference<AutoScrollViewPager>(pager);
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                AutoScrollViewPager pager = pagerRef.get();
                if(pager != null){
                    // The auto-scroll scale applies only to this page turn, and the swipe scale is
                    // restored afterwards for manual drags.
                    pager.scroller.setDurationScale(pager.autoScrollFactor);
                    pager.scrollOnce();
                    pager.scroller.setDurationScale(pager.swipeScrollFactor);
                    // The delay adds the scroll's duration, so the interval is counted from the
                    // end of the animation.
                    pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
                }
                break;
        }
    }
}
