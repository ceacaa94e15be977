// Stand-in for MPermissions (hongyangAndroid/MPermissions runtime-permission helper, not served by any registry):
// implemented by the generated <Activity>$$PermissionProxy classes, which dispatch to the annotated methods.
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
