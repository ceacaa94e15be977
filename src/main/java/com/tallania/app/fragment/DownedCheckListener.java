/*
 * Per-row CheckBox listener for finished downloads. Checking a row puts its bean into
 * selectedItems under the row position and adds it to deleteList. Unchecking removes it from both
 * and sets allSelected to true.
 */
package com.tallania.app.fragment;

import android.widget.CompoundButton;

/*
 * 已下载文档列表 - checkBox监听器
 * 当CheckBox被选中或者取消选中,记录其状态
 */
class DownedCheckListener implements CompoundButton.OnCheckedChangeListener{
    final DocDownedAdapter adapter;
    final int position;

    DownedCheckListener(DocDownedAdapter docDownedAdapter, int position){
        this.adapter = docDownedAdapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // The keys are list positions, so the map matches the right beans only while
            // downloadedList keeps its order.
            adapter.fragment.selectedItems.put(position, adapter.fragment.downloadedList.get(position));
            adapter.fragment.deleteList.add(adapter.fragment.downloadedList.get(position));
        }else{
            adapter.fragment.selectedItems.remove(position);
            adapter.fragment.allSelected = true;
            adapter.fragment.deleteList.remove(adapter.fragment.downloadedList.get(position));
        }
    }
}
