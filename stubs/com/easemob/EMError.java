// Stand-in for EaseMob IM SDK 2.x (not served by any registry): the error codes the stand-in reports,
// through EaseMobException.getErrorCode() and EMCallBack.onError. The app branches on -1015 and -1017.
package com.easemob;

public class EMError {

    /** Any other refusal: not logged in, not allowed, unknown user, no such invitation, missing file. */
    public static final int GENERAL_ERROR = -1;

    public static final int INVALID_PASSWORD_USERNAME = -1005;

    public static final int USER_ALREADY_EXISTS = -1015;

    public static final int GROUP_NOT_EXIST = -1017;
}
