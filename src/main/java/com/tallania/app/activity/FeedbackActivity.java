/*
 * Feedback form: the content field has a text watcher, and the submit button posts the text with
 * the stored user code. A user who is not logged in is sent to LoginActivity and nothing is
 * posted. The loading dialog is shown after the post is queued, and FeedbackResponseListener
 * receives the server reply. The back button closes the screen.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 提交
	 */
	Button submitButton;
	/**
	 * 反馈内容
	 */
	private EditText contentEdit;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		loadingDialog = new LoadingDialog(this);
		submitButton = (Button) findViewById(R.id.tv_submit);
		contentEdit = (EditText) findViewById(R.id.et_content);
		watchContentInput();
		submitButton.setOnClickListener(this);

		// Inflating the layout again replaces the views found above; the lookups below rebind
		// every field and listener to the views now on screen, and only these get the title bar
		// setup.
		setContentView(R.layout.activity_feedback);
		loadingDialog = new LoadingDialog(this);
		submitButton = (Button) findViewById(R.id.tv_submit);
		contentEdit = (EditText) findViewById(R.id.et_content);
		watchContentInput();
		submitButton.setOnClickListener(this);
		initTitleBar();
	}
	
	private void watchContentInput() {
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}
	
	private void initTitleBar() {
		
		TextView tv_title=(TextView) findViewById(R.id.id_title);
		
		
			tv_title.setText(R.string.setting_list_item4);
		
		
		ImageView rightBtn=(ImageView) findViewById(R.id.id_img_right);
		rightBtn.setVisibility(View.GONE);
		
		ImageView back=(ImageView) findViewById(R.id.id_back);
		back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_submit:
			// A user who is not logged in gets a toast and the login screen, and no request is
			// sent.
			if (!mApplication.getInstance().isLoggedIn()) {
				ToastUtils.showToast(this, "请登录");
				startActivityWithBundle(this, LoginActivity.class, null);
				break;
			}

			submitFeedback();

		
			// The loading dialog is shown after the request has been queued.
			loadingDialog.show();

			break;
		case R.id.id_back:
			this.finish();
			break;
		default:
			break;
		}

	}

	// 提交到后台服务器
	private void submitFeedback() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("questions", contentEdit.getText().toString());
		// userCode comes from preferences and defaults to an empty string when none is stored.
		map.put("userCode",(String) PreferenceUtils.get(this, "UserCode", ""));

		// The map becomes a two-field JSON body with questions and userCode.
		JSONObject jsonObject = new JSONObject(map);

		String url = "http://www.appserver.example/api/app/home/Postqc_suggestionAdd";
		HttpUtils2.post(url, new FeedbackResponseListener(this), jsonObject);
	}

}
