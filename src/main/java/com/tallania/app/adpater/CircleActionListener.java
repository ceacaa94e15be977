/*
 * Callback for row actions; each method receives the row position the action targets.
 */
package com.tallania.app.adpater;

public interface CircleActionListener {
	void onPutTop(int position);
	void onDelete(int position);
}
