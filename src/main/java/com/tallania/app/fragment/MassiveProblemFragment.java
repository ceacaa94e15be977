/*
 * Shows a paged list of questions fetched over HTTP, narrowed by four drop-down filter boxes for
 * grade, subject, question type and sort order. The first load, pull-down, pull-up and every
 * message delivered to uiHandler all go through refreshFilters. That method maps each box's
 * current label back to a code through WelcomeActivity's static name and object lists, then calls
 * requestQuestionList. Paging lives in pageIndex and loadingMore: a pull-up moves to the next
 * page, and any request made while loadingMore is false starts again at page 1. Requests are
 * tagged "paper_test" so onDestroy can cancel them.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.WelcomeActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.PaperTest;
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
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 海量题库页面
 */

public class MassiveProblemFragment extends BaseFragment implements Handler.Callback, OnRefreshListener2 {


    /**
     * The boxes' displayed text is the only record of the current selection; refreshFilters reads
     * it back and looks it up by name.
     */
    public CheckBox gradeBox;

    public CheckBox subjectBox;

    public CheckBox courseTypeBox;

    public CheckBox sortBox;

    PullToRefreshListView listView;

    /**
     * 1-based page number sent as pageindex; reset to 1 by every request made while loadingMore is
     * false.
     */
    private int pageIndex = 1;

    LoadingLayout loadingLayout;

    private View sortLine;

    private LoadingDialog loadingDialog;

    /**
     * Backing list for buildQuestionMap, whose position argument indexes into it.
     */
    ArrayList<PaperTest> paperTests = new ArrayList();

    ProblemListAdapter paperAdapter;

    private Handler uiHandler;

    /**
     * Grade code of the previous request. It starts empty, which equals the code derived when no
     * grade is chosen, so the first load keeps the subject code.
     */
    private String lastGradeCode = "";


    /**
     * Scratch array holding the boxes other than the one being bound; the same instance is
     * refilled and passed to every bindFilter call.
     */
    private final CheckBox[] filterBoxes = new CheckBox[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_massive_problem, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingLayout.showLoading();
        refreshFilters();
    }

