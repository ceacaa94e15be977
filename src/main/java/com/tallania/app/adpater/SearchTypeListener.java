/*
 * Receives the type string of the group whose more button was clicked.
 */
package com.tallania.app.adpater;

public interface SearchTypeListener {

	void onTypeClick(String type);
}
