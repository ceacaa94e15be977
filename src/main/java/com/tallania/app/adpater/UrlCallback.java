/*
 * A single-method callback that receives a chosen URL as a string.
 */
package com.tallania.app.adpater;

public interface UrlCallback
{
	public void onUrlChosen(String url);
}
