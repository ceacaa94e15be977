/*
 * List adapter for the nearby-circles list that always reports seven rows, with a null item and id
 * 0 for each. getView follows the view-holder pattern. A new row inflates
 * fragment_circle_near_by_listview_item and keeps its looked-up text views in a
 * NearByCircleViewHolder set as the view's tag. A recycled row reads that holder back from the
 * tag.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

class NearByCircleAdapter extends BaseAdapter {
    final CircleNearByCircleFragment fragment;
    NearByCircleAdapter(CircleNearByCircleFragment fragment){this.fragment=fragment;}
        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            NearByCircleViewHolder viewHolder;
            if (view == null) {
                // With a null root, the row layout's own layout_ attributes are not applied
                // against a parent.
                view = LinearLayout.inflate(fragment.getActivity(), R.layout.fragment_circle_near_by_listview_item, null);
                viewHolder = new NearByCircleViewHolder(fragment);
                viewHolder.groupName = (TextView) view.findViewById(R.id.tv_group_name);
                viewHolder.declaration = (TextView) view.findViewById(R.id.tv_group_declaration);
                viewHolder.personNumber = (TextView) view.findViewById(R.id.tv_group_person_number);
                viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.distance = (TextView) view.findViewById(R.id.tv_distance);
                view.setTag(viewHolder);
            }else {
                // Rows passed back here were created by this adapter, so their tag always holds a
                // NearByCircleViewHolder.
                viewHolder = (NearByCircleViewHolder) view.getTag();
            }

            return view;
        }

    }
