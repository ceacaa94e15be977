/*
 * Callback that the combination-paper adapter invokes after clearSelection empties a non-empty
 * selection.
 */
package com.tallania.app.adpater;

public interface SelectionListener {

	 void onSelectionCleared();
}
