/*
 * Maps MPermissions request codes to ChatActivity callbacks, matching the annotations on those
 * methods: code 2 goes to the camera methods and code 3 to the audio methods, and other codes are
 * ignored. No rationale is ever requested, so rationale does nothing.
 */
package com.tallania.app.activity;

import com.zhy.m.permission.PermissionProxy;

public class ChatActivity$$PermissionProxy implements PermissionProxy<ChatActivity> {

    @Override
    public void grant(ChatActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onCameraGranted();
                break;
            case 3:
                target.onRecordAudioGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ChatActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onCameraDenied();
                break;
            case 3:
                target.onRecordAudioDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(ChatActivity target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
