/*
 * Builds the home screen: a pull-down list with a header that holds an auto-scrolling banner, its
 * indicator and four shortcut tiles. Banner images are requested when the header is built.
 * Recommendations are requested when the activity is created, on each pull-down and each time the
 * fragment becomes visible; a CacheLoadRunnable also runs on its own thread at creation. Tile taps
 * ask MainActivity to show the matching typed screen, and list taps open a course, live course or
 * school screen according to the item's type.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.activity.NetSchoolActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ItemsBean;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.AutoScrollViewPager;
import com.tallania.app.viewpagerindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 *
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

    PullToRefreshListView listView;
    /**
     * Must be set before initHeader, which inflates the header with it.
     */
    LayoutInflater inflater;
    MainListAdapter adapter;

    /**
     * Kept across clicks and chooses between the live and recorded detail screens; an item whose
     * type is not "record", "live" or "school" reuses the value left by the last click.
     */
    private boolean openLive;

    AutoScrollViewPager bannerPager;
    CircleIndicator indicator;

    private LinearLayout liveOnlineLayout;
    private LinearLayout excellentCourseLayout;

    private LinearLayout problemBankLayout;

    private LinearLayout teachingResourcesLayout;

    final ArrayList<View> headerViews = new ArrayList<View>();
    final ArrayList<String> bannerUrls = new ArrayList<String>();
    final HashMap<String, ArrayList<ItemsBean>> itemsByType = new HashMap<String, ArrayList<ItemsBean>>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_main);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {

        inflater = getHostActivity().getLayoutInflater();
        inflater = LayoutInflater.from(getHostActivity());

        listView = (PullToRefreshListView) layout.findViewById(R.id.refresh_listview);
        // initHeader adds the header before setAdapter below, the order ListView requires for
        // header views on older platform versions.
        initHeader();

        adapter = new MainListAdapter(this);
        listView.setAdapter(adapter);

        // Only pull-down is enabled; the footer labels and drawable are blanked below so no
        // load-more footer text shows.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
        startLabels.setRefreshingLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
        startLabels.setReleaseLabel(getHostActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("");
        endLabels.setRefreshingLabel("");
        endLabels.setReleaseLabel("");
        endLabels.setLoadingDrawable(null);
        listView.setOnRefreshListener(this);
    }

    private void initHeader() {
        View header = inflater.inflate(R.layout.header_main, null);
        bannerPager = (AutoScrollViewPager) header.findViewById(R.id.auto_pagers);
        // Banner height is 35/72 of the screen width in integer pixels; for example, a 1080 px
        // wide screen gives 1080 * 35 / 72 = 525 px.
        bannerPager.getLayoutParams().height = ScreenUtils.getScreenWidth(getHostActivity()) * 35 / 72;
        bannerPager.setLayoutParams(bannerPager.getLayoutParams());
        indicator = (CircleIndicator) header.findViewById(R.id.indicator);
        liveOnlineLayout = (LinearLayout) header.findViewById(R.id.live_online);
        excellentCourseLayout = (LinearLayout) header.findViewById(R.id.excellent_course);
        problemBankLayout = (LinearLayout) header.findViewById(R.id.Massive_problem_bank);
        teachingResourcesLayout = (LinearLayout) header.findViewById(R.id.teaching_resources);
        ((ListView) listView.getRefreshableView()).addHeaderView(header);
        liveOnlineLayout.setOnClickListener(this);
        excellentCourseLayout.setOnClickListener(this);
        problemBankLayout.setOnClickListener(this);
        teachingResourcesLayout.setOnClickListener(this);
        loadBanners();
    }

    private void loadBanners() {
        HttpUtils2.get("http://www.edu-portal.example/api/app/home/gethomeimage", new BannerCallback(this));
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Each tile passes a type key to MainActivity.showTypedFragment; the cast requires the
            // host to be MainActivity, and any other id does nothing.
            case R.id.live_online:
                ((MainActivity) getHostActivity()).showTypedFragment("live");
                break;
            case R.id.excellent_course:
                ((MainActivity) getHostActivity()).showTypedFragment("record");

                break;
            case R.id.Massive_problem_bank:
                ((MainActivity) getHostActivity()).showTypedFragment("massive");

                break;
            case R.id.teaching_resources:
                ((MainActivity) getHostActivity()).showTypedFragment("resource");
                break;
            default:
                break;
        }
    }

    private void loadRecommends() {
        // The "Recomment" tag lets onPause cancel this request.
        HttpUtils2.get("http://www.edu-portal.example/api/app/home/getHomeRecommands", new MainDataCallback(this), "Recomment");
    }

    private void loadInBackground() {
        // CacheLoadRunnable runs on a new plain thread, off the main thread.
        new Thread(new CacheLoadRunnable(this)).start();
    }

    /**
     * Keeps the items whose liveStatus is exactly "1", in their original order; a null list gives
     * an empty list.
     */
    ArrayList<ItemsBean> filterLive(ArrayList<ItemsBean> itemsBeans) {
        ArrayList<ItemsBean> list = new ArrayList<ItemsBean>();
        if (null != itemsBeans) {
            for (int i = 0; i < itemsBeans.size(); i++) {
                if (itemsBeans.get(i).getLiveStatus().equals("1")) {
                    list.add(itemsBeans.get(i));
                }
            }
        }
        return list;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        ItemsBean itemsBean = (ItemsBean) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        String type = itemsBean.getType();
        // A null type throws NullPointerException here; "school" opens the school screen with its
        // code and name and returns, skipping the course extras below.
        switch (type) {
            case "record":
                bundle.putString("type", type);
                openLive = false;
                break;
            case "live":
                bundle.putString("type", type);
                bundle.putBoolean("isLive", true);
                openLive = true;
                break;
            case "school":
                bundle.putString("schoolCode", itemsBean.getItemCode());
                bundle.putString("videoName", itemsBean.getItemName());
                startActivityWithBundle(getHostActivity(), NetSchoolActivity.class, bundle);
                return;
        }

        bundle.putString("videoCode", itemsBean.getItemCode());
        bundle.putString("videoName", itemsBean.getItemName());
        bundle.putString("coverPic", itemsBean.getCoverPic());
        // The price arrives as text and is parsed here; text that is not a number throws
        // NumberFormatException.
        bundle.putDouble("price", Double.parseDouble(itemsBean.getPrice()));
        bundle.putString("studyNumber", String.valueOf(itemsBean.getStudyNum()));
        bundle.putString("videoAbstruct", itemsBean.getAbstruct());
        // openLive picks the destination: CourseDetailsActivity for live items,
        // CourseDetailsRecordActivity otherwise.
        startActivityWithBundle(getHostActivity(), openLive == true ? CourseDetailsActivity.class : CourseDetailsRecordActivity.class, bundle);
    }


    @Override
    public void onPause() {
        // Cancels the pending recommendation request while the fragment is paused.
        mApplication.getInstance().cancelAll("Recomment");
        super.onPause();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadRecommends();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached data is loaded on a background thread first, then fresh recommendations are
        // requested.
        loadInBackground();
        loadRecommends();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recommendations are reloaded each time the fragment becomes visible, before the
        // superclass records the hint.
        if (isVisibleToUser)
            loadRecommends();

        super.setUserVisibleHint(isVisibleToUser);
    }

}
