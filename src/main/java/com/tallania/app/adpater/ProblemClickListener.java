/*
 * Toggles whether the question at one position is selected. The adapter builds the question's
 * parameter map, which is checked against the static questionMaps list in MassiveProblemFragment,
 * then removed or added, and the check icon changes to match.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.tallania.app.R;
import com.tallania.app.fragment.MassiveProblemFragment;

import java.util.HashMap;

class ProblemClickListener implements View.OnClickListener{
	final SearchResultAdapter adapter1;
	final int position;
	final ProblemViewHolder holder;
	
	ProblemClickListener(final SearchResultAdapter adapter, final int position, final ProblemViewHolder holder) {
		this.adapter1 = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_item1:
			HashMap questionParams = adapter1.buildQuestionParams(position);
			if (MassiveProblemFragment.containsQuestion( questionParams)) {
				MassiveProblemFragment.questionMaps.remove(questionParams);
				// buildQuestionParams returns a new map each call, so clearing affects only the
				// map built for this click, not the entry removed from the list.
				questionParams.clear();
				holder.checkIcon.setImageResource(R.drawable.paper_unchecked);
			}else{
				holder.checkIcon.setImageResource(R.drawable.paper_checked);
				MassiveProblemFragment.questionMaps.add(questionParams);
			}
			break;
		default:
			break;
		}
	}
}
