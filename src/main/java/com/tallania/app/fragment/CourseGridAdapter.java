/*
 * Grid adapter for one course section of the main screen; a null list is treated as empty. Each
 * cell shows a cover image fetched from the site root plus the encoded cover path, the item name,
 * a price and a study count. A price of "0" reads as free in green. School items hide the price,
 * and compact mode uses its own layout and hides the count row.
 */
package com.tallania.app.fragment;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.bean.ItemsBean;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

final class CourseGridAdapter extends BaseAdapter {
    final MainFragment fragment;
    private ArrayList<ItemsBean> items;
    /**
     * 判断是否网校精简版：精简版不显示数字人数
     */
    private boolean compact;

    public CourseGridAdapter(MainFragment fragment, ArrayList<ItemsBean> items, boolean compact) {
        this.fragment = fragment;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.compact = compact;
    }

    /**
     * At most four items are shown; for example 7 items give 4 cells and 2 items give 2.
     */
    @Override
    public int getCount() {
        //限制长度不超过4
        return (items.size() < 4 ? items.size() : 4);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        // Inflation and view lookup happen only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new CourseViewHolder(this);
            if (compact) {
                //网校精简版不显示人数
                convertView = this.fragment.inflater.inflate(R.layout.item_gridview_main_net, null);
            } else {
                convertView = this.fragment.inflater.inflate(R.layout.item_gridview_main, null);
            }
            holder.cover = ((NetworkImageView) convertView.findViewById(R.id.video_image));
            // Cover height is two sevenths of the screen width; for example, a width of 1080 px
            // gives 2160 / 7, which integer division makes 308 px.
            holder.cover.getLayoutParams().height = (ScreenUtils.getScreenWidth(this.fragment.getActivity()) * 2 / 7);
            holder.cover.setLayoutParams(holder.cover.getLayoutParams());
            holder.summary = ((TextView) convertView.findViewById(R.id.video_summary));
            holder.price = ((TextView) convertView.findViewById(R.id.video_price));
            holder.studyPersons = ((TextView) convertView.findViewById(R.id.video_studyPersons));
            holder.numLayout = ((LinearLayout) convertView.findViewById(R.id.ll_num));
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        // Every field, visibility included, is set on each call, because a recycled cell still
        // carries the previous item's state.
        holder.cover.setImageUrl("http://www.course-site.example/" + Uri.encode(items.get(position).getCoverPic()), HttpUtils2.getImageLoader());
        holder.cover.setDefaultImageResId(R.drawable.info_pic);
        holder.cover.setErrorImageResId(R.drawable.info_pic);
        holder.summary.setText(items.get(position).getItemName());

        //0表示免费
        if ("0".equals(items.get(position).getPrice())) {
            holder.price.setText(this.fragment.getString(R.string.free));
            holder.price.setTextColor(this.fragment.getResources().getColor(R.color.green));
        } else {
            // Any price other than exactly "0" is shown after a yuan sign, so "25" reads as ¥25.
            holder.price.setText("¥" + items.get(position).getPrice());
            holder.price.setTextColor(fragment.getActivity().getResources().getColor(R.color.course_details_root_im));
        }
        if (items.get(position).getType().equals("school")) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
        }
        holder.studyPersons.setText(String.valueOf(items.get(position).getStudyNum()));
        if (compact) {
            holder.numLayout.setVisibility(View.GONE);
        } else {
            holder.numLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
