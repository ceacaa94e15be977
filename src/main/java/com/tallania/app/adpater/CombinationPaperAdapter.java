/*
 * Lists combination papers, with an edit mode that shows a check box on each row. Check state
 * lives in checkedItems, keyed by row position. getView reads that map to restore recycled rows,
 * and toggleSelectAll rewrites it wholesale. CheckedChangeListener also mirrors each check into
 * selectedItems. The fields it touches are package-visible so that listener can reach them.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CombinationPaper;
import com.tallania.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class CombinationPaperAdapter extends BaseAdapter {

    /**
     * setEditMode does not notify the list, so visible rows keep their old check box visibility
     * until the caller refreshes.
     */
    private boolean editMode = false;

    private boolean dirty = false;

    /**
     * Filled and emptied by CheckedChangeListener, in the order rows were checked.
     */
    final LinkedList<CombinationPaper> selectedItems = new LinkedList<CombinationPaper>();
    private SelectionListener selectionListener;
    ArrayList<CombinationPaper> items;

    /**
     * Read and flipped by toggleSelectAll, and set to true whenever a row is unchecked.
     */
    public boolean allSelected = false;

    /**
     * Keyed by position rather than by item, so entries refer to whatever list is currently set.
     */
    public HashMap<Integer, CombinationPaper> checkedItems = new HashMap<Integer, CombinationPaper>();

    public void setItems(ArrayList<CombinationPaper> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public LinkedList<CombinationPaper> getSelectedItems() {
        return selectedItems;
    }


    /**
     * Empties only selectedItems and leaves checkedItems and the check boxes alone. The listener
     * fires only if something was actually removed.
     */
    public void clearSelection() {
        if (!selectedItems.isEmpty()) {
            selectedItems.clear();
            if (selectionListener != null) {
                selectionListener.onSelectionCleared();
            }
        }
    }


    public boolean isEditMode() {
        return editMode;
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private Context context;

    public CombinationPaperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reports no rows until setItems has supplied a list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CombinationPaperHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_paper_center, null);
            holder = new CombinationPaperHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_paper_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.id_paper_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_isDelete);
            convertView.setTag(holder);
        } else {
            holder = (CombinationPaperHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the check box's space, so the text does not shift when
        // edit mode changes.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        // The new listener replaces the one bound to the recycled view's old position before
        // setChecked runs. Because of that order, restoring the state below fires
        // CheckedChangeListener for this position and updates selectedItems.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        //设置当前节点isCheck的值
        if (checkedItems.containsKey(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.nameView.setText(String.format(context.getResources().getString(R.string.name), items.get(position).getCombinPaperName()));
        holder.timeView.setText(String.format(context.getResources().getString(R.string.time), items.get(position).getCreateDate()));
        return convertView;
    }

    /**
     * 组卷全选操作
     */
    public void toggleSelectAll() {
        LogUtils.log("====", "mapSize=" + allSelected + ",checkMap.size()=" + checkedItems.size() + ",arrayList.size()=" + items.size());
        // If every row is checked and allSelected is false, all checks are cleared and allSelected
        // becomes true. Otherwise every row is checked and allSelected becomes false. Example with
        // 3 rows, all checked by a previous toggle: the call clears them, and the next call checks
        // all 3 again.
        if (!allSelected && checkedItems.size() == items.size()) {
            //全选可以直接清除全部数据
            checkedItems.clear();
            notifyDataSetChanged();
            allSelected = true;
        } else {
            allSelected = false;
            checkedItems.clear();
            // Rebuilds the map with keys 0 to size minus 1, matching the positions getView looks
            // up.
            for (int j = 0; j < items.size(); j++) {
                checkedItems.put(j, items.get(j));
            }
            notifyDataSetChanged();
        }
    }

}
