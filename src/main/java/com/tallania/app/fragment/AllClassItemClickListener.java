/*
 * Handles taps on the course list. It looks up the tapped course by position in the fragment's
 * course list and acts on its type: a live course either plays as live or shows a toast saying it
 * has ended or not yet started, and a recorded course plays.
 */
package com.tallania.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.utils.ToastUtils;

class AllClassItemClickListener implements AdapterView.OnItemClickListener {
    final AllClassFragment fragment;

    AllClassItemClickListener(AllClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetSchoolDetail.CourcesBean course = fragment.courses.get(position);
        String type = course.getType(); //课程类型
        if ("live".equals(type)) { //直播
            String liveStatus = course.getLiveStatus(); //直播状态

            // Maps the status string to 0, 1 or 2. Any other string leaves -1, which matches no
            // case below, so the tap does nothing.
            int flag = -1;
            switch (liveStatus) {
                case "0":
                    flag = 0;
                    break;
                case "1":
                    flag = 1;
                    break;
                case "2":
                    flag = 2;
                    break;
            }
            switch (flag) {
                case 0:
                    ToastUtils.showToast(fragment.getActivity(), "直播已经结束！");
                    break;
                case 1:
                    fragment.playCourse(course, true);
                    break;
                case 2:
                    ToastUtils.showToast(fragment.getActivity(), "直播尚未开始！");
                    break;
            }
        } else if ("record".equals(type)) { //录播
            // Recorded courses play with the live flag false. Types other than live and record are
            // ignored.
            fragment.playCourse(course, false);
        }
    }
}
