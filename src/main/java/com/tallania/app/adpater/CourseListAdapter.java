/*
 * Binds course beans to recycled list rows. Each row shows a network-loaded cover image, a status
 * label, the title, abstract, price and learner count. A row is inflated and sized once and then
 * carries a CourseViewHolder in its tag, so a recycled row skips both inflation and the view
 * lookups.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.app.R;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

public class CourseListAdapter extends BaseAdapter {
    private ArrayList<NetSchoolDetail.CourcesBean> courses;
    private Context context;

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged. getCount reads the list
     * directly, so it must be non-null before the list view queries the adapter.
     */
    public void setData(ArrayList<NetSchoolDetail.CourcesBean> items) {
        this.courses = items;
    }

    @Override
    public int getCount() {
        return courses.size();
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
        CourseViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.video_live_list_item, null);
            holder = new CourseViewHolder(convertView);
            // Sizing runs only when a row is first inflated, and recycled rows keep it. Example: a
            // 1080-pixel-wide screen gives a height of 1080*2/7 = 308 with integer division. The
            // width is 540 minus the pixels DensityUtils.dip2px returns for 13.
            holder.imageLayout.getLayoutParams().height = ScreenUtils
                    .getScreenWidth(context) * 2 / 7;
            holder.imageLayout.getLayoutParams().width = ScreenUtils
                    .getScreenWidth(context)
                    / 2
                    - DensityUtils.dip2px(context, 13.0F);
            holder.imageLayout.setLayoutParams(holder.imageLayout
                    .getLayoutParams());
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        NetSchoolDetail.CourcesBean item = courses.get(position);
        // The cover path is URL-encoded before it is appended to the fixed base address, so
        // reserved characters in it are escaped. The default and error resources set below show a
        // placeholder while the image loads or if it fails.
        holder.image.setImageUrl(
                "http://www.school-portal.example/" + Uri.encode(item.getCoverPic()),
                HttpUtils2.getImageLoader());
        holder.image.setDefaultImageResId(R.drawable.info_pic);
        holder.image.setErrorImageResId(R.drawable.info_pic);
        // For live items, status "0", "1" and "2" select the ended, broadcasting and upcoming
        // strings. Any other status, and any type other than live or record, leaves the label with
        // its previous text.
        switch (item.getType()) {
            case "live":
                String liveStatus = item.getLiveStatus();
                if ("0".equals(liveStatus)) {
                    holder.liveStatus.setText(context.getResources().getString(R.string.live_end));
                } else if ("1".equals(liveStatus)) {
                    holder.liveStatus.setText(context.getResources().getString(R.string.Is_being_broadcast));
                } else if ("2".equals(liveStatus)) {
                    holder.liveStatus.setText(context.getResources().getString(R.string.About_to_begin));
                }
                break;
            case "record":
                holder.liveStatus.setText("课程");
                break;
        }
        // HTML tags are stripped and literal &nbsp; entities are removed before the name is shown.
        String title = CacheUtil.stripHtml(item.getItemName()).replace("&nbsp;",
                "");
        holder.title.setText(title);
        String contentInfo = item.getAbstruct();
        // A null or empty abstract falls back to the no-description string.
        if (!TextUtils.isEmpty(contentInfo)) {
            holder.contentInfo.setText(CacheUtil.stripHtml(contentInfo));
        } else {
            holder.contentInfo.setText(context.getResources().getString(R.string.no_desc));
        }
        String price = item.getPrice();
        // Only the exact string "0" counts as free. Any other value, including "0.00", is shown
        // after the price prefix.
        if ("0".equals(price)) {
            holder.price.setText(context.getResources().getString(R.string.free));
        } else {
            holder.price.setText(context.getResources().getString(R.string.price) + price);
        }

        holder.studyPersons.setText(String.valueOf(item.getStudyNum()));
        // The learner-count row and the time row are hidden for every course, whatever data it
        // has.
        holder.studyPersonsInfo.setVisibility(View.GONE);
        holder.timeLayout.setVisibility(View.GONE);
        return convertView;
    }
}
