/*
 * Hosts four main pages in a ViewPager switched by a RadioGroup menu, and can lay extra content
 * fragments over them. onCreate builds the pages and queues a delayed message to a
 * DownloadHandler. It shows a conflict dialog when the launching intent asks for one, rechecks
 * stored credentials when a user is logged in, and may start an update check. Fragments from
 * showTypedFragment go on the fragment back stack, and onKeyDown pops them before it falls back to
 * a press-twice-to-exit rule.
 */
package com.tallania.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.download.DownloadQueue;
import com.tallania.app.download.DownloadTaskManager;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.CircleMainFragment;
import com.tallania.app.fragment.ExcellentCourseFragment;
import com.tallania.app.fragment.HomeFragment;
import com.tallania.app.fragment.LiveOnlineFragment;
import com.tallania.app.fragment.MainFragment;
import com.tallania.app.fragment.MassivePaperFragment;
import com.tallania.app.fragment.MassiveProblemBankFragment;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.fragment.NetSchoolFragment;
import com.tallania.app.fragment.PersonalFragment;
import com.tallania.app.fragment.SearchFragment;
import com.tallania.app.fragment.TeachingResourceFragment;
import com.tallania.app.utils.AppUpdateUtils;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.Timer;

public class MainActivity extends BaseActivity {
    /**
     * Static, so every instance shares the pending-exit state; handleBackPress sets it on the
     * first press and exits on any press made while it is still true.
     */
    static Boolean exitPending = false;
    ViewPager            viewPager;
    RadioGroup           menuGroup;
    boolean              firstLoad   = true;
    Handler              handler     = new DownloadHandler(this);


    public static DownloadQueue       downloadQueue;
    public static DownloadTaskManager downloadTaskManager;

