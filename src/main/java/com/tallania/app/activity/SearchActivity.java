/*
 * Runs a paged keyword search whose results are shown in a pull-to-refresh list, filtered by three
 * checkboxes for grade, subject and course type. The results are live courses, recorded courses,
 * papers, questions and teaching resources. onCreate creates the handler, wires the views and
 * filters, and sets up the list. applyIntentExtras then seeds the keyword and filter labels from
 * the launching Intent and fires the first request. Every request goes through performSearch: the
 * initial load, pull down, pull up, and any handler message from the filters. performSearch turns
 * the checkbox labels back into codes and passes them to requestSearchContent. Paging state lives
 * in pageIndex and isLoadingMore, and requests carry the tag "Search" so onDestroy can cancel
 * them.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.SearchResultAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.bean.Paper;
import com.tallania.app.bean.PaperTest;
import com.tallania.app.bean.Search;
import com.tallania.app.bean.TeachingResource;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FilterUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the filters' Handler.Callback, the list's item click listener and its pull-down /
 * pull-up refresh listener.
 */
public class SearchActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, OnRefreshListener2 {
    private String searchKey;
    InputMethodManager inputMethodManager;

    private List<String> searchHistory;

    EditText searchEditText;
    TextView searchButton;

    private CheckBox gradeCheckBox, subjectCheckBox, courseTypeCheckBox;
    private ArrayList<String> courseTypeNames;
    private ArrayList<String> courseTypeCodes;
    FrameLayout requestFailureLayout, searchNothingLayout, loadingLayout;
    PullToRefreshListView resultListView;
    SearchResultAdapter resultAdapter;

    /**
     * One-based page number sent with each request; requestSearchContent puts it back to 1
     * whenever isLoadingMore is false.
     */
    private int pageIndex = 1;
    boolean isLoadingMore = false;
    /**
     * Handed to the adapter once in initResultList through setItems.
     */
    final ArrayList<Search> searchResults = new ArrayList<>();

    private Handler handler = null;

    /**
     * Scratch array refilled before each bindFilter call with the two checkboxes other than the
     * one being bound.
     */
    private final CheckBox[] filterCheckBoxes = new CheckBox[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchHistory = new DownloadDao(this).getCodesByPaper(1);

        // Must exist before initFilterViews, because bindFilter receives this handler; created
        // later, the filters would get null.
        handler = new Handler(this);

        // Order matters: applyIntentExtras writes to the edit text, the three checkboxes and
        // loadingLayout, so the init methods before it must already have looked those views up.
        initViews();
        initFilterViews();
        initResultList();
        applyIntentExtras();
    }

