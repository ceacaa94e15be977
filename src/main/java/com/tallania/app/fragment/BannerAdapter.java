/*
 * Pager adapter for the main screen's banner, whose pages are the views held in the fragment's
 * headerViews list; each page's key object is the view itself.
 */
package com.tallania.app.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class BannerAdapter extends PagerAdapter {

    final MainFragment fragment;

    BannerAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is read live from headerViews, so the list must be filled before the adapter
        // is set.
        return fragment.headerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This holds because instantiateItem returns the added view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.headerViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.headerViews.get(position));
        return fragment.headerViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
