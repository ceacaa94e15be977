/*
 * Shows the user's circles in an expandable list grouped into the ones created and the ones
 * joined. refreshGroups runs a new CircleListTask; it is called when the view is created and on
 * pull-to-refresh. A CircleChangeReceiver listens for "action_group_changed" from onCreate until
 * onDestroy. A child click opens that circle's data card, and the search button opens local search
 * with the groups the adapter currently shows.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tallania.app.R;
import com.tallania.app.activity.CircleDataCardActivity;
import com.tallania.app.activity.CircleSearchLocalActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CircleCirclesGroup;
import com.tallania.app.database.CircleDao;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 我的圈子：我创建的圈子、我加入的圈子
 */
public class CircleCircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Shared with CircleCirclesAdapter, which copies it in notifyDataSetChanged; because the field
     * is final, the adapter always reads the same list object.
     */
    final ArrayList<CircleCirclesGroup> circleGroups = new ArrayList<CircleCirclesGroup>();
    CircleDao circleDao;
    String userCode;
    CircleCirclesAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private CircleChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        circleDao = new CircleDao(mApplication.getInstance());
        // PreferenceUtils.get returns an Object, so toString gives the stored code, or "" when
        // none is saved.
        userCode = PreferenceUtils.get(mApplication.getInstance(), "UserCode", "").toString();
        // The adapter and the receiver are created once per fragment in onCreate, so a recreated
        // view reuses them.
        adapter = new CircleCirclesAdapter(this);
        receiver = new CircleChangeReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver stays registered even
        // while the fragment has no view.
        BroadcastManager.getInstance().registerReceiver(receiver, new IntentFilter("action_group_changed"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_circle_list);
        layout.findViewById(R.id.tv_circle_search).setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        ExpandableListView listView = (ExpandableListView) layout.findViewById(R.id.elv_circle_list);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnItemLongClickListener(new CircleLongClickListener(this));
        // Loads again each time the view is created, for example when the fragment returns from
        // the back stack.
        refreshGroups();
        return layout;
    }

    void refreshGroups() {
        new CircleListTask(this).execute();
    }

    @Override
    public void onRefresh() {
        refreshGroups();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle bundle = new Bundle();
        // The circle is taken from the adapter's snapshot, which is the list on screen, so the
        // positions match.
        bundle.putString("circleId", adapter.getChild(groupPosition, childPosition).getCircleId());
        startActivityWithBundle(getActivity(), CircleDataCardActivity.class, bundle);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle_search:
                // 本地搜索我的圈子
                Intent intent = new Intent(getActivity(), CircleSearchLocalActivity.class);
                intent.putExtra("type", "circles");
                // Sends the adapter's current snapshot. putParcelableArrayListExtra needs an
                // ArrayList of Parcelable objects, which is why groups is typed as ArrayList.
                intent.putParcelableArrayListExtra("circles", adapter.groups);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the same instance that was registered in onCreate.
        BroadcastManager.getInstance().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
