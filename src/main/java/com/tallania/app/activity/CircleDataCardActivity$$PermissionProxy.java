/*
 * Routes permission results for CircleDataCardActivity by request code. Code 2 calls
 * onCameraPermissionGranted when granted and onCameraPermissionDenied when denied, and any other
 * code does nothing. No rationale is ever shown, because needShowRationale returns false and
 * rationale is empty.
 */
package com.tallania.app.activity;

import com.zhy.m.permission.PermissionProxy;

public class CircleDataCardActivity$$PermissionProxy implements PermissionProxy<CircleDataCardActivity> {
    @Override
    public void grant(CircleDataCardActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onCameraPermissionGranted();
                break;
        }
    }

    @Override
    public void denied(CircleDataCardActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onCameraPermissionDenied();
                break;
        }
    }

    @Override
    public void rationale(CircleDataCardActivity target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
