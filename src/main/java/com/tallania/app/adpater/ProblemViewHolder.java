/*
 * Holds the views of a question row, including the check button and icon that ProblemClickListener
 * updates when the question is toggled.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProblemViewHolder{
	final SearchResultAdapter adapter1;
	LinearLayout checkButton;
	ImageView checkIcon;
	TextView title;
	TextView content;
	TextView extraText;
	TextView difficulty;
	TextView date;
	
	public ProblemViewHolder(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
}
