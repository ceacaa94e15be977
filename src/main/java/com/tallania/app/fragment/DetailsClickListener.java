/*
 * Handles clicks on the course details screen by opening the course supplier's page, chosen by the
 * supplier type held by the fragment's activity. "school" opens NetSchoolActivity with the
 * supplier code. "teacher" opens TeacherActivity with the code and the supplier name from the
 * loaded course details. Any other type does nothing.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.View;

import com.tallania.app.activity.NetSchoolActivity;
import com.tallania.app.activity.TeacherActivity;

class DetailsClickListener implements View.OnClickListener {

        final DetailsFragment fragment;
        DetailsClickListener(DetailsFragment fragment){this.fragment=fragment;}
        @Override
        public void onClick(View v) {
            switch (fragment.activity.getSupplierType()) {
                case "school":
                    Intent school = new Intent(fragment.getActivity(), NetSchoolActivity.class);
                    school.putExtra("schoolCode", fragment.activity.getSupplierCode());
                    fragment.startActivity(school);
                    break;
                case "teacher":
                    Intent teacher = new Intent(fragment.getActivity(), TeacherActivity.class);
                    teacher.putExtra("code", fragment.activity.getSupplierCode());
                    // The teacher name is read from courseDetails, so those details must be loaded
                    // before a teacher click.
                    teacher.putExtra("teacherName", fragment.courseDetails.getSupplierName());
                    fragment.startActivity(teacher);
                    break;
            }
        }
    }
