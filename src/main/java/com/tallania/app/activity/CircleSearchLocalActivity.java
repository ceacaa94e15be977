/*
 * Shows a searchable local contact list for a circle, sorted by pinyin, with a letter side bar for
 * jumping between sections. The title bar appears only when the launching intent carries a title
 * under titleKey. A load task receives the "type" extra and fills the list. filterData then
 * narrows sourceList by name or pinyin prefix, re-sorts the result and hands it to the adapter.
 * sourceList and adapter must both be set before filterData runs.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.SortContactAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.SortModel;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.CharacterParser;
import com.tallania.app.utils.PinyinComparator;
import com.tallania.app.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleSearchLocalActivity extends BaseActivity implements
		View.OnClickListener {
    /**
     * Read from the intent extras under titleKey; a null value hides the whole title bar instead
     * of showing an empty title.
     */
    String title;
	public static String titleKey="title";
	
	EditText searchEdit;
	/**
	 * 汉字转换成拼音的类
	 */
	CharacterParser characterParser;
	ListView listView;
	/**
	 * The full unfiltered list that filterData reads; for an empty filter this same list object is
	 * sorted in place and shown.
	 */
	List<SortModel> sourceList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	PinyinComparator pinyinComparator;
	SortContactAdapter adapter;
	Bundle extras;
	LoadingDialog loadingDialog;
	/**
	 * 右侧字母index显示
	 */
	private SideBar sideBar;
	private TextView cancelButton;
	private TextView dialogText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_search);
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title);
		// Requires the launching intent to carry an extras bundle, because getString is called on
		// it directly.
		extras = this.getIntent().getExtras();
        title=extras.getString(titleKey);
		if (title == null) {
			titleBar.setVisibility(View.GONE);
		} else {
			initTitleBar(title);
		}
		initViews();
	}

	private void initTitleBar(String title) {

		TextView tv_title=(TextView) findViewById(R.id.id_title);
		
		
			tv_title.setText(title);
		
		
		ImageView rightBtn=(ImageView) findViewById(R.id.id_img_right);
		rightBtn.setVisibility(View.GONE);
		
		ImageView back=(ImageView) findViewById(R.id.id_back);
		back.setOnClickListener(this);
		
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		searchEdit = (EditText) findViewById(R.id.id_circle_search_keys);
		cancelButton = (TextView) findViewById(R.id.id_cancel_circleSearch);
		cancelButton.setOnClickListener(this);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(CircleSearchLocalActivity.this));

		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new CircleSearchItemClickListener(this));

		// The list data comes from this task, which is passed the "type" string from the intent.
		CircleSearchLocalLoadTask task = new CircleSearchLocalLoadTask(this);
		String type = getIntent().getStringExtra("type");
		task.execute(type);
	}
	

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.id_cancel_circleSearch:
			this.finish();
			break;
		case R.id.id_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	

	@Override
	public void onDestroy() {
		// Cancels pending requests tagged "getUserInfo" on the application's request queue before
		// the activity is destroyed.
		mApplication.getInstance().cancelAll("getUserInfo");
		super.onDestroy();
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty or null filter shows everything, and Collections.sort below then reorders
		// sourceList itself because no copy is made.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : sourceList) {
				String name = sortModel.getName();
				// A row is kept if its name contains the filter text or its pinyin starts with it;
				// both checks are case-sensitive, so typing "li" keeps a name containing "li" or
				// whose pinyin begins with "li".
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getPinyin(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// adapter must already exist here; this method only replaces the adapter's data.
		adapter.setData(filterDateList);
										
										
	}

}
