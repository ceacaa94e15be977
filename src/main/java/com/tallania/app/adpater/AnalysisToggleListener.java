/*
 * Shows or hides the answer and analysis WebViews of one detail row together, and switches the
 * toggle label between the collapse string and the show-analysis string.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.tallania.app.R;

/**
 * @description analysis 点击事件
 */
class AnalysisToggleListener implements View.OnClickListener {

    final PaperDetailAdapter adapter;
    final DetailViewHolder holder;

    AnalysisToggleListener(PaperDetailAdapter adapter, DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only the answer view's visibility decides which branch runs, and the analysis view is
        // set to match it. A row starting with the answer view gone therefore opens both views on
        // the first tap.
        if (holder.answerView.getVisibility() == View.GONE) {
            holder.answerView.setVisibility(View.VISIBLE);
            holder.analysisView.setVisibility(View.VISIBLE);
            holder.toggleView.setText(adapter.context.getResources().getString(R.string.pack_up));
        } else {
            holder.answerView.setVisibility(View.GONE);
            holder.analysisView.setVisibility(View.GONE);
            holder.toggleView.setText(adapter.context.getResources().getString(R.string.analysiz));
        }
    }
}
