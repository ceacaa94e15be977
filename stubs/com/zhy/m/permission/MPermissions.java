// Stand-in for MPermissions (hongyangAndroid/MPermissions runtime-permission helper, not served by any registry):
// requests permissions and dispatches the outcome to the activity's generated <Activity>$$PermissionProxy.
// Permissions that are all granted already are dispatched to grant() at once; otherwise the denied ones are
// requested through ActivityCompat.requestPermissions, and the activity passes the answer to
// onRequestPermissionsResult.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            findPermissionProxy(activity).grant(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        PermissionProxy<Object> proxy = findPermissionProxy(activity);
        // an empty answer means the request was interrupted: nothing was granted
        boolean allGranted = grantResults.length > 0;
        // MPermissions itself calls denied() only when some result is not granted, so there an
        // empty answer goes to grant(); this stub sends it to denied().
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findPermissionProxy(Object source) {
        String name = source.getClass().getName() + SUFFIX;
        try {
            return (PermissionProxy<Object>) Class.forName(name).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(String.format("can not find %s , something when compiler.", name), e);
        } catch (InstantiationException e) {
            throw new RuntimeException(String.format("can not instantiate %s", name), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(String.format("can not instantiate %s", name), e);
        }
    }
}
