/*
 * Delete handler for one row: it removes the question at its bound position from the shared list
 * and refreshes the adapter, which rebinds the later rows to their new positions.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.fragment.MassiveProblemFragment;

class ProblemBagDeleteListener implements View.OnClickListener {
    final ProblemBagAdapter adapter;
    final int position;

    ProblemBagDeleteListener(ProblemBagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MassiveProblemFragment.questionMaps.remove(position);
        adapter.notifyDataSetChanged();
    }
}
