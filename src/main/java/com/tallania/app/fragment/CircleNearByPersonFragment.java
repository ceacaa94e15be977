/*
 * Shows the nearby-people screen. It inflates the shared near-by layout, attaches a fresh adapter
 * to the list, and immediately switches the loading layout to its empty state.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.view.LoadingLayout;

/**
 * 附近的人
 * 没有定位，也没有接口：列表没有数据可填，显示空状态
 */
public class CircleNearByPersonFragment extends BaseFragment {

    private ListView listView;
    private LoadingLayout loadingLayout;
    private NearByPersonAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, R.layout.fragment_circle_near_by);
        listView = (ListView) rootView.findViewById(R.id.lv_nearBy);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.ldl_loadingLayout);
        // The adapter is rebuilt for each new view and holds this fragment.
        adapter = new NearByPersonAdapter(this);
        listView.setAdapter(adapter);
        loadingLayout.showEmpty();
        return rootView;
    }
}
