/*
 * Keeps the combination-paper adapter's ordered selection list and its position-keyed checked map
 * in step with one row's check box. The row position is fixed when the listener is created.
 */
package com.tallania.app.adpater;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        final CombinationPaperAdapter adapter;

        final int position;

        CheckedChangeListener(CombinationPaperAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                // Checking adds the item to both collections, keyed by the captured position.
                adapter.selectedItems.add(adapter.items.get(position));
                adapter.checkedItems.put(position, adapter.items.get(position));
            } else {
                adapter.selectedItems.remove(adapter.items.get(position));
                adapter.checkedItems.remove(position);
                // Unchecking any row sets allSelected to true, so the next toggleSelectAll call
                // takes its check-every-row branch.
                adapter.allSelected = true;
            }
        }
    }
