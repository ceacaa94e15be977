/*
 * Callback contract for passing activity results to a registered listener.
 */
package com.tallania.app.application;

import android.content.Intent;

public interface ActivityResultListener {  
    public void onActivityResult(int requestCode,int resultCode,Intent data);
}
