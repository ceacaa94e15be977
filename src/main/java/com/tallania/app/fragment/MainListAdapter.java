/*
 * Adapter for the main screen's fixed three-row list, each row a titled course grid. Row 0 shows
 * live courses passed through the fragment's filterLive, row 1 recorded courses, and row 2 school
 * items in compact mode. All rows read itemsByType at bind time, so notifyDataSetChanged after the
 * map changes rebuilds the grids. Title and "more" clicks go to a TabClickListener built for the
 * row, and grid item clicks go to the fragment itself.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tallania.app.R;

final class MainListAdapter extends BaseAdapter {

    final MainFragment fragment;

    MainListAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The row count is fixed and rows are chosen by position, not by data, which is why
        // getItem returns null.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder = null;
        if (convertView == null) {
            holder = new TabViewHolder(this);
            convertView = this.fragment.inflater.inflate(R.layout.item_listview_main, parent, false);
            holder.titleView = ((TextView) convertView.findViewById(R.id.video_type));
            holder.gridView = ((GridView) convertView.findViewById(R.id.videos));
            holder.subtitleView = ((TextView) convertView.findViewById(R.id.video_more));
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        // A new listener is made on every bind, so it carries this row's position even when the
        // view is recycled.
        TabClickListener clickListener = new TabClickListener(this, position);

        //根据位置设置不同的标题以及内容
        CourseGridAdapter adapter = null;
        // A fresh grid adapter is made on each bind; for rows 1 and 2, a type missing from the map
        // gives an empty grid.
        switch (position) {
            case 0:
                holder.titleView.setText(fragment.getActivity().getResources().getString(R.string.broadcast_course_recommendation));

                //过滤出正在直播的内容
                adapter = new CourseGridAdapter(fragment, fragment.filterLive(fragment.itemsByType.get("live")), false);
                holder.gridView.setAdapter(adapter);
                break;
            case 1:
                holder.titleView.setText(fragment.getActivity().getResources().getString(R.string.Excellent_course_recommendation));
                adapter = new CourseGridAdapter(fragment, fragment.itemsByType.get("record"), false);
                holder.gridView.setAdapter(adapter);
                break;
            case 2:
                holder.titleView.setText(fragment.getActivity().getResources().getString(R.string.net_school));
                adapter = new CourseGridAdapter(fragment, fragment.itemsByType.get("school"), true);
                holder.gridView.setAdapter(adapter);
                break;
            default:
                break;
        }


        holder.titleView.setOnClickListener(clickListener);
        holder.subtitleView.setOnClickListener(clickListener);

        holder.gridView.setOnItemClickListener(fragment);
        return convertView;
    }
}
