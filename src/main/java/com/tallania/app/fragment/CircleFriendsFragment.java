/*
 * Shows the user's friends grouped in an expandable list, with pull-to-refresh and a local search
 * entry. A load task fills friendGroups, and the adapter copies that list when notified. A
 * receiver registered in onCreate and removed in onDestroy reloads the friends each time the
 * contact-changed broadcast arrives. Tapping a friend opens their profile with the friend's user
 * code and group name.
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
import com.tallania.app.activity.CirclePersonDataActivity;
import com.tallania.app.activity.CircleSearchLocalActivity;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.im.broadcast.BroadcastManager;

import java.util.ArrayList;

/**
 * 我的好友（按分组）
 */
public class CircleFriendsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Source list filled by the load task; the adapter only reads copies of it. It is final, so
     * the reference the adapter uses never changes.
     */
    final ArrayList<CircleFriendsGroup> friendGroups = new ArrayList<CircleFriendsGroup>();
    /**
     * Created in onCreate rather than with the view, so it survives view recreation and exists
     * before any load or broadcast.
     */
    CircleFriendsAdapter friendsAdapter;
    SwipeRefreshLayout refreshLayout;
    private FriendsChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendsAdapter = new CircleFriendsAdapter(this);
        receiver = new FriendsChangeReceiver(this);
        // Registered once per fragment instance and paired with the unregister in onDestroy, so a
        // broadcast triggers a reload even while no view exists.
        BroadcastManager.getInstance().registerReceiver(receiver, new IntentFilter("action_contact_changed"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_circle_list);
        layout.findViewById(R.id.tv_circle_search).setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        ExpandableListView listView = (ExpandableListView) layout.findViewById(R.id.elv_circle_list);
        listView.setAdapter(friendsAdapter);
        listView.setOnChildClickListener(this);
        // Every new view starts a load, so returning to this page refetches the friends.
        refreshFriends();
        return layout;
    }

    void refreshFriends() {
        // Builds a new task object on each call, whether it comes from a swipe, the view, or the
        // broadcast.
        new CircleFriendsLoadTask(this).execute();
    }

    @Override
    public void onRefresh() {
        refreshFriends();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle extras = new Bundle();
        // user is passed explicitly as null; the friend is identified by the userCode below.
        extras.putParcelable("user", null);
        // Reads from the adapter's snapshot so the positions match the rows on screen.
        extras.putString("userCode", friendsAdapter.getChild(groupPosition, childPosition).getUserCode());
        extras.putBoolean("onlyPreview", false);
        extras.putBoolean("relation", true);
        extras.putString("groupName", friendsAdapter.getGroup(groupPosition).getGroupName());
        startActivityWithBundle(getActivity(), CirclePersonDataActivity.class, extras);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle_search:
                // 本地搜索我的好友
                Intent intent = new Intent(getActivity(), CircleSearchLocalActivity.class);
                intent.putExtra("type", "friends");
                // Passes the adapter's snapshot, i.e. exactly what is displayed, rather than
                // friendGroups.
                intent.putParcelableArrayListExtra("friends", friendsAdapter.groups);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super; without this the broadcast manager would keep this destroyed
        // fragment and keep reloading it.
        BroadcastManager.getInstance().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
