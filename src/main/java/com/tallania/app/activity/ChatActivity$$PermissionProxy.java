package com.tallania.app.activity;

import com.zhy.m.permission.PermissionProxy;

public class ChatActivity$$PermissionProxy implements PermissionProxy<ChatActivity> {

    @Override
    public void grant(ChatActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onPermission2Granted();
                break;
            case 3:
                target.onPermission3Granted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ChatActivity target, int requestCode) {
        switch (requestCode) {
            case 2:
                target.onPermission2Denied();
                break;
            case 3:
                target.onPermission3Denied();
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
