/*
 * Shows one question passed in the intent: the question, its correct answer and its analysis are
 * loaded as HTML into three WebViews against a fixed base URL. A toggle shows or hides the answer
 * and analysis together. Adding the question puts a map of its code, HTML and type code into the
 * static MassiveProblemFragment.questionMaps list, which serves as a question bag shared with
 * other screens. The count label mirrors that list's size.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.fragment.MassiveProblemFragment;

import java.util.HashMap;
import java.util.Map;

public class ProblemsDetailsActivity extends BaseActivity implements View.OnClickListener {
	private TextView questionCount, action;
	private WebView wv_analysis, wv_answer;
	/**
	 * Kept from the intent so the tv_submit handler can build the bag entry; each is null if its
	 * extra is absent.
	 */
	private String Questions, QuestionCode, QuestionTypeCode;
	/**
	 * True while answer and analysis are shown; it starts false, so the first tap on tv_action
	 * shows both views.
	 */
	private boolean isCut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problems_details);
		initStatusBar();
		initView();
	}

	private void initStatusBar() {
		TextView id_title = (TextView) findViewById(R.id.id_title);
		ImageView id_img_right = (ImageView) findViewById(R.id.id_img_right);
		ImageView id_back = (ImageView) findViewById(R.id.id_back);
		id_title.setText(R.string.question_info);
		id_img_right.setVisibility(View.GONE);
		id_back.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every return to the foreground because the shared list can change while
		// another screen is on top.
		questionCount.setText(MassiveProblemFragment.questionMaps.size() + "");
	}

	private void initView() {
		WebView wv_problem = (WebView) findViewById(R.id.wv_problem);
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		action = (TextView) findViewById(R.id.tv_action);
		wv_analysis = (WebView) findViewById(R.id.wv_analysis);
		wv_answer = (WebView) findViewById(R.id.wv_answer);
		FrameLayout fl_bag = (FrameLayout) findViewById(R.id.fl_bag);
		questionCount = (TextView) findViewById(R.id.tv_question_count);
		questionCount.setText(MassiveProblemFragment.questionMaps.size() + "");
		Intent intent = getIntent();
		Questions = intent.getStringExtra("Questions");
		QuestionCode = intent.getStringExtra("QuestionCode");
		QuestionTypeCode = intent.getStringExtra("QuestionTypeCode");
		wv_answer.loadDataWithBaseURL("http://www.edu-portal.example/", intent.getStringExtra("CorrectAnswer"), "text/html", "UTF-8", null);
		wv_analysis.loadDataWithBaseURL("http://www.edu-portal.example/", intent.getStringExtra("Analysis"), "text/html", "UTF-8", null);
		// Only the question view is skipped on null or empty HTML; answer and analysis load
		// whatever their extras hold.
		if (Questions != null && !Questions.equals("")) {
			wv_problem.loadDataWithBaseURL("http://www.edu-portal.example/", Questions, "text/html", "UTF-8", "");
		}
		tv_submit.setOnClickListener(this);
		fl_bag.setOnClickListener(this);
		action.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_back:// 返回
			finish();
			break;
		case R.id.tv_submit:// 收藏到试题包
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("QuestionCode", QuestionCode);
			map.put("Questions", Questions);
			map.put("QuestionTypeCode", QuestionTypeCode);
			// containsQuestion decides what counts as the same question. A duplicate only shows a
			// toast and returns, so the count and result stay as they were.
			if (MassiveProblemFragment.containsQuestion(map)) {
				map.clear();
				com.tallania.app.utils.ToastUtils.showToast(ProblemsDetailsActivity.this, R.string.problem_add_already);
				return;
			}
			MassiveProblemFragment.questionMaps.add(map);
			questionCount.setText(MassiveProblemFragment.questionMaps.size() + "");
			com.tallania.app.utils.ToastUtils.showToast(ProblemsDetailsActivity.this, R.string.problem_add_success);
			// Lets the screen that started this one see that a question was added.
			setResult(RESULT_OK, new Intent());
			break;
		case R.id.fl_bag: // 试题包
			if (MassiveProblemFragment.questionMaps.size() == 0) {
				com.tallania.app.utils.ToastUtils.showToast(ProblemsDetailsActivity.this, R.string.problem_bag_empty);
				return;
			}
			startActivityWithBundle(ProblemsDetailsActivity.this, ProblemBagActivity.class, null);
			break;
		case R.id.tv_action:
			if (isCut) {
				isCut = false;
				action.setText(R.string.analysiz);
				wv_analysis.setVisibility(View.GONE);
				wv_answer.setVisibility(View.GONE);
			} else {
				isCut = true;
				action.setText(R.string.pack_up);
				wv_analysis.setVisibility(View.VISIBLE);
				wv_answer.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

}
