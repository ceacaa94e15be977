/*
 * Drag events from TipsDragListener: the copy was shown, released, or dismissed after collapsing.
 */
package com.tallania.app.view;

public interface TipsListener {
	public abstract void onShown();

	public abstract void onDismissed();

	public abstract void onReleased();
}
