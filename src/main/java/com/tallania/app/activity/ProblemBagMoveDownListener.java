/*
 * Move-down handler for one row: it swaps the question at its position with the next one in the
 * shared list and refreshes the adapter.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.fragment.MassiveProblemFragment;

import java.util.Map;

class ProblemBagMoveDownListener implements View.OnClickListener {
    final ProblemBagAdapter adapter;
    final int position;

    ProblemBagMoveDownListener(ProblemBagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter hides this button on the last row, so position + 1 is in range whenever the
        // button is clicked; for example, position 2 swaps with 3.
        Map<String, Object> map = MassiveProblemFragment.questionMaps
                .get(position);
        Map<String, Object> map2 = MassiveProblemFragment.questionMaps
                .get(position + 1);
        MassiveProblemFragment.questionMaps.set(position, map2);
        MassiveProblemFragment.questionMaps.set(position + 1, map);
        adapter.notifyDataSetChanged();
    }
}