    private void initResultList() {
        resultListView = (PullToRefreshListView) findViewById(R.id.video_listview);
        // BOTH turns on pull-down (header) and pull-up (footer); the proxies below set labels for
        // header only (true, false) and footer only (false, true).
        resultListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout headerLoadingLayout = resultListView.getLoadingLayoutProxy(true, false);
        headerLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label_c));
        headerLoadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label_c));
        headerLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label_c));

        ILoadingLayout footerLoadingLayout = resultListView.getLoadingLayoutProxy(false, true);
        footerLoadingLayout.setPullLabel(getString(R.string.pull_up_to_load_pull_label_c));
        footerLoadingLayout.setRefreshingLabel(getString(R.string.pull_up_to_load_label_c));
        footerLoadingLayout.setReleaseLabel(getString(R.string.pull_up_to_load_release_c));

        // The list read from DownloadDao in onCreate is passed to the adapter here.
        resultAdapter = new SearchResultAdapter(this, searchHistory);
        resultListView.setAdapter(resultAdapter);

        resultAdapter.setItems(searchResults);
        resultListView.setOnItemClickListener(this);
        resultListView.setOnRefreshListener(this);
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_content);
        searchButton = (TextView) findViewById(R.id.search);

        searchEditText.setOnClickListener(new SearchResetListener(SearchActivity.this));
        searchEditText.addTextChangedListener(new SearchTextWatcher2(this));
        searchButton.setOnClickListener(new SearchActionClickListener(this));

        requestFailureLayout = (FrameLayout) findViewById(R.id.request_failure);
        requestFailureLayout.setOnClickListener(new SearchShowListener(this));

        searchNothingLayout = (FrameLayout) findViewById(R.id.search_nothing);

        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
    }

    /**
     * The SearchKey and type extras are required: searchKey.length() and a switch on a null String
     * both throw NullPointerException. A type that matches no case leaves the course type label
     * unchanged.
     */
    private void applyIntentExtras() {
        searchKey = getIntent().getStringExtra("SearchKey");
        searchEditText.setText(searchKey);
        // Places the cursor after the seeded keyword.
        searchEditText.setSelection(searchKey.length());

        String type = getIntent().getStringExtra("type");
        String gradeName = getIntent().getStringExtra("grade");
        String subjectName = getIntent().getStringExtra("subject");

        // These labels are what performSearch later looks up in the name lists, so they must match
        // a list entry to produce a code.
        gradeCheckBox.setText(gradeName);
        subjectCheckBox.setText(subjectName);

        switch (type) {
            case "all":
                courseTypeCheckBox.setText(getResources().getString(R.string.type));
                break;
            case "live":
                courseTypeCheckBox.setText(getString(R.string.live_online));
                break;
            case "record":
                courseTypeCheckBox.setText(getString(R.string.excellent_couser));
                break;
            case "paper_test":
                courseTypeCheckBox.setText(getString(R.string.Massive_problem_bank1));
                break;
            case "resource":
                courseTypeCheckBox.setText(getResources().getString(R.string.teaching_resources));
                break;
            case "api/app/home/GetPaperList?gradeCode=%1$s&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s":
                courseTypeCheckBox.setText(getString(R.string.Massive_problem_bank));
                break;
        }

        // Focus and the keyboard are given only when a keyword was passed in.
        if (!TextUtils.isEmpty(searchKey)) {
            KeyboardUtils.showKeyboard(searchEditText, this);
            searchEditText.requestFocus();
        }

        // Shows the loading layout before the first request is sent.
        loadingLayout.setVisibility(View.VISIBLE);

        performSearch();
    }

    private void initFilterViews() {
        gradeCheckBox = (CheckBox) findViewById(R.id.grade);
        subjectCheckBox = (CheckBox) findViewById(R.id.subject);
        courseTypeCheckBox = (CheckBox) findViewById(R.id.course_type);

        // Splits the screen width, less 12 dp, into three equal boxes. For a 1080 px screen where
        // 12 dp converts to 36 px, each box is (1080 - 36) / 3 = 348 px wide.
        int singleWidth = (ScreenUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 12.0f)) / 3;
        gradeCheckBox.getLayoutParams().width = singleWidth;
        gradeCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());

        // The other two boxes receive the grade box's LayoutParams object, so all three get the
        // same width.
        subjectCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());
        courseTypeCheckBox.setLayoutParams(gradeCheckBox.getLayoutParams());

        LoadingDialog loadingDialog = new LoadingDialog(this);

        filterCheckBoxes[0] = subjectCheckBox;
        filterCheckBoxes[1] = courseTypeCheckBox;
        // Each box is bound with its option list, the other two boxes, the shared handler and a
        // single loading dialog created above.
        FilterUtils.bindFilter(gradeCheckBox, filterCheckBoxes, WelcomeActivity.gradeNames, handler, loadingDialog, 1, this);

        filterCheckBoxes[0] = gradeCheckBox;
        filterCheckBoxes[1] = courseTypeCheckBox;
        FilterUtils.bindFilter(subjectCheckBox, filterCheckBoxes, WelcomeActivity.subjectNames, handler, loadingDialog, 2, this);

        // Names and codes are parallel lists: performSearch reads the code at the same index as
        // the chosen name.
        courseTypeNames = FilterUtils.loadCourseTypeNames(this);
        courseTypeCodes = FilterUtils.loadCourseTypeCodes(this);

        filterCheckBoxes[0] = gradeCheckBox;
        filterCheckBoxes[1] = subjectCheckBox;
        FilterUtils.bindFilter(courseTypeCheckBox, filterCheckBoxes, courseTypeNames, handler, loadingDialog, 4, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Search search = (Search) parent.getItemAtPosition(position);

        int type = search.getType();

        // Types 2 to 4 (paper, question, resource) need a logged-in user. Otherwise a toast is
        // shown and login starts with request code 7. Types 0 and 1 open without login.
        if (type > 1) {
            if (!mApplication.getInstance().isLoggedIn()) {
                ToastUtils.showToast(getResources().getString(R.string.please_loginOn_before_start), Gravity.CENTER, 0, 0, SearchActivity.this);
                startActivityForResult(new Intent(this, LoginActivity.class), 7);
                return;
            }
        }

        // Each result type opens its own detail screen. A type outside 0 to 4 does nothing.
        switch (type) {
            case 0:
                LiveOnlineCourse liveOnlineCourse = search.getLiveOnlineCourse();
                Bundle bundle = new Bundle();
                // The live branch also sets isFromSearch and needDirCode, which the
                // recorded-course branch below does not send.
                bundle.putBoolean("isLive", true);
                bundle.putString("videoCode", liveOnlineCourse.getDirectTaskCode());
                bundle.putString("directCode", liveOnlineCourse.getDirectCode());
                bundle.putString("userCode", liveOnlineCourse.getUserCode());
                bundle.putString("videoName", liveOnlineCourse.getDirectTaskName());
                bundle.putString("coverPic", liveOnlineCourse.getTaskcoverPic());
                bundle.putDouble("price", liveOnlineCourse.getPrice());
                bundle.putString("studyNumber", String.valueOf(liveOnlineCourse.getOrderNum()));
                bundle.putString("videoAbstruct", liveOnlineCourse.getAbstruct());
                bundle.putBoolean("isCollection", false);
                bundle.putBoolean("isFromSearch", true);
                bundle.putBoolean("needDirCode", true);
                startActivityWithBundle(this, CourseDetailsActivity.class, bundle);
                break;
            case 1:
                ExcellentCourse excellentCourse = search.getExcellentCourse();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isLive", false);
                bundle1.putString("videoCode", excellentCourse.getVideoSpecialCode());
                bundle1.putString("userCode", excellentCourse.getUserCode());
                bundle1.putString("videoName", excellentCourse.getVideoSpecialName());
                bundle1.putString("coverPic", excellentCourse.getSpecialCoverPic());
                bundle1.putDouble("price", excellentCourse.getSellPrice());
                bundle1.putString("studyNumber", String.valueOf(excellentCourse.getClickNum()));
                bundle1.putString("videoAbstruct", excellentCourse.getVideoAbstruct());
                bundle1.putBoolean("isCollection", false);
                startActivityWithBundle(this, CourseDetailsRecordActivity.class, bundle1);
                break;
            case 2:
                Paper paper = search.getPaper();
                Intent intent1 = new Intent(this, PaperDetailsActivity.class);
                intent1.putExtra("paperCode", paper.getPaperCode());
                startActivityForResult(intent1, 1);
                break;
            case 3:
                PaperTest paperTest = search.getPaperTest();
                Intent intent = new Intent(this, ProblemsDetailsActivity.class);
                intent.putExtra("Questions", paperTest.getQuestions());
                intent.putExtra("QuestionCode", paperTest.getQuestionCode());
                intent.putExtra("QuestionTypeCode", paperTest.getQuestionTypeCode());
                intent.putExtra("Analysis", paperTest.getAnalysis());
                intent.putExtra("CorrectAnswer", paperTest.getCorrectAnswer());
                startActivityForResult(intent, 1);
                break;
            case 4:
                TeachingResource teachingResource = search.getTeachingResource();
                Bundle bundle2 = new Bundle();
                bundle2.putString("resourceName", teachingResource.getResourceName());
                // The stored converted path is URI-decoded and then prefixed with the site base to
                // form the cover path.
                bundle2.putString("coverPath", "http://www.learning-site.example/" + Uri.decode(teachingResource.getConvertedPath()));
                bundle2.putString("courseCode", teachingResource.getCourseCode());
                bundle2.putString("resourceCode", teachingResource.getResourceCode());
                bundle2.putString("resourcePath", teachingResource.getResourcePath());
                bundle2.putString("resourceType", teachingResource.getExtension());
                bundle2.putBoolean("isCollection", false);
                startActivityWithBundle(this, ResourcePreviewActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Leaves isLoadingMore alone, relying on requestSearchContent to reset pageIndex to 1 when
        // that flag is false.
        performSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The flag is set before the increment so requestSearchContent keeps the new page; for
        // example, page 1 becomes 2 instead of being reset to 1.
        isLoadingMore = true;
        pageIndex++;
        performSearch();
    }

    @Override
    public boolean handleMessage(Message message) {
        performSearch();
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * Turns each filter label into a request code. For grade and subject, the name lists hold one
     * more leading entry than the grades/subjects lists. A label at index 3 therefore reads
     * grades.get(2), while index 0, a label not found (-1) or a null list leaves the code empty.
     */
    final void performSearch() {
        String gradeCode = "";
        if (WelcomeActivity.gradeNames != null) {
            int itemIndex = WelcomeActivity.gradeNames.indexOf(gradeCheckBox.getText().toString());
            if (itemIndex != -1) {
                if (itemIndex != 0)
                    gradeCode = WelcomeActivity.grades.get(itemIndex - 1).getGradeCode();
            }
        }

        String subjectCode = "";
        if (WelcomeActivity.subjectNames != null) {
            int itemIndex = WelcomeActivity.subjectNames.indexOf(subjectCheckBox.getText().toString());
            if (itemIndex != -1) {
                if (itemIndex != 0)
                    subjectCode = WelcomeActivity.subjects.get(itemIndex - 1).getCourseCode();
            }
        }

        // Course type uses no offset: a found label at index i sends courseTypeCodes.get(i), and
        // otherwise the literal "default" is sent.
        String courseTypeCode = "default";

        if (courseTypeNames != null) {
            int courseTypeIndex = courseTypeNames.indexOf(courseTypeCheckBox.getText().toString());
            if (courseTypeIndex != -1)
                courseTypeCode = courseTypeCodes.get(courseTypeIndex);
        }

        try {
            requestSearchContent(gradeCode, subjectCode, courseTypeCode);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The keyword is trimmed and URL-encoded as UTF-8 before formatting; for example, "math 1" is
     * sent as "math+1". The five values fill the format slots in the order grade, subject, type,
     * keyword, page.
     */
    private void requestSearchContent(String gradeCode, String subjectCode, String courseType) throws UnsupportedEncodingException {
        if (!isLoadingMore)
            pageIndex = 1;

        HttpUtils2.get("http://www.learning-site.example/" +
                        String.format("api/app/home/getSearchAllContent?gradeCode=%1$s&courseCode=%2$s&ResourceType=%3$s&keyStr=%4$s&pageindex=%5$s", gradeCode, subjectCode, courseType, URLEncoder.encode(searchEditText.getText().toString().trim(), "UTF-8"), pageIndex),
                new SearchResponseCallback(this), "Search");

    }

    @Override
    public void onDestroy() {
        // Cancels requests by the same "Search" tag that requestSearchContent attaches, before the
        // activity is torn down.
        mApplication.getInstance().cancelAll("Search");
        super.onDestroy();
    }
}
