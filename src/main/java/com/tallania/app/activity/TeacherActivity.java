/*
 * Shows a teacher's profile and course list, fetched by an HTTP GET using the code passed in the
 * intent. The loading layout shows a spinner until the response arrives, and its retry listener
 * leads back to a new request. TeacherResponseCallback handles the response; showTeacher needs the
 * teacher field to be filled before it runs. It then keeps only live and record courses in the
 * courses list and fills the profile views and the list adapter. Tapping a course opens the live
 * or recorded detail screen, and tapping the school name opens that school's page.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Teacher2;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.LoadingLayout;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.ArrayList;

public class TeacherActivity extends BaseActivity implements View.OnClickListener {
    Teacher2 teacher;

    private TextView titleView;
    private ImageView backButton;
    private ImageView rightImage;
    private NetworkCircleImageView headImage;
    private TextView statusView;
    private TextView descView;
    private TextView pleasedView;
    private TextView studentNumView;
    private TextView nameView;
    private TextView schoolView;
    private TextView sizeView;
    private ListView listView;

    private LinearLayout emptyLayout;
    private String teacherCode;

    /**
     * Rebuilt by filterCourses every time showTeacher runs; it holds only live and record courses.
     */
    ArrayList<Teacher2.CoursesBean> courses;

    LoadingLayout loadingLayout;

    /**
     * The same tag marks the request in loadTeacher and is cancelled in onDestroy, so a response
     * cannot arrive after the screen is gone.
     */
    private final String requestTag = "teacherActivity";

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_teacher);
        teacherCode = getIntent().getStringExtra("code");
        // The title shows the name passed in the intent right away, before any network data comes
        // back.
        bindViews(getIntent().getStringExtra("teacherName"));
        loadingLayout = (LoadingLayout) findViewById(R.id.ldl_loadingLayout);

        loadingLayout.setRetryListener(new TeacherRefreshListener(this));

        loadingLayout.showLoading();
        setListeners();
        loadTeacher();
    }

    final void loadTeacher() {
        // The teacher code is appended to the query string unchanged; if the extra was missing,
        // the text "null" is sent.
        HttpUtils2.get("http://www.lessonhub.example/api/app/home/getUserInfoByCode?code=" + teacherCode, new TeacherResponseCallback(this), requestTag);
    }

    private void bindViews(String teacherName) {
        titleView = (TextView)findViewById(R.id.id_title);
        titleView.setText(teacherName);
        backButton = (ImageView)findViewById(R.id.id_back);
        rightImage = (ImageView)findViewById(R.id.id_img_right);
        rightImage.setVisibility(View.GONE);
        headImage = (NetworkCircleImageView)findViewById(R.id.circle_head);
        statusView = (TextView)findViewById(R.id.tv_status);
        descView = (TextView)findViewById(R.id.tv_desc);
        pleasedView = (TextView)findViewById(R.id.tv_pleased);
        studentNumView = (TextView)findViewById(R.id.tv_stu_number);
        nameView = (TextView)findViewById(R.id.tv_tName);
        schoolView = (TextView)findViewById(R.id.tv_school);
        sizeView = (TextView)findViewById(R.id.tv_size);
        listView = (ListView)findViewById(R.id.listview);
        emptyLayout = (LinearLayout) findViewById(R.id.search_nothing1);
    }

    private void setListeners() {
        backButton.setOnClickListener(TeacherActivity.this);
        schoolView.setOnClickListener(TeacherActivity.this);
        listView.setOnItemClickListener(new TeacherCourseItemClickListener(TeacherActivity.this));
    }

    /**
     * The isLive flag chooses the target screen: CourseDetailsActivity for live courses,
     * CourseDetailsRecordActivity otherwise. The flag is also passed on in the bundle.
     */
    void openCourseDetail(Teacher2.CoursesBean bundle, boolean isLive) {
        Bundle localBundle = new Bundle();

        localBundle.putString("type", bundle.getType());
        localBundle.putString("videoCode", bundle.getItemCode());
        localBundle.putString("videoName", bundle.getItemName());
        localBundle.putString("coverPic", bundle.getCoverPic());
        // getPrice must hold a decimal string; otherwise Double.parseDouble throws
        // NumberFormatException.
        localBundle.putDouble("price", Double.parseDouble(bundle.getPrice()));
        localBundle.putString("studyNumber", String.valueOf(bundle.getStudyNum()));
        localBundle.putString("videoAbstruct", bundle.getAbstruct());
        localBundle.putBoolean("isCollection", false);
        localBundle.putBoolean("dontShow", true);
        localBundle.putBoolean("isLive", isLive);

        startActivityWithBundle(this, isLive ? CourseDetailsActivity.class : CourseDetailsRecordActivity.class, localBundle);
    }

    final void showTeacher() {
        // Must run first, because the course count text and the adapter both read the filtered
        // courses list.
        filterCourses();

        // Only the first entry of the teacher list is shown. If the list is empty, the profile
        // views keep their layout text, but the course list is still bound and shown.
        if (teacher.getTeacherObj().size() != 0) {
            Teacher2.TeacherObjBean teacherBean = teacher.getTeacherObj().get(0);

            nameView.setText(teacherBean.getUserName());
            statusView.setText("身份：高级讲师");

            String desc = teacherBean.getUserDescribe();

            // A missing description is shown as a placeholder instead of the text "null".
            if (desc == null) {
                descView.setText("简介：暂无简介");
            } else {
                descView.setText("简介：" + desc);
            }

            pleasedView.setText("满意度:" + teacherBean.getSatisfaction() + "%");
            studentNumView.setText("粉丝数:" + teacherBean.getStudentsNum());
            schoolView.setText(teacherBean.getSchoolName());
            schoolView.setTextColor(Color.BLUE);
            // Underline the school name so it looks like a link
            schoolView.getPaint().setFlags(8);
            schoolView.getPaint().setAntiAlias(true);
            sizeView.setText("全部课程" + "(" + courses.size() + "门)");

            headImage.setImageUrl("http://www.lessonhub.example/" + teacherBean.getHeadPic(), HttpUtils2.getImageLoader());
            headImage.setErrorImageResId(R.drawable.info_pic);
            headImage.setDefaultImageResId(R.drawable.info_pic);
        }
        // The adapter gets the activity rather than a list; it is built after filterCourses has
        // replaced courses.
        listView.setAdapter(new TeacherCourseAdapter(TeacherActivity.this));
        loadingLayout.showContent();
        if (courses.size() == 0) emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps courses of type "live" or "record" and keeps their order; every other type is dropped.
     * For example, types [live, video, record] give a two-item list [live, record]. A null type
     * fails both equals checks and is skipped.
     */
    private void filterCourses() {
        ArrayList<Teacher2.CoursesBean> rawCourses = teacher.getCourses();
        courses = new ArrayList<>();

        for (int i = 0; i < rawCourses.size(); i++) {
            Teacher2.CoursesBean courseBean = rawCourses.get(i);
            String courseType = courseBean.getType();

            if ("live".equals(courseType)) {
                courses.add(courseBean);
            } else if ("record".equals(courseType)) {
                courses.add(courseBean);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.tv_school:
                // Does nothing while the teacher has not loaded or has no profile entry, so a tap
                // during loading is harmless.
                if (teacher == null || teacher.getTeacherObj() == null || teacher.getTeacherObj().isEmpty()) break;
                String schoolCode = teacher.getTeacherObj().get(0).getSchoolCode();
                Intent intent = new Intent(this, NetSchoolActivity.class);
                intent.putExtra("schoolCode", schoolCode);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void onDestroy() {
        // Pending tagged requests are cancelled before the activity is torn down.
        mApplication.getInstance().cancelAll(requestTag);
        super.onDestroy();
    }
}
