/*
 * Supplies a fixed two rows to a list in MyClassActivity, each inflated from the myclass list item
 * layout. New rows get a MyClassViewHolder stored as the view tag, and recycled rows recover it
 * from that tag, so findViewById runs only once per inflated view.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;

class MyClassAdapter extends BaseAdapter {
    final MyClassActivity activity;

    MyClassAdapter( MyClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 2 and no data list is consulted.
        return 2;
    }

    @Override
    public Object getItem( int i) {
        // getItem and getItemId carry no data: every position yields null and id 0.
        return null;
    }

    @Override
    public long getItemId( int i) {
        return 0;
    }

    @Override
    public View getView( int i,  View curView,  ViewGroup viewGroup) {
        MyClassViewHolder holder;
        // A null convertView means the list has no recycled row to reuse, so a new one is inflated
        // and its holder attached.
        if ( curView == null) {
            curView = View.inflate(activity, R.layout.myclass_list_view_item, null);

            holder = new MyClassViewHolder();
            curView.setTag(holder);

            holder.thumbImage = (ImageView) curView.findViewById(R.id.myclass_img_thumb);
            holder.titleView = (TextView) curView.findViewById(R.id.myclass_tv_title);
            holder.descripView = (TextView) curView.findViewById(R.id.myclass_tv_descrip);
            holder.priceView = (TextView) curView.findViewById(R.id.myclass_tv_price);
            holder.statusView = (TextView) curView.findViewById(R.id.myclass_tv_statu);
        }
        else {
            holder = (MyClassViewHolder) curView.getTag();
        }

        return curView;
    }

}
