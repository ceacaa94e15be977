/*
 * Lets the user edit their nickname. The field is pre-filled from the stored "UserName"
 * preference. postNickName posts the user code and the new name as JSON while a loading dialog is
 * shown, and hands the name and the dialog to NickUpdateListener for the response.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.MyUser;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONObject;

public class NickNameModifyActivity extends BaseActivity{
	EditText nickNameEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name_modify);
		initTitleBar();
		nickNameEdit = (EditText) findViewById(R.id.id_nickName);
		nickNameEdit.setText((String) PreferenceUtils.get(this, "UserName", ""));
		// Puts the cursor after the existing text so that typing appends to it.
		nickNameEdit.setSelection(nickNameEdit.getText().length());
	}
	
	private void initTitleBar() {
		ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView)findViewById(R.id.id_title);
		ImageView backImage = (ImageView)findViewById(R.id.id_back);
		
		rightImage.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.nickNameModify));
		backImage.setOnClickListener(new NickFinishListener(this));
		
		TextView saveClick = (TextView) findViewById(R.id.id_text_right);
		saveClick.setVisibility(View.VISIBLE);
		saveClick.setText(getResources().getString(R.string.Sure_yj));
		saveClick.setOnClickListener(new NickSaveClickListener(this));
	}
	
	/**
	 * The dialog is shown before the request and passed to NickUpdateListener along with the name,
	 * so the response handler holds both.
	 */
	void postNickName(final String nickName) {
		final LoadingDialog loadingDialog = new LoadingDialog(NickNameModifyActivity.this);
		loadingDialog.show();
		JSONObject jsonObject = null;
		try {
			MyUser userInfo = new MyUser();
			userInfo.setUserCode(PreferenceUtils.get(NickNameModifyActivity.this, "UserCode", "").toString());
			userInfo.setUserName(nickName);
			// The bean is serialised with JsonUtils and then parsed into a JSONObject. If either
			// step throws, the request is still sent, with a null body object.
			jsonObject = new JSONObject(JsonUtils.toJson(userInfo));
		 } catch (Exception e) {
			 e.printStackTrace();
			 jsonObject = null;
		 }
		 HttpUtils2.post("http://www.lesson-center.example/api/app/home/PostEditUserName", 
				 new NickUpdateListener(this, nickName, loadingDialog), jsonObject);
	}
}
