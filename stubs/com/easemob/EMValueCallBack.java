// Stand-in for EaseMob IM SDK 2.x (not served by any registry): callback that hands back a value
// (EMGroupManager.asyncGetGroupsFromServer). The stand-in calls it on the caller's thread.
package com.easemob;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String message);
}