    private void initViews(View view) {
        // Handler(Callback) binds to the Looper of the calling thread, here the main thread
        // running onCreateView, and routes its messages to handleMessage.
        uiHandler = new Handler(this);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
        loadingLayout.setRetryListener(new ProblemReloadListener(this));

        listView = (PullToRefreshListView) view.findViewById(R.id.video_listview);

        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));// 刷新时
        startLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));// 刷新时
        endLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));// 上拉达到一定距离时，显示的提示


        gradeBox = (CheckBox) view.findViewById(R.id.grade);
        subjectBox = (CheckBox) view.findViewById(R.id.subject);
        courseTypeBox = (CheckBox) view.findViewById(R.id.course_type);
        sortBox = (CheckBox) view.findViewById(R.id.Intelligent_sorting);
        sortLine = view.findViewById(R.id.Intelligent_sorting_line);

        paperAdapter = new ProblemListAdapter(this);
        listView.setAdapter(paperAdapter);
        listView.setOnItemClickListener(new ProblemItemListener(this));
        listView.setOnRefreshListener(this);
        // A third of the screen width less 12dp; for example a 1080 px screen at density 3 gives
        // (1080 - 36) / 3 = 348 px.
        int dimens = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 12)) / 3;
        gradeBox.getLayoutParams().width = dimens;
        // The other three boxes receive this same LayoutParams object, so all four share one
        // width.
        gradeBox.setLayoutParams(gradeBox.getLayoutParams());
        subjectBox.setLayoutParams(gradeBox.getLayoutParams());
        courseTypeBox.setLayoutParams(gradeBox.getLayoutParams());
        sortBox.setLayoutParams(gradeBox.getLayoutParams());

        loadingDialog = new LoadingDialog(getActivity());
        filterBoxes[0] = subjectBox;
        filterBoxes[1] = courseTypeBox;
        filterBoxes[2] = sortBox;

        // Index 0 of gradeNames is the entry refreshFilters treats as no grade chosen; indexes
        // from 1 map to grades at index minus one.
        FilterUtils.bindFilter(gradeBox, filterBoxes, WelcomeActivity.gradeNames, uiHandler, loadingDialog, 1, getActivity());

        filterBoxes[0] = gradeBox;
        filterBoxes[1] = courseTypeBox;
        filterBoxes[2] = sortBox;
        FilterUtils.bindFilter(subjectBox, filterBoxes, WelcomeActivity.subjectNames, uiHandler, loadingDialog, 2, getActivity());

        filterBoxes[0] = subjectBox;
        filterBoxes[1] = gradeBox;
        filterBoxes[2] = sortBox;


        FilterUtils.bindFilter(courseTypeBox, filterBoxes, WelcomeActivity.questionTypeNames, uiHandler, loadingDialog, 4, getActivity());


        // Sort names and keys come from FilterUtils rather than from WelcomeActivity's lists.
        sortNames = FilterUtils.getSortNames(getActivity());
        sortCodes = FilterUtils.getSortKeys(getActivity());
        filterBoxes[0] = subjectBox;
        filterBoxes[1] = gradeBox;
        filterBoxes[2] = courseTypeBox;
        FilterUtils.bindFilter(sortBox, filterBoxes, sortNames, uiHandler, loadingDialog, 5, getActivity());

    }

    private ArrayList<String> sortNames;
    private ArrayList<String> sortCodes;

    // pull down: reload the list
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshFilters();
    }

    /**
     * Set by pull-up; while true, requestQuestionList keeps the incremented pageIndex instead of
     * resetting it.
     */
    boolean loadingMore;

    // pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // Incremented before the request so that, after page 1 has loaded, the request asks for
        // pageindex=2.
        pageIndex++;
        refreshFilters();
    }

    /**
     * uiHandler is passed to every bindFilter call, and any message it receives shows the loading
     * overlay and reloads. Returning false lets Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        loadingLayout.showLoading();
        refreshFilters();
        return false;
    }

    /**
     * Builds the grade, subject and question type codes from the box labels. It rebinds the
     * subject filter to the chosen grade, then requests the list.
     */
    final void refreshFilters() {
        String gradeCode = "";
        Grade selectedGrade = null;
        if (WelcomeActivity.gradeNames != null) {
            // indexOf gives -1 when the label is not in the list and 0 for the no-grade entry, and
            // both leave gradeCode empty. A label at index 3 selects grades.get(2).
            int selectedGradePosition = WelcomeActivity.gradeNames.indexOf(gradeBox.getText().toString());
            if (selectedGradePosition != -1) {
                if (selectedGradePosition != 0) {
                    selectedGrade = (Grade) WelcomeActivity.grades.get(selectedGradePosition - 1);
                    gradeCode = selectedGrade.getGradeCode();
                }
            }
        }

        if (selectedGrade != null) {
            filterBoxes[0] = gradeBox;
            filterBoxes[1] = sortBox;
            FilterUtils.bindFilter(subjectBox, filterBoxes, selectedGrade.getNameList(), uiHandler, loadingDialog, 2, getActivity());

        }
        // If a grade was found but its code is empty, both bindings run and the global
        // subjectNames list is bound last.
        if (TextUtils.isEmpty(gradeCode)) {
            filterBoxes[0] = gradeBox;
            filterBoxes[1] = sortBox;
            FilterUtils.bindFilter(subjectBox, filterBoxes, WelcomeActivity.subjectNames, uiHandler, loadingDialog, 2, getActivity());
        }

        String courseCode = "";
        if (WelcomeActivity.subjectNames != null) {
            // Same offset rule as the grade lookup: index 0 or a missing label leaves courseCode
            // empty.
            int selectedSubjectPosition = WelcomeActivity.subjectNames.indexOf(subjectBox.getText().toString());
            if (selectedSubjectPosition != -1) {
                if (selectedSubjectPosition != 0) {
                    courseCode = WelcomeActivity.subjects.get(selectedSubjectPosition - 1).getCourseCode();
                }
            }
        }

        String questionTypeCode = "";
        if (WelcomeActivity.questionTypeNames != null) {
            int selectedSubjectPosition = WelcomeActivity.questionTypeNames.indexOf(courseTypeBox.getText().toString());
            if (selectedSubjectPosition != -1) {
                if (selectedSubjectPosition != 0) {
                    questionTypeCode = WelcomeActivity.questionTypes.get(selectedSubjectPosition - 1).getQuestionTypeCode();
                }
            }
        }

        // When the grade code changed since the last request, the subject code is left out of this
        // request and the subject box is reset to its default label.
        if (!lastGradeCode.equals(gradeCode)) {
            requestQuestionList(gradeCode, "", questionTypeCode);
            lastGradeCode = gradeCode;
            subjectBox.setText(getResources().getString(R.string.subject));
            return;
        }
        requestQuestionList(gradeCode, courseCode, questionTypeCode);

    }

    private void requestQuestionList(String gradeCode, String courseCode, String questionTypeCode) {
        // Pull-down, filter changes and retries start from page 1; only a pull-up keeps the
        // advanced page.
        if (!loadingMore) {
            pageIndex = 1;
        }
        String urlPrefix = "http://www.lessons.example/";
        // With nothing selected on the first load this requests
        // "...GetQuestionList?pageindex=1&gradeCode=&courseCode=&questionType=". The tag groups it
        // for cancelAll.
        HttpUtils2.get(urlPrefix + String.format("api/app/home/GetQuestionList?pageindex=%1$s&gradeCode=%2$s&courseCode=%3$s&questionType=%4$s", pageIndex, gradeCode, courseCode, questionTypeCode), new ProblemResponseListener(this), "paper_test");
    }

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them.
     */
    public static ArrayList<Map<String, Object>> questionMaps = new ArrayList<Map<String, Object>>();

    /**
     * Linear scan comparing QuestionCode values with equals. The argument's QuestionCode must be
     * non-null, since equals is called on it.
     */
    public static boolean containsQuestion(Map map) {
        int questionSize = questionMaps.size();
        for (int i = 0; i < questionSize; i++) {
            if (map.get("QuestionCode").equals(questionMaps.get(i).get("QuestionCode"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a map with the same keys containsQuestion reads; position must be a valid index into
     * paperTests.
     */
    public HashMap buildQuestionMap(int position) {
        HashMap map = new HashMap();
        map.put("QuestionCode", paperTests.get(position).getQuestionCode());
        map.put("Questions", paperTests.get(position).getQuestions());
        map.put("QuestionTypeCode", paperTests.get(position).getQuestionTypeCode());
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK redraws the rows, and the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            paperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating on every resume forces all visible rows to be rebuilt.
        paperAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onDestroy() {
        // Cancels every request still pending under the "paper_test" tag before the fragment goes
        // away.
        mApplication.getInstance().cancelAll("paper_test");
        super.onDestroy();
    }

    Handler messageHandler = new ProblemTextHandler(this);

    void runInBackground(final int position, final TextView textView) {
        // Each call starts its own new thread with the fragment, row position and TextView.
        new Thread(new HtmlParseRunnable(this, position, textView)).start();
    }

}
