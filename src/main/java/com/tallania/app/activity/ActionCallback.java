/*
 * Callbacks that report whether camera and audio-recording access was granted or denied.
 */
package com.tallania.app.activity;

public interface ActionCallback {
	
	public void onCameraGranted();
	
	public void onCameraDenied();
	
	public void onRecordAudioGranted();
	
	public void onRecordAudioDenied();
}
