/*
 * Shows a paged, filterable list of live courses and opens a course's detail screen when one is
 * tapped. onCreateView builds the title bar, the pull-to-refresh list bound to the courses list,
 * and three filter boxes for grade, subject and sort order; filter choices arrive as messages on a
 * Handler. handleMessage and both pull gestures go through reloadCourses, which maps each box's
 * visible text back to a code and calls requestCourses to build the query URL and send it with a
 * response listener. pageIndex and loadingMore decide which page is asked for, and lastGradeCode
 * holds the grade of the previous request so that a grade change can clear the subject.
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

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.WelcomeActivity;
import com.tallania.app.adpater.LiveCourseAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.bean.Subject;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FilterUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

/**
 * 直播
 */
public class LiveOnlineFragment extends BaseFragment  implements Handler.Callback, AdapterView.OnItemClickListener, OnRefreshListener2 {

    /**
     * Backing list handed to the adapter, so the list view shows whatever this list holds.
     */
    final ArrayList<LiveOnlineCourse> courses = new ArrayList<LiveOnlineCourse>();
    PullToRefreshListView listView;
    LiveCourseAdapter adapter;
    LoadingLayout loadingLayout;
    /**
     * One-based page number sent as pageindex; requestCourses puts it back to 1 on every request
     * unless loadingMore is set.
     */
    private int pageIndex = 1;
    /**
     * Set by a pull-up; while true, requestCourses keeps the advanced pageIndex instead of
     * restarting at page 1.
     */
    boolean loadingMore = false;
    private Handler handler = null;
    /**
     * Scratch array reused for every filter binding; before each bindFilter call it is loaded with
     * the two boxes other than the one being bound.
     */
    private final CheckBox[] checkBoxes = new CheckBox[2];
    private CheckBox gradeCheckBox, subjectCheckBox, sortCheckBox;
    private LoadingDialog popupHelper;
    private ArrayList<String> sortNames;
    private ArrayList<String> sortKeys;
    private ImageView backButton, rightImage;
    /**
     * Grade code of the previous request; it starts empty, matching the empty grade code of the
     * first request made in onActivityCreated.
     */
    private String lastGradeCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_live_online);
        // initTitleViews must run before initFilters, because initFilters hands backButton and
        // rightImage to FilterUtils.bindHeader.
        initTitleViews(layout);
        initRefreshList(layout);
        initFilters(layout);
        return layout;
    }

    private void initRefreshList(View layout) {
        listView = (PullToRefreshListView) layout.findViewById(R.id.video_listview);
        // BOTH enables a pull-down that refreshes from page 1 and a pull-up that fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The (true, false) proxy styles only the top refresh header; the (false, true) proxy
        // below styles only the bottom load-more footer.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
        startLabels.setRefreshingLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
        startLabels.setReleaseLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getHostActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
        endLabels.setRefreshingLabel(getHostActivity().getResources().getString(R.string.pull_up_to_load_label_c));
        endLabels.setReleaseLabel(getHostActivity().getResources().getString(R.string.pull_up_to_load_release_c));

        adapter = new LiveCourseAdapter(courses, getHostActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    private void initFilters(View layout) {
        // Shared callback target for all three filters; each message it delivers reaches
        // handleMessage, which reloads with the new selection.
        handler = new Handler(this);

        gradeCheckBox = (CheckBox) layout.findViewById(R.id.grade);
        subjectCheckBox = (CheckBox) layout.findViewById(R.id.subject);
        sortCheckBox = (CheckBox) layout.findViewById(R.id.Intelligent_sorting);

        // the three filter boxes share the screen width
        int width = (ScreenUtils.getScreenWidth(getHostActivity())
                - DensityUtils.dip2px(getHostActivity(), 12.0F)) / 3;
        // Each box gets a third of the screen width minus 12dp; for example, 1080 px at density 3
        // gives (1080 - 36) / 3 = 348 px.
        gradeCheckBox.getLayoutParams().width = width;
        gradeCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());
        // The subject and sort boxes receive the grade box's own LayoutParams object, so all three
        // share one instance and one width.
        subjectCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());
        sortCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());
        popupHelper = new LoadingDialog(getHostActivity());

        checkBoxes[0] = subjectCheckBox;
        checkBoxes[1] = sortCheckBox;

        // The codes 1, 2 and 3 passed to bindFilter tell the grade, subject and sort bindings
        // apart; the grade box offers the names in WelcomeActivity.gradeNames.
        FilterUtils.bindFilter(gradeCheckBox, checkBoxes,WelcomeActivity.gradeNames, handler, popupHelper, 1, getHostActivity());

        checkBoxes[0] = gradeCheckBox;
        checkBoxes[1] = sortCheckBox;

        FilterUtils.bindFilter(subjectCheckBox, checkBoxes, WelcomeActivity.subjectNames, handler, popupHelper, 2, getHostActivity());
        // sortNames and sortKeys are parallel lists: the name at an index is shown in the box and
        // the key at the same index is sent to the server.
        sortNames = FilterUtils.getSortNames(getHostActivity());
        sortKeys = FilterUtils.getSortKeys(getHostActivity());

        checkBoxes[0] = subjectCheckBox;
        checkBoxes[1] = gradeCheckBox;

        FilterUtils.bindFilter(sortCheckBox, checkBoxes, sortNames, handler, popupHelper, 3, getHostActivity());
        FilterUtils.bindHeader(backButton, rightImage, this, gradeCheckBox, subjectCheckBox);
    }

    private void initTitleViews(View layout) {
        backButton = (ImageView) layout.findViewById(R.id.id_back);
        rightImage = (ImageView) layout.findViewById(R.id.id_img_right);
        loadingLayout = (LoadingLayout) layout.findViewById(R.id.ldl_loadingLayout);
        // A retry on the loading view goes to LiveOnlineRefreshListener, which is given this
        // fragment.
        loadingLayout.setRetryListener(new LiveOnlineRefreshListener(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run too; the work here is only to
        // show the loading view and reload.
        loadingLayout.showLoading();
        reloadCourses();
        return false;
    }

    final void reloadCourses() {
        Grade grade = null;
        String gradeCode = "";
        if (WelcomeActivity.gradeNames != null) {
            // Index 0 of gradeNames is not a grade: the name at index i maps to grades.get(i - 1),
            // so index 2 maps to grades.get(1). Index 0, or text missing from the list, leaves
            // gradeCode empty.
            int index = WelcomeActivity.gradeNames.indexOf(gradeCheckBox.getText().toString());
            if (index != -1) {
                if (index != 0) {
                    grade = WelcomeActivity.grades.get(index - 1);
                    gradeCode = grade.getGradeCode();
                }
            }
        }

        // When a grade is chosen, the subject filter is rebound to that grade's own subject names.
        if (grade != null) {
            checkBoxes[0] = gradeCheckBox;
            checkBoxes[1] = sortCheckBox;
            FilterUtils.bindFilter(subjectCheckBox, checkBoxes, grade.getNameList(), handler, popupHelper, 2, getHostActivity());
        }

        // When there is no grade code, the subject filter goes back to the full subject list.
        if (TextUtils.isEmpty(gradeCode)) {
            checkBoxes[0] = gradeCheckBox;
            checkBoxes[1] = sortCheckBox;
            FilterUtils.bindFilter(subjectCheckBox, checkBoxes, WelcomeActivity.subjectNames, handler, popupHelper, 2, getHostActivity());
        }

        String subjectCode = "";
        if (WelcomeActivity.subjectNames != null) {
            // Subjects use the same shift by one: index i maps to subjects.get(i - 1), and index 0
            // or unknown text gives an empty subject code.
            int index = WelcomeActivity.subjectNames.indexOf(subjectCheckBox.getText().toString());
            if (index != -1) {
                if (index != 0) {
                    Subject subject = WelcomeActivity.subjects.get(index - 1);
                    subjectCode = subject.getCourseCode();
                }
            }
        }

        String sortKey = "";
        // Sort names and keys share indexes with no offset; text not found in sortNames leaves the
        // sort key empty.
        int index = sortNames.indexOf(sortCheckBox.getText().toString());
        if (index != -1) {
            sortKey = sortKeys.get(index);
        }

        // A grade change sends an empty subject code and resets the subject box to its default
        // label, so a subject from the old grade is not carried over. For example, with
        // lastGradeCode "" and a newly picked grade code G, the request uses G with no subject and
        // G is stored.
        if (!lastGradeCode.equals(gradeCode)) {
            requestCourses(gradeCode, "", sortKey);
            lastGradeCode = gradeCode;
            subjectCheckBox.setText(getAppResources().getString(R.string.subject));
        } else {
            requestCourses(gradeCode, subjectCode, sortKey);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingLayout.showLoading();
        // The first request has every filter empty; loadingMore starts false, so this asks for
        // page 1.
        requestCourses("", "", "");
    }

    private void requestCourses(String gradeCode, String subjectCode, String sortKey) {

        // A refresh or filter change restarts at page 1, while a pull-up keeps the page that
        // onPullUpToRefresh has already advanced.
        if (!loadingMore) {
            pageIndex = 1;
        }
        // Positional format arguments fill in grade, subject, sort key and page number in that
        // order; for example, page 2 yields pageindex=2.
        String url = "http://www.edu-portal.example/" + String.format("api/app/home/GetDirectTaskList?gradeCode=%1$s&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s",
                gradeCode, subjectCode, sortKey, pageIndex);
        // The "LiveOn" tag lets onPause cancel this request.
        HttpUtils2.get(url, new LiveOnlineResponseListener(this), "LiveOn");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reloadCourses();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The flag is set and the page advanced before reloading, so requestCourses asks for the
        // next page; page 1 becomes pageindex=2.
        loadingMore = true;
        pageIndex++;
        reloadCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is taken from the adapter view rather than from courses, so the list resolves
        // the position itself, including any header rows.
        LiveOnlineCourse course = (LiveOnlineCourse) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();

        // The detail screen opens as a live course, flagged as coming from search and not
        // collected; studyNumber carries the order count as text.
        bundle.putBoolean("isLive", true);
        bundle.putBoolean("isFromSearch", true);
        bundle.putString("videoCode", course.getDirectTaskCode());
        bundle.putString("directCode", course.getDirectCode());
        bundle.putString("userCode", course.getUserCode());
        bundle.putString("videoName", course.getDirectTaskName());
        bundle.putString("coverPic", course.getCoverPic());
        bundle.putDouble("price", course.getPrice());
        bundle.putString("studyNumber", String.valueOf(course.getOrderNumber()));
        bundle.putString("videoAbstruct", course.getAbstruct());
        bundle.putBoolean("isCollection", false);

        startActivityWithBundle(getHostActivity(), CourseDetailsActivity.class, bundle);
    }

    @Override
    public void onPause() {
        // Pending "LiveOn" requests are cancelled before the superclass pause runs.
        mApplication.getInstance().cancelAll("LiveOn");
        super.onPause();
    }
}
