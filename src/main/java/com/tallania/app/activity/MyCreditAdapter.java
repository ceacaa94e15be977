/*
 * Supplies seven rows built from the credit list item layout to a list in MyCreditActivity. Each
 * newly inflated row gets a MyCreditViewHolder with its name, date and detail count views, kept as
 * the view tag so recycled rows skip the lookups.
 */
package com.tallania.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;

class MyCreditAdapter extends BaseAdapter {
    final MyCreditActivity activity;

    MyCreditAdapter(MyCreditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at 7; no data list is consulted.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position,  View view,  ViewGroup viewGroup) {
        MyCreditViewHolder holder;

        if (view == null) {

            // 构建ViewHolder
            holder = new MyCreditViewHolder(MyCreditAdapter.this);

            // With a null parent the inflater does not apply the root element's layout attributes
            // from a parent.
            view = LayoutInflater.from(activity).inflate(R.layout.activity_my_credit_list_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_credit_name);
            holder.dateView = (TextView) view.findViewById(R.id.tv_credit_date);
            holder.detailCountView = (TextView) view.findViewById(R.id.tv_credit_detail_count);

            // 向对象附加ViewHolder
            view.setTag(holder);
        } else {

            // 取出ViewHolder
            holder = (MyCreditViewHolder) view.getTag();
        }

        return view;
    }

}