    private FragmentsAdapter fragmentsAdapter;
    private BaseFragment[]   fragments = new BaseFragment[4];
    private BaseFragment homeFragment;
    private BaseFragment circleFragment;
    private BaseFragment searchFragment;
    BaseFragment personalFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the fragment manager from restoring
        // fragments of an earlier instance, so the pages are always the fresh instances made in
        // initViews.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Message 1 reaches the DownloadHandler no sooner than 500 ms later, after onCreate has
        // returned, so initViews has already run.
        handler.sendEmptyMessageDelayed(1, 500);
        initViews();
        if (getIntent().getBooleanExtra("conflict", false)) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.connect_conflict));
            builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new DismissDialogListener(this));
            builder.show();
        }
        // 如果当前登陆了
        if (mApplication.getInstance().isLoggedIn()) {
            // 检查登录状态
            checkLoginStatus();
        }

        // 查看是否需要升级
        if ((Boolean) PreferenceUtils.get(this, "api/app/home/getUpdateAppInfo", true)) {
            AppUpdateUtils.checkUpdate(false, this);
        }
    }

    /**
     * Sends a GET with the stored login name (URL-encoded) and the stored password (run through
     * EncryptUtils.encrypt) in the positional %1$s and %2$s slots. A missing preference becomes an
     * empty string. The reply goes to UserInfoListener2, and checkLogin is passed as the last
     * argument.
     */
    private void checkLoginStatus() {
        HttpUtils2.get("http://www.edu-portal.example/" + String.format("api/app/home/GetCheckUser?username=%1$s&passWord=%2$s",
                Uri.encode(PreferenceUtils.get(mApplication.getInstance(), "LoginName", "").toString()),
                EncryptUtils.encrypt(PreferenceUtils.get(mApplication.getInstance(), "Password", "").toString())),
                new UserInfoListener2(this),
                "checkLogin");

    }

    private void initViews() {
        menuGroup = (RadioGroup) findViewById(R.id.main_menu);
        viewPager = (ViewPager) findViewById(R.id.activity_container);
        // A limit of 4 with four pages keeps every page alive, so switching tabs never rebuilds
        // one.
        viewPager.setOffscreenPageLimit(4);
        homeFragment = new HomeFragment();
        searchFragment = new SearchFragment();
        circleFragment = new CircleMainFragment();
        personalFragment = new PersonalFragment();
        fragments[0] = homeFragment;
        fragments[1] = searchFragment;
        fragments[2] = circleFragment;
        fragments[3] = personalFragment;
        fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentsAdapter);
        viewPager.addOnPageChangeListener(new TabPageListener(this));
        menuGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        hideStatusBarView();
        // RadioGroup.check notifies the listener set just above, so the first tab's selection
        // takes the same path as a user tap.
        menuGroup.check(R.id.first_page);
    }

    /**
     * The type in the bundle depends on the runtime class of the calling fragment, and SearchKey
     * starts empty. A fragment that matches none of the five classes leaves type unset, so a
     * HomeFragment caller sends only SearchKey, grade and subject.
     */
    public void openSearch(String grade, String subject, Fragment fragment) {
        Bundle bundle = new Bundle();
        // 根据fragment的种类，分类投入type
        if (fragment instanceof LiveOnlineFragment) {
            bundle.putString("type", "live");// 在线直播
        }
        else if (fragment instanceof ExcellentCourseFragment) {
            bundle.putString("type", "record");// 精品录播
        }
        else if (fragment instanceof MassivePaperFragment) {
            bundle.putString("type", "api/app/home/GetPaperList?gradeCode=%1$s&courseCode=%2$s&sortkey=%3$s&pageindex=%4$s");// 海量试卷
        }
        else if (fragment instanceof TeachingResourceFragment) {
            bundle.putString("type", "resource");// 教学资源
        }
        else if (fragment instanceof MassiveProblemFragment) {
            bundle.putString("type", "paper_test");// 习题宝库
        }

        bundle.putString("SearchKey", "");// 搜索的关键字
        bundle.putString("grade", grade);// 年级
        bundle.putString("subject", subject);// 学科
        startActivityWithBundle(this, SearchActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // On pager page 0 with fragments on the back stack, one press pops the newest of them;
            // otherwise the press-twice rule applies. For example, after showTypedFragment("live")
            // on page 0, the first press undoes that transaction and the next shows the exit
            // toast. The lock here is the same one that showTypedFragment takes.
            case KeyEvent.KEYCODE_BACK: {
                synchronized (MainActivity.class) {
                    int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                    if (viewPager.getCurrentItem() == 0 && backStackEntryCount > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                    else {
                        handleBackPress();
                    }
                }
            }
        }

        return false;
    }

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true; // 刚点击
            ToastUtils.showToast(getResources().getString(R.string.press_again_exit), Gravity.CENTER, 0, DensityUtils.dip2px(this, 70), this);
            // Only the first press shows the toast and schedules a ResetSwitchTask on a new Timer
            // to run 1500 ms later. A press made while exitPending is still true calls
            // finishAllActivities and then finishes this activity.
            new Timer().schedule(new ResetSwitchTask(this), 1500);
        }
        else {
            finishAllActivities();
            finish();
        }
    }

    /**
     * Hides the fragment tagged Main_TAB, adds the fragment for type to fragment_container, and
     * puts the whole transaction on the back stack so one popBackStack reverses both steps. If
     * findFragmentByTag already finds one, that instance is passed to add without a tag; otherwise
     * a new one is created and tagged with type, so a first "school" call creates a
     * NetSchoolFragment tagged school. An unmatched type still hides the main fragment and pushes
     * an entry.
     */
    public void showTypedFragment(String type) {
        synchronized (MainActivity.class) {
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);

            // 隐藏首页
            android.support.v4.app.Fragment mainFragment = fragmentManager.findFragmentByTag("Main_TAB");
            transaction.hide((MainFragment) mainFragment);
            switch (type) {
                case "massive":
                    // 海量题库
                    MassiveProblemBankFragment massiveProblemBankFragment = (MassiveProblemBankFragment) fragmentManager.findFragmentByTag(type);
                    if (massiveProblemBankFragment != null) {
                        transaction.add(R.id.fragment_container, massiveProblemBankFragment);
                    }
                    else {
                        transaction.add(R.id.fragment_container, new MassiveProblemBankFragment(), type);
                    }
                    break;
                case "live":// 在线直播
                    LiveOnlineFragment liveOnlineFragment = (LiveOnlineFragment) fragmentManager.findFragmentByTag(type);
                    if (liveOnlineFragment != null) {
                        transaction.add(R.id.fragment_container, liveOnlineFragment);
                    }
                    else {
                        transaction.add(R.id.fragment_container, new LiveOnlineFragment(), type);
                    }
                    break;
                case "record":// 精品录播
                    ExcellentCourseFragment excellentCourseFragment = (ExcellentCourseFragment) fragmentManager.findFragmentByTag(type);
                    if (excellentCourseFragment != null) {
                        transaction.add(R.id.fragment_container, excellentCourseFragment);
                    }
                    else {
                        transaction.add(R.id.fragment_container, new ExcellentCourseFragment(), type);
                    }
                    break;
                case "resource":// 教学资源
                    TeachingResourceFragment teachingResourceFragment = (TeachingResourceFragment) fragmentManager.findFragmentByTag(type);
                    if (teachingResourceFragment != null) {
                        transaction.add(R.id.fragment_container, teachingResourceFragment);
                    }
                    else {
                        transaction.add(R.id.fragment_container, new TeachingResourceFragment(), type);
                    }
                    break;
                case "school":// 网上学校
                    NetSchoolFragment netSchoolFragment = (NetSchoolFragment) fragmentManager.findFragmentByTag(type);
                    if (netSchoolFragment != null) {
                        transaction.add(R.id.fragment_container, netSchoolFragment);
                    }
                    else {
                        transaction.add(R.id.fragment_container, new NetSchoolFragment(), type);
                    }
                    break;
            }
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

    /**
     * Does nothing until initViews has created the adapter; after that it makes the pager re-query
     * its pages.
     */
    public void refreshFragments() {
        if (fragmentsAdapter != null)
            fragmentsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Refreshes the pages once after a login flagged by LoginActivity.isLoggingIn has
        // succeeded, then clears the flag so later resumes skip the refresh. If the user is still
        // not logged in, the flag stays set for the next resume.
        if (LoginActivity.isLoggingIn && mApplication.getInstance().isLoggedIn()) {
            refreshFragments();
            LoginActivity.isLoggingIn = false;
        }
        super.onResume();
    }

}
