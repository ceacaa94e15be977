/*
 * Routes the permission library's results for UserModifyActivity by request code. Code 2 calls
 * takePhoto when granted and onCameraPermissionDenied when refused. Other codes are ignored, and
 * needShowRationale always returns false.
 */
package com.tallania.app.activity;

import com.zhy.m.permission.PermissionProxy;

public class UserModifyActivity$$PermissionProxy implements PermissionProxy<UserModifyActivity> {

    @Override
    public void grant(UserModifyActivity source, int requestCode) {
        switch (requestCode){
            case 2:
                source.takePhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(UserModifyActivity source, int requestCode) {
        switch (requestCode){
            case 2:
                source.onCameraPermissionDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(UserModifyActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
