/*
 * Switches the transaction screen's loading layout to its error state; the trade-list task posts
 * it to the UI thread when its service call returns null.
 */
package com.tallania.app.activity;

class TransactionDetailsEmptyRunnable implements Runnable {

    final TransactionDetailsTask task;

    TransactionDetailsEmptyRunnable(TransactionDetailsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.loadingLayout.showError();
    }
}
