/*
 * Rebuilds the circle screen's two sections from the groups the chat library holds locally. In the
 * background each group becomes a CircleCircles entry, taking its image from the circle DAO when a
 * matching record exists. Each entry is sorted into created or joined by comparing the group owner
 * with the current user code. onPostExecute then replaces the fragment's circleGroups on the UI
 * thread and refreshes the list only while the fragment is still attached.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleCircles;
import com.tallania.app.bean.CircleCirclesGroup;

import java.util.ArrayList;
import java.util.List;

class CircleListTask extends AsyncTask<Void, Void, Void> {

    final CircleCircleFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute; if the background step throws before
     * any section is added, it stays empty and the screen's list is cleared.
     */
    private final List<CircleCirclesGroup> loadedGroups = new ArrayList<>();

    CircleListTask(CircleCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ArrayList<CircleCircles> createdList = new ArrayList<>();//我创建的圈子
            ArrayList<CircleCircles> joinedList = new ArrayList<>();//我加入的圈子

            List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();

            int size = groups.size();
            for (int i = 0; i < size; i++) {
                EMGroup group = groups.get(i);

                String owner = group.getOwner();
                Circle circle = fragment.circleDao.findCircle(group.getGroupId());

                CircleCircles circles = new CircleCircles();
                circles.setCircleName(group.getGroupName());
                circles.setCircleId(group.getGroupId());
                // Groups without a stored circle record get an empty image string rather than
                // null.
                circles.setCircleImage(circle == null ? "" : circle.getCircleImage());

                if (fragment.userCode.equals(owner)) {
                    createdList.add(circles);
                } else {
                    joinedList.add(circles);
                }
            }

            // Exactly two sections are always built, index 0 for created circles and 1 for joined
            // ones, even when a list is empty.
            for (int i = 0; i < 2; i++) {
                CircleCirclesGroup circleCircleGroup = new CircleCirclesGroup();
                circleCircleGroup.setCircleGroupName(i == 0 ? fragment.getString(R.string.my_created_circles) : fragment.getString(R.string.my_joined_circles));
                circleCircleGroup.setCircles(i == 0 ? createdList : joinedList);

                loadedGroups.add(circleCircleGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        // The data list is replaced even when the fragment is detached; only the view refresh
        // below is guarded.
        fragment.circleGroups.clear();
        fragment.circleGroups.addAll(loadedGroups);
        //判断当前Fragment加到activity
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.adapter.notifyDataSetChanged();
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }
}
