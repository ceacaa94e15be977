/*
 * Routes permission results for SelectImagesFromLocalActivity by request code through the
 * MPermissions PermissionProxy interface. For code 1, a grant calls onPermissionGranted and a
 * denial calls showPermissionDenied, matching that activity's @PermissionGrant(1) and
 * @PermissionDenied(1) methods. Any other code is ignored.
 */
package com.tallania.app.activity;

import com.zhy.m.permission.PermissionProxy;

public class SelectImagesFromLocalActivity$$PermissionProxy implements PermissionProxy<SelectImagesFromLocalActivity> {

    @Override
    public void grant(SelectImagesFromLocalActivity host, int requestCode) {
        switch (requestCode) {
            case 1:
                host.onPermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SelectImagesFromLocalActivity host, int requestCode) {
        switch (requestCode) {
            case 1:
                host.showPermissionDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(SelectImagesFromLocalActivity host, int requestCode) {
        // No request code defines a rationale, so this is a no-op for all codes.
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Starts false and no case changes it, so every request code returns false.
        boolean needShowRationale = false;
        switch (requestCode) {
            default:
                needShowRationale = false;
                break;
        }
        return needShowRationale;
    }
}
