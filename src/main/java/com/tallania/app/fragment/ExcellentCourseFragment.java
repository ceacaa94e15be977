/*
 * Lists courses from GetVideoSpecialList under three drop-down filters for grade, subject and
 * sort, above a pull-to-refresh list. onCreateView must run initTitle before initFilters, because
 * the header buttons initTitle finds are passed to FilterUtils.bindHeader. The first load in
 * onActivityCreated sends no grade or subject and sorts by hot. Later loads come from pulls or
 * from messages to the Handler that wraps this fragment. They go through loadData, which maps the
 * three box labels to codes using WelcomeActivity's lists and calls requestVideos. Choosing a new
 * grade rebinds the subject filter to that grade's names and resets the subject label.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.activity.WelcomeActivity;
import com.tallania.app.adpater.ExcellentCourseAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.bean.Grade;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FilterUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class ExcellentCourseFragment extends BaseFragment implements Handler.Callback, AdapterView.OnItemClickListener, OnRefreshListener2 {

    LoadingLayout loadingLayout;
    private TextView titleView;
    private ImageView backButton;
    private ImageView rightButton;
    private CheckBox gradeBox, subjectBox, sortBox;
    /**
     * Scratch pair holding the two other filter boxes for each bindFilter call; it is refilled
     * before every call.
     */
    private final CheckBox[] checkBoxes = new CheckBox[2];
    ExcellentCourseAdapter adapter;
    PullToRefreshListView listView;
    ArrayList<ExcellentCourse> courses = new ArrayList<ExcellentCourse>();
    /**
     * Sent as pageindex; requestVideos resets it to 1 unless loadMore is set.
     */
    private int page = 1;
    boolean loadMore = false;
    private Handler handler = null;
    private ArrayList<String> sortNames, sortKeys;
    private LoadingDialog loadingDialog;
    /**
     * Grade code used in the last loadData request. It starts empty to match the first load, which
     * has no grade, so a first reload without a grade keeps the chosen subject.
     */
    private String lastGradeCode = "";

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
                             Bundle aSavedInstanceState) {
        View viewRoot = inflateView(aInflater, aContainer,
                R.layout.fragment_excellent_cource);

        initTitle(viewRoot);

        initList(viewRoot);

        initFilters(viewRoot);

        return viewRoot;
    }

    private void initFilters(View rootView) {
        // The Handler calls back into this fragment's handleMessage, so any message it gets
        // reloads the list.
        handler = new Handler(this);
        gradeBox = (CheckBox) rootView.findViewById(R.id.grade);
        subjectBox = (CheckBox) rootView.findViewById(R.id.subject);
        sortBox = (CheckBox) rootView.findViewById(R.id.Intelligent_sorting);
        // Each box gets a third of the screen width less 12 dp. For example, a 1080 px screen on
        // which 12 dp converts to 36 px gives (1080 - 36) / 3 = 348 px.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 12.0F)) / 3;
        gradeBox.getLayoutParams().width = width;
        gradeBox.setLayoutParams(gradeBox.getLayoutParams());
        // All three boxes share gradeBox's LayoutParams object, so they get the same width.
        subjectBox.setLayoutParams(gradeBox.getLayoutParams());
        sortBox.setLayoutParams(gradeBox.getLayoutParams());
        loadingDialog = new LoadingDialog(getActivity());
        // 年级绑定
        checkBoxes[0] = subjectBox;
        checkBoxes[1] = sortBox;
        // The grade filter is bound with 1, the subject filter with 2 and the sort filter with 3,
        // each with the other two boxes.
        FilterUtils.bindFilter(gradeBox, checkBoxes, WelcomeActivity.gradeNames, handler, loadingDialog, 1, getActivity());
        // 科目绑定
        checkBoxes[0] = gradeBox;
        checkBoxes[1] = sortBox;
        FilterUtils.bindFilter(subjectBox, checkBoxes,
                WelcomeActivity.subjectNames, handler, loadingDialog,
                2, getActivity());
        // 排序绑定
        sortNames = FilterUtils.getSortNames(getActivity());
        sortKeys = FilterUtils.getSortKeys(getActivity());
        checkBoxes[0] = subjectBox;
        checkBoxes[1] = gradeBox;
        FilterUtils.bindFilter(sortBox, checkBoxes, sortNames,
                handler, loadingDialog, 3, getActivity());
        // Needs backButton and rightButton from initTitle, which onCreateView calls first.
        FilterUtils.bindHeader(backButton, rightButton, this, gradeBox,
                subjectBox);
    }

    private void initList(View viewRoot) {
        listView = (PullToRefreshListView) viewRoot
                .findViewById(R.id.video_listview);
        adapter = new ExcellentCourseAdapter(courses, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLayout = listView.getLoadingLayoutProxy(true, false);
        startLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
        startLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
        startLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
        endLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
        endLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));
        listView.setOnItemClickListener(this);

    }

    private void initTitle(View viewRoot) {
        titleView = (TextView) viewRoot.findViewById(R.id.id_title);
        titleView.setText(getActivity().getResources().getString(R.string.excellent_couser));
        backButton = (ImageView) viewRoot.findViewById(R.id.id_back);
        rightButton = (ImageView) viewRoot.findViewById(R.id.id_img_right);
        loadingLayout = (LoadingLayout) viewRoot.findViewById(R.id.ldl_loadingLayout);
        loadingLayout.setRetryListener(new ExcellentCourseRefreshListener(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMore = true;
        page++;
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingLayout.showLoading();
        // The first request skips loadData: grade and subject are empty and the sort key is hot,
        // whatever the boxes show.
        requestVideos("", "", "hot");
    }

    // 加载课程视频请求
    private void requestVideos(String grade, String subject, String sort) {
        // Example: empty grade and subject, sort hot and page 1 give
        // ...gradeCode=&courseCode=&sortkey=hot&pageindex=1.
        if (!loadMore) page = 1;
        String url = "http://api.learning.example/" + String
                .format("api/app/home/GetVideoSpecialList?gradeCode=%1$s&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s",
                        grade, subject, sort, page);
        // The tag excellent lets onDestroy cancel pending requests.
        HttpUtils2.get(url, new ExcellentCourseResponseListener(this), "excellent");
    }

    @Override
    public void onDestroy() {
        mApplication.getInstance().cancelAll("excellent");
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        loadingLayout.showLoading();
        loadData();
        // Returning false lets the Handler's own handleMessage run too; a plain Handler like this
        // one does nothing there.
        return false;
    }

    // 加载数据
    final void loadData() {
        String gradeCode = "";
        String courseCode = "";
        Grade grade = null;
        // 准备gradeCode和courseCode
        if (WelcomeActivity.gradeNames != null) {
            // gradeNames is offset by one from grades. Index 0 leaves gradeCode empty and index i
            // reads grades.get(i - 1), so the label at index 2 uses the second grade's code.
            int index = WelcomeActivity.gradeNames.indexOf(gradeBox.getText()
                    .toString());// 下拉框的值在数组中的位置
            if (index != -1) {
                if (index != 0) {
                    grade = WelcomeActivity.grades.get(index - 1);
                    gradeCode = grade.getGradeCode();
                }
            }
        }
        // 构造科目
        if (grade != null) {
            // 科目绑定
            checkBoxes[0] = gradeBox;
            checkBoxes[1] = sortBox;
            FilterUtils.bindFilter(subjectBox, checkBoxes,
                    grade.getNameList(), handler, loadingDialog,
                    2, getActivity());
        }
        // An empty grade code, from index 0 or from a label not in gradeNames, rebinds the global
        // subject list.
        if (TextUtils.isEmpty(gradeCode)) {
            // 科目绑定
            checkBoxes[0] = gradeBox;
            checkBoxes[1] = sortBox;
            FilterUtils.bindFilter(subjectBox, checkBoxes,
                    WelcomeActivity.subjectNames, handler, loadingDialog,
                    2, getActivity());
        }
        if (WelcomeActivity.subjectNames != null) {
            // Subject labels are looked up in the global subjectNames with the same one-slot
            // offset into subjects; a label that is not found leaves courseCode empty.
            int index = WelcomeActivity.subjectNames.indexOf(subjectBox
                    .getText().toString());// 下拉框的值在数组中的位置
            if (index != -1) {
                if (index != 0) {
                    courseCode = WelcomeActivity.subjects.get(index - 1)
                            .getCourseCode();
                }
            }
        }

        // 构造排序

        String sortCode = "";

        // Sort names map to keys at the same index with no offset; an unmatched label falls back
        // to hot.
        int sortIndex = sortNames.indexOf(sortBox.getText().toString());

        if (sortIndex != -1) {
            sortCode = sortKeys.get(sortIndex);
        } else {
            sortCode = "hot";
        }
        // A grade change drops the subject: the request goes without courseCode, the grade is
        // remembered and the subject box returns to its default label. For example, if
        // lastGradeCode is empty and a grade code is now present, only the grade is sent; the next
        // reload with the same grade adds courseCode.
        if (!lastGradeCode.equals(gradeCode)) {

            requestVideos(gradeCode, "", sortCode);

            lastGradeCode = gradeCode;

            subjectBox.setText(getResources().getString(R.string.subject));
        } else {

            requestVideos(gradeCode, courseCode, sortCode);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExcellentCourse course = (ExcellentCourse) parent.getItemAtPosition(position);
        // The click count is raised locally and sent as studyNumber; isCollection is false and
        // there is no request code, so no result comes back here.
        course.setClickNum(course.getClickNum()+1);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", false);
        bundle.putString("videoCode", course.getVideoSpecialCode());
        bundle.putString("userCode", course.getUserCode());
        bundle.putString("videoName", course.getVideoSpecialName());
        bundle.putString("coverPic", course.getSpecialCoverPic());
        bundle.putDouble("price", course.getSellPrice());
        bundle.putString("studyNumber", String.valueOf(course.getClickNum()));
        bundle.putString("videoAbstruct", course.getVideoAbstruct());
        bundle.putBoolean("isCollection", false);
        startActivityWithBundle(getActivity(), CourseDetailsRecordActivity.class, bundle);
    }

}
