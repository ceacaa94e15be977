/*
 * Search entry screen. While the user types, it shows two tip rows that offer a person search or a
 * circle search for the typed text. The search button runs a combined search and passes the
 * response to CircleSearchResponseListener. The button label doubles as a mode, reading "search"
 * while text is present and "cancel" when it is empty. Each text change and onDestroy cancel the
 * "circleSearchAll" request.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.CircleSearchAdapter;
import com.tallania.app.adpater.SearchTypeListener;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CircleSearchCommon;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.view.LoadingLayout;
import com.tallania.app.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CircleSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
		SearchTypeListener {
	private EditText searchEdit;
	private TextView searchButton;
	private LinearLayout searchInfoLayout;
	private LinearLayout searchPersonLayout;
	private LinearLayout searchCircleLayout;
	private TextView personTipView;
	private TextView circleTipView;

	private MyListView resultList;
	LoadingLayout loadingLayout;

	CircleSearchAdapter resultAdapter;

	/**
	 * Holds combined search results.
	 */
	ArrayList<CircleSearchCommon> results;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_circel_add_new);
		initViews();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_content);
		searchButton = (TextView) findViewById(R.id.search);
		searchInfoLayout = (LinearLayout) findViewById(R.id.searchInfo);
		searchPersonLayout = (LinearLayout) findViewById(R.id.searchPerson);
		searchCircleLayout = (LinearLayout) findViewById(R.id.searchCircle);
		personTipView = (TextView) findViewById(R.id.personId);
		circleTipView = (TextView) findViewById(R.id.circleId);

		searchEdit.addTextChangedListener(this);
		searchButton.setOnClickListener(this);
		searchPersonLayout.setOnClickListener(this);
		searchCircleLayout.setOnClickListener(this);

		resultList = (MyListView) findViewById(R.id.mlv_circleSearchAll);
		loadingLayout = (LoadingLayout) findViewById(R.id.ldl_loadingLayout);

		resultAdapter = new CircleSearchAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultAdapter.setTypeListener(this);

		loadingLayout.setRetryListener(new CircleSearchRetryListener(this));
	}

	/**
	 * URLEncoder turns the text into UTF-8 form encoding, so "tea house" becomes "tea+house". Java
	 * platforms are required to support UTF-8, so the catch is not reached in practice.
	 */
	final void doSearch() {
		searchInfoLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.showLoading();
		String keyStr = null;
		try {
			keyStr = URLEncoder.encode(searchEdit.getText().toString(), "UTF-8");

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils2.get("http://www.server.example/" + (String.format("api/app/home/Getsearchcircleanduserinfo?keystr=%1$s", keyStr)),
				new CircleSearchResponseListener(this), "circleSearchAll");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// The label set in onTextChanged selects the action. With "search", the keyboard is
			// hidden and a search runs only for non-empty text; otherwise the screen closes.
			if (searchButton.getText().equals(getString(R.string.search))) {
				KeyboardUtils.hideKeyboard(searchEdit, this);
				if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
					doSearch();
				}
			} else {
				finish();
			}
			break;
		case R.id.searchPerson:
			Bundle bundle = new Bundle();
			bundle.putString("searchKey", searchEdit.getText().toString());
			startActivityWithBundle(this, CircleSearchPersonActivity.class, bundle);
			break;
		case R.id.searchCircle:
			bundle = new Bundle();
			bundle.putString("searchKey", searchEdit.getText().toString());
			startActivityWithBundle(this, CircleSearchCircleActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit to non-empty text cancels an in-flight combined search, so a response for an
		// earlier keyword is not delivered, and it returns the screen to the tip rows.
		if (s.toString().length() > 0) {
			searchInfoLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			mApplication.getInstance().cancelAll("circleSearchAll");
			personTipView.setText(String.format(getResources().getString(R.string.serachPerson), s.toString()));
			circleTipView.setText(String.format(getResources().getString(R.string.serachCircle), s.toString()));
			searchButton.setText(getString(R.string.search));
		} else {
			// Empty text hides both the tips and the results and turns the button into cancel.
			searchInfoLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			searchButton.setText(getString(R.string.cancel_yj));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTypeClick(String type) {
		Bundle bundle;
		switch (type) {
		case "circle":
			bundle = new Bundle();
			bundle.putString("searchKey", searchEdit.getText().toString());
			startActivityWithBundle(this, CircleSearchCircleActivity.class, bundle);
			break;
		case "person":
			bundle = new Bundle();
			bundle.putString("searchKey", searchEdit.getText().toString());
			startActivityWithBundle(this, CircleSearchPersonActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a combined search still running, so its listener is not called after the screen
		// is gone.
		mApplication.getInstance().cancelAll("circleSearchAll");
	}
}
