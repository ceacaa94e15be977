/*
 * List adapter for finished downloads held in the fragment's downloadedList. Each row shows a type
 * icon, the name and a CheckBox that is visible only in the activity's edit mode. The box's
 * checked state is read from the fragment's selectedItems map, keyed by position, and changes flow
 * back through a DownedCheckListener.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.app.R;
import com.tallania.app.bean.DownloadBean;

/*
 * 已下载文档 - adapter
 */
class DocDownedAdapter extends BaseAdapter {
    final DocDownedFragment fragment;

    DocDownedAdapter(DocDownedFragment docDownedFragment) {
        this.fragment = docDownedFragment;
    }

    @Override
    public int getCount() {
        return fragment.downloadedList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0, so rows are bound straight from
        // downloadedList by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DocDownedViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.activity, R.layout.item_doc_downed, null);
            holder = new DocDownedViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DocDownedViewHolder) convertView.getTag();
        }

        // 绑定数据,按类型设置图标
        fragment.activity.setFileTypeIcon(i, holder.icon, fragment.downloadedList.get(i).getType());
        holder.titleText.setText(fragment.downloadedList.get(i).getName());
        // The listener is replaced before setChecked below, so any change setChecked makes is
        // reported for this position rather than for the one the recycled view showed before.
        holder.checkBox.setOnCheckedChangeListener(new DownedCheckListener(this, i));
        if(fragment.activity.editMode){
            // 编辑状态,显示CheckBox
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            // 隐藏CheckBox
            holder.checkBox.setVisibility(View.GONE);
        }
        // The checked state comes from selectedItems rather than from the recycled view, so each
        // row keeps its own selection while scrolling.
        if(fragment.selectedItems.containsKey(i)){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }
}
