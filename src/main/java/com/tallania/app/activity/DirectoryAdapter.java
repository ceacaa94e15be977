/*
 * Shows the activity's downloadRecords as list rows with a name, a length and a checkbox, reusing
 * row views through a holder kept in the view tag. While the activity's isDirty flag is set, each
 * bound row is checked and its record marked selected.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.app.R;
import com.tallania.app.bean.DirectoryRecord;

public final class DirectoryAdapter extends BaseAdapter {
    /**
     * The list and flag are read from here on each call, never copied.
     */
    final CourseDetailsRecordActivity activity;

    public DirectoryAdapter(CourseDetailsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.downloadRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadItemHolder holder;
        // A null convertView means no row to reuse, so one is inflated and its holder stored.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_download, null);
            holder = new DownloadItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadItemHolder) convertView.getTag();
        }
        final DirectoryRecord record = activity.downloadRecords.get(position);
        holder.nameView.setText(record.getVideoName());
        holder.lengthView.setText(String.valueOf(record.getVideoTimeLenght()));
        holder.checkBox.setChecked(activity.isDirty || record.isSelected());
        // Records are marked only as their rows are bound, so unbound ones keep their old state.
        if (activity.isDirty) {
            record.setIsSelected(true);
        }
        // The listener is replaced on each bind so a reused checkbox acts on the record shown now.
        holder.checkBox.setOnClickListener(new ItemSelectListener(
                this, record));
        return convertView;
    }
}
