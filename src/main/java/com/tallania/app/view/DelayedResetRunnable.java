/*
 * Runs after a collapsed tip is released: it clears the tips view's collapsed flag and then, if a
 * listener is set, reports onDismissed.
 */
package com.tallania.app.view;

class DelayedResetRunnable implements Runnable {
    public void run() {
        dragListener.tipsView.collapsed = false;
        if (dragListener.listener != null)
            dragListener.listener.onDismissed();
    }

    DelayedResetRunnable(TipsDragListener tipsdraglistener) {
        super();
        dragListener = tipsdraglistener;
    }

    final TipsDragListener dragListener;

}
