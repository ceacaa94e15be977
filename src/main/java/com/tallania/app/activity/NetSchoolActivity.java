/*
 * Shows a school's profile, looked up by the "schoolCode" intent extra. The profile has a cover
 * image, an expandable HTML description, and two tabs for courses and teachers. onCreate sets up
 * the views, shows the loading state and sends the request tagged requestTag to
 * SchoolDetailListener. bindSchoolDetail fills the views from schoolDetail, which must be assigned
 * before it runs, and then switches the loading layout to its content. onDestroy cancels requests
 * under the same tag.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.fragment.AllClassFragment;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.TeacherFragment;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.LoadingLayout;
import com.tallania.app.view.NetworkCircleImageView;

public class NetSchoolActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Parsed school detail. bindSchoolDetail reads it and its school info without null checks.
	 */
	NetSchoolDetail schoolDetail;//学校详情json
	private TextView titleText;
	private ImageView backImage;
	private ImageView rightImage;
	private NetworkCircleImageView coverPic;
	private TextView abstructText;
	private TextView schoolNameText;
	private TextView schoolNameView;
	private TabLayout tabLayout;
	private ViewPager tabsViewPager;
	private RelativeLayout show_more;
	private ImageView spread;
	private ImageView shrink_up;
	LoadingLayout loadingLayout;
	String[] TITLE = new String[2];
	private BaseFragment[] fragments = new BaseFragment[2];
	// 1: description collapsed, 2: description expanded
	private static int isShrink = 1;
	private final String requestTag = "netSchoolActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netschool);
		initViews();
		loadingLayout = (LoadingLayout) findViewById(R.id.ldl_loadingLayout);
		loadingLayout.setRetryListener(new SchoolRefreshListener(NetSchoolActivity.this));
		loadingLayout.showLoading();
		initListeners();
		loadSchoolDetails();
	}
	
	/**
	 * The school code is appended to the query as is; a missing extra puts the text "null" into
	 * the URL through string concatenation.
	 */
	final void loadSchoolDetails() {
		String url = "http://www.lesson-center.example/api/app/home/getSchoolDetailsByCode?code=" 
				+ this.getIntent().getStringExtra("schoolCode");
		HttpUtils2.get(url, new SchoolDetailListener(NetSchoolActivity.this), requestTag);
	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.id_title);
		String title = getIntent().getStringExtra("videoName");
		titleText.setText(title);
		backImage = (ImageView) findViewById(R.id.id_back);
		rightImage = (ImageView) findViewById(R.id.id_img_right);
		rightImage.setVisibility(View.GONE);
		coverPic = (NetworkCircleImageView) findViewById(R.id.circle_head);
		abstructText = (TextView) findViewById(R.id.tv_desc);
		schoolNameView = (TextView) findViewById(R.id.tv_pleased);
		schoolNameText = (TextView) findViewById(R.id.tv_tName);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabsViewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
		show_more = (RelativeLayout) findViewById(R.id.show_more);
		spread = (ImageView) findViewById(R.id.spread);
		shrink_up = (ImageView) findViewById(R.id.shrink_up);
		show_more.setOnClickListener(this);
	}
	
	private void initListeners() {
		backImage.setOnClickListener(this);
	}
	
	final void bindSchoolDetail() {
		// TITLE order fixes the tab order: index 0 is all lessons and index 1 is teachers,
		// matching the fragments array.
		TITLE[0] = getResources().getString(R.string.alllessons);
		TITLE[1] = getResources().getString(R.string.teachers);
		
		tabLayout.addTab(tabLayout.newTab().setText(TITLE[0]), true);
		tabLayout.addTab(tabLayout.newTab().setText(TITLE[1]), false);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// Each fragment gets its data before it is handed to the adapter: courses go to index 0
		// and teachers to index 1.
		fragments[0] = new AllClassFragment();
        ((AllClassFragment) fragments[0]).setCourses(schoolDetail.getCources());
        fragments[1] = new TeacherFragment();
        ((TeacherFragment) fragments[1]).setTeachers(schoolDetail.getTeachers());
        // A limit of 2 keeps both pages alive while switching tabs, so neither fragment is rebuilt
        // on a swipe.
        tabsViewPager.setOffscreenPageLimit(2);
        FragmentsTabLayoutAdapter adapter = new FragmentsTabLayoutAdapter(this.getSupportFragmentManager(), fragments , TITLE);
        tabsViewPager.setAdapter(adapter);
        // Links the tabs to the pager so that swiping and tapping stay in sync; tab titles come
        // from the adapter, which is built from TITLE.
        tabLayout.setupWithViewPager(tabsViewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        
        String schoolImage = "http://www.lesson-center.example/" + schoolDetail.getSchoolinfo().getCoverPic();
        coverPic.setImageUrl(schoolImage, HttpUtils2.getImageLoader());
        coverPic.setErrorImageResId(R.drawable.info_pic);
        coverPic.setDefaultImageResId(R.drawable.info_pic);
        // Renders the description as HTML. A null description hides the view with INVISIBLE, which
        // keeps its space in the layout.
        if (schoolDetail.getSchoolinfo().getAbstruct() != null) {
        	abstructText.setText(Html.fromHtml(schoolDetail.getSchoolinfo().getAbstruct()));
        } else {
        	abstructText.setVisibility(View.INVISIBLE);
        }
        schoolNameView.setText(schoolDetail.getSchoolinfo().getSchoolName());
        // Content replaces the loading state only after every view has been filled.
        loadingLayout.showContent();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_more:
			// Toggles the description. From expanded (2) it goes back to four lines and shows the
			// expand arrow; from collapsed (1) it allows unlimited lines and shows the collapse
			// arrow.
			if (isShrink == 2) {
				abstructText.setMaxLines(4);
				abstructText.requestLayout();
				shrink_up.setVisibility(View.GONE);
				spread.setVisibility(View.VISIBLE);
				isShrink = 1;
			} else if (isShrink == 1) {
				abstructText.setMaxLines(Integer.MAX_VALUE);
				abstructText.requestLayout();
				shrink_up.setVisibility(View.VISIBLE);
				spread.setVisibility(View.GONE);
				isShrink = 2;
			}
			break;
		case R.id.id_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		mApplication.getInstance().cancelAll(requestTag);
        super.onDestroy();
	}
}
