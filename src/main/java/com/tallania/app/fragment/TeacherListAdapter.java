/*
 * Shows the fragment's teachers list as rows of avatar, name and position. The list is read live
 * on every call, so changes appear after notifyDataSetChanged. Rows reuse a shared circle-item
 * layout with its catalog header hidden.
 */
package com.tallania.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

/*
 * 网校教师列表：头像、姓名、职位
 */
class TeacherListAdapter extends BaseAdapter {
    final TeacherFragment fragment;

    TeacherListAdapter(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.adapter_sort_circle_item, parent, false);
            // The catalog is hidden only when a row is inflated; recycled rows keep it hidden
            // because nothing here shows it again.
            convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
        }
        NetSchoolDetail.TeachersBean teacher = fragment.teachers.get(position);
        NetworkCircleImageView avatar = (NetworkCircleImageView) convertView.findViewById(R.id.userImage);
        avatar.setDefaultImageResId(R.drawable.info_pic);
        avatar.setErrorImageResId(R.drawable.info_pic);
        // The head path is appended to the site root without encoding, unlike the personal
        // header's avatar.
        avatar.setImageUrl("http://www.lessonhub.example/" + teacher.getHeadPic(), HttpUtils2.getImageLoader());
        ((TextView) convertView.findViewById(R.id.title)).setText(teacher.getUserName());
        ((TextView) convertView.findViewById(R.id.groupName)).setText(teacher.getPosition());
        return convertView;
    }
}
