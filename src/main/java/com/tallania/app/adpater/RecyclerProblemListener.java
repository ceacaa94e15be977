/*
 * RecyclerView version of the question toggle. A click on ll_item1 fetches the question's
 * parameter map from SearchActivityRecyclerAdapter and removes it from or adds it to
 * MassiveProblemFragment's static questionMaps. The check icon of the row's SearchCourseViewHolder
 * changes to match.
 */
package com.tallania.app.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.fragment.MassiveProblemFragment;

import java.util.HashMap;

class RecyclerProblemListener implements View.OnClickListener{
	final SearchActivityRecyclerAdapter adapter;
	final int position;
	final RecyclerView.ViewHolder holder;
	
	RecyclerProblemListener(final SearchActivityRecyclerAdapter adapter, final int position, final RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_item1:
			// The holder is cast to SearchCourseViewHolder in both branches, so this listener must
			// only be attached to rows with that holder type.
			HashMap questionParams = adapter.getQuestionParams(position);
			if (MassiveProblemFragment.containsQuestion( questionParams)) {
				MassiveProblemFragment.questionMaps.remove(questionParams);
				questionParams.clear();
				((SearchCourseViewHolder)holder).image2.setImageResource(R.drawable.paper_unchecked);
			}else{
				((SearchCourseViewHolder)holder).image2.setImageResource(R.drawable.paper_checked);
				MassiveProblemFragment.questionMaps.add(questionParams);
			}
			break;
		default:
			break;
		}
	}
}
