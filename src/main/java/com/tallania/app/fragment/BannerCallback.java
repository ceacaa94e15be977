/*
 * Handles the banner request for the main fragment. On success each returned entry becomes a full
 * image URL and gets its own network image view. On failure it shows a no-network or timeout toast
 * and builds three local placeholder views instead. Both paths then append the views to
 * headerViews, start auto-scrolling in a cycle at 3000 ms, attach a new BannerAdapter and bind the
 * page indicator to the pager.
 */
package com.tallania.app.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONArray;

class BannerCallback implements JsonArrayListener {

    final MainFragment fragment;

    BannerCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        //都去url 组成一个集合
        int bannerSize = jsonArray.length();
        for (int i = 0; i < bannerSize; i++) {
            try {
                // Each entry is made absolute by prefixing the site root; an entry that throws is
                // logged and skipped, so bannerUrls can end up shorter than the array.
                fragment.bannerUrls.add("http://www.course-site.example/" + jsonArray.get(i).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loops over all of bannerUrls, not only the entries added above, so every URL already in
        // the list also gets a view.
        int headerSize = fragment.bannerUrls.size();
        for (int i = 0; i < headerSize; i++) {
            //在每个VIEW上显示图片
            View headerView = fragment.inflater.inflate(R.layout.auto_viewpager_network_imageview, null);
            NetworkImageView item = (NetworkImageView) headerView.findViewById(R.id.NetWorkImageView);
            // The same drawable shows while the image loads and when loading fails.
            item.setDefaultImageResId(R.drawable.index_pic);
            item.setErrorImageResId(R.drawable.index_pic);
            item.setImageUrl(fragment.bannerUrls.get(i), HttpUtils2.getImageLoader());
            fragment.headerViews.add(headerView);
        }
        fragment.bannerPager.setCycle(true);
        fragment.bannerPager.setInterval(3000L);
        fragment.bannerPager.startAutoScroll();
        // The adapter is set only after headerViews is filled, since its page count reads that
        // list.
        fragment.bannerPager.setAdapter(new BannerAdapter(fragment));

        //设置画廊页面指示器
        fragment.indicator.setViewPager(fragment.bannerPager);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The message depends on connectivity: with no network the no-network text is shown,
        // otherwise the failure is reported as a timeout.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net), Gravity.CENTER
                    , Toast.LENGTH_SHORT, 0, fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout), Gravity.CENTER
                    , Toast.LENGTH_SHORT, 0, fragment.getActivity());
        }

        // Three local placeholder images stand in for banners, so the pager and the indicator
        // still have pages to show.
        int headerSize = 3;
        for (int i = 0; i < headerSize; i++) {

            ImageView item = new ImageView(fragment.getActivity());
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.setImageResource(R.drawable.index_pic);
            fragment.headerViews.add(item);
        }
        fragment.bannerPager.setCycle(true);
        fragment.bannerPager.setInterval(3000L);
        fragment.bannerPager.startAutoScroll();
        fragment.bannerPager.setAdapter(new BannerAdapter(fragment));
        //设置画廊页面指示器
        fragment.indicator.setViewPager(fragment.bannerPager);
    }
}
