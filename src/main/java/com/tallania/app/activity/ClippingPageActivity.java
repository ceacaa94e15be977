/*
 * Shows an image under a cropping frame and, after confirmation, saves the result as either the
 * user's head picture or a circle image. The source path comes from the intent: for "takePicture"
 * it is a directory plus a temporary file name, and otherwise it is a full path.
 * ClippingUploadClickListener handles the confirm button. updateHeadPic and updateCircleImage post
 * the uploaded file name as JSON, each with its own response listener. The loading dialog is shown
 * and dismissed through Handler messages, and finishWithResult returns RESULT_OK to the caller.
 */
package com.tallania.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.BitmapUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.CuttingFrameView;
import com.tallania.app.view.PerfectControlImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClippingPageActivity extends BaseActivity implements Handler.Callback {

	CuttingFrameView cuttingFrame;
	private PerfectControlImageView imageView;
	private Bitmap bitmap;
	String filePath;
	private LoadingDialog loadingDialog;
	/**
	 * Read from the intent and left for the click and response listeners to use.
	 */
	String editType;
	/**
	 * What codes for handleMessage: 1 shows the loading dialog and 0 dismisses it.
	 */
	private final int SHOW_MESSAGE=1;
	private final int DISMISS_MESSAGE=0;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipping_page);
		initTitleBar();
		cuttingFrame = (CuttingFrameView) findViewById(R.id.cutingFrame);
		imageView = (PerfectControlImageView) findViewById(R.id.targetImage);
		loadingDialog = new LoadingDialog(this);
		// 读取编辑类型
		editType = getIntent().getStringExtra("editType");

		// The "type" extra must be non-null, because equals is called on it.
		String type = getIntent().getStringExtra("type");
		// 不同的图片类型对应不同的图片路径和图片资源
		if (type.equals("takePicture")) {

			filePath = getIntent().getStringExtra("path")
					+ getIntent().getStringExtra("fileNameTmp");

			bitmap = BitmapUtils.loadBitmap(filePath, this);

		} else {

			filePath = getIntent().getStringExtra("path");
			bitmap = BitmapUtils.loadBitmap(filePath, this);
		}

		// Once the bitmap is loaded, filePath no longer holds the source image and points at the
		// user picture directory instead.
		filePath = StoragePaths.userPicDir;
		// A bitmap that failed to load leaves the image view without a picture.
		if (bitmap != null) {

			imageView.setImageBitmap(bitmap);
		}
		
		// Created in onCreate, so the handler runs handleMessage on the main thread and other
		// threads can show or dismiss the dialog through it.
		handler=new Handler(this);

	}

	private void initTitleBar() {
		ImageView more = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView) findViewById(R.id.id_title);
		TextView ok = (TextView) findViewById(R.id.id_text_right);
		ImageView back = (ImageView) findViewById(R.id.id_back);
		more.setVisibility(View.GONE);
		ok.setVisibility(View.VISIBLE);
		title.setText(getString(R.string.picture_cutting));


		back.setOnClickListener(new ClippingFinishClickListener(this));

		ok.setText(getResources().getString(R.string.Sure_yj));
		ok.setOnClickListener(new ClippingUploadClickListener(this));

	}

	/**
	 * 修改用户头像
	 */
	void updateHeadPic(final String fileName) {
		JSONObject jsonObject = null;
		try {
			Map<String, String> map = new HashMap<String, String>();
			// UserCode comes from preferences and defaults to an empty string when none is stored.
			map.put("UserCode",
					PreferenceUtils.get(this, "UserCode", "").toString());
			map.put("Headpic", fileName);
			String temp = JsonUtils.toJson(map);
			// If building the map or parsing it throws, jsonObject stays null and is passed to the
			// post as is.
			jsonObject = new JSONObject(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.appserver.example/api/app/home/PostEditHeadpic";
		HttpUtils2.post(url, new ClippingSaveResponseListener(this, fileName),
				jsonObject);
	}

	final void onUploadFailed() {
		// Tells the user the upload failed, then dismisses the loading dialog through the handler.
		ToastUtils.showToast(
				this.getString(R.string.upload_pic_failure),
				Gravity.CENTER, 0, 0,
				ClippingPageActivity.this);
		handler.sendEmptyMessage(DISMISS_MESSAGE);
	}

	void updateCircleImage(final String fileName) {
		// The target circle id is read from the "tempCircleId" preference, with an empty string as
		// default.
		String cirId = PreferenceUtils.get(this, "tempCircleId",
				"").toString();
		JSONObject jsonObject = null;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("HxCircleId", cirId);
			map.put("CircleImage", fileName);
			String temp = JsonUtils.toJson(map);
			LogUtils.log("参数-------",JsonUtils.toJson(map));
			jsonObject = new JSONObject(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.appserver.example/api/app/home/Postqc_circleUpdateCircleImage";
	
		// The callback receives both the circle id and the file name.
		HttpUtils2.post(url, new ClippingPageCallback(this, cirId, fileName), jsonObject);
	}



	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case DISMISS_MESSAGE:
			
		    loadingDialog.dismiss();
			break;
		case SHOW_MESSAGE:
			// A dialog is not shown on an activity that is already finishing.
			if(!ClippingPageActivity.this.isFinishing()){
				
				loadingDialog.show();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}
	
	/**
	 * 完成裁剪
	 */
	final void finishWithResult() {
		// RESULT_OK tells the activity that started this one that the crop and save finished.
		this.setResult(RESULT_OK);
       this.finish(); 
	}
}
