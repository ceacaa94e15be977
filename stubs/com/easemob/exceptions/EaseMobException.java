// Stand-in for EaseMob IM SDK 2.x (not served by any registry): the checked exception of the blocking calls,
// with an EMError code.
package com.easemob.exceptions;

import com.easemob.EMError;

public class EaseMobException extends Exception {

    private final int errorCode;

    public EaseMobException(String message) {
        this(EMError.GENERAL_ERROR, message);
    }

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "EaseMobException: " + errorCode + " " + getMessage();
    }
}
