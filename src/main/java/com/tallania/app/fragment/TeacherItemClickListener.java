/*
 * Opens the teacher page for a tapped row of the school's teacher list, passing the teacher's user
 * code and name as the code and teacherName extras.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.activity.TeacherActivity;
import com.tallania.app.bean.NetSchoolDetail;

/*
 * 网校教师列表 - 打开教师主页
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherFragment fragment;

    TeacherItemClickListener(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through getItemAtPosition, so the cast holds only while the list's
        // adapter returns TeachersBean items.
        NetSchoolDetail.TeachersBean teacher = (NetSchoolDetail.TeachersBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), TeacherActivity.class);
        intent.putExtra("code", teacher.getUserCode());
        intent.putExtra("teacherName", teacher.getUserName());
        fragment.startActivity(intent);
    }
}
