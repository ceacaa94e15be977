/*
 * A callback that receives one string result through onResult.
 */
package com.tallania.app.view;

public interface StringCallback {
    void onResult(String avatar);
}
