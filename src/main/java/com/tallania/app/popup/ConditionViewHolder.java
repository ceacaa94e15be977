/*
 * Caches a grid cell's background frame and label so ConditionGridAdapter can restyle recycled
 * cells without looking them up again.
 */
package com.tallania.app.popup;

import android.widget.FrameLayout;
import android.widget.TextView;

final class ConditionViewHolder
{
	final ConditionGridAdapter adapter;
	FrameLayout background;
	TextView nameText;

	ConditionViewHolder(ConditionGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
