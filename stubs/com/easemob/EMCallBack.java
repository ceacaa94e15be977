// Stand-in for EaseMob IM SDK 2.x (not served by any registry): callback of the asynchronous calls
// (login, logout, loadAllGroups, loadAllConversations, sendMessage). The stand-in calls it on the caller's thread.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
