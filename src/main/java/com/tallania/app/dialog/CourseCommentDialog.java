/*
 * Dialog that collects three star ratings and a short comment for a video, validates them and
 * posts them as JSON. onClick validates the input, fills a DirectScore and calls postScore, which
 * shows a loading dialog and hands both dialogs to ScoreResponseListener, which closes them when
 * the request ends. show resets every input on each display, so a reused dialog starts blank.
 */
package com.tallania.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.DirectScore;
import com.tallania.app.utils.CommentInputFilter;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

public class CourseCommentDialog  extends Dialog implements android.view.View.OnClickListener{
	/**
	 * Kept because ScoreResponseListener reads it to send its broadcast; only the three-argument
	 * constructor sets it.
	 */
	Context context;
	private RatingBar courseRatingBar, teacherExplanationRatingBar, teacherServiceRatingBar;
	private EditText commentInput;
	private  TextView cancelButton,submitButton;
	private boolean isDirect;
	private String videoCode;
	
	public CourseCommentDialog(Context context, int theme) {
		super(context, R.style.MyDialoag);
	}
	public CourseCommentDialog(Context context,boolean isDirect,String videoCode) {
		this(context, 0);
		this.context=context;
		this.isDirect=isDirect;
		this.videoCode=videoCode;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_comment_to_comment);
		setCanceledOnTouchOutside(false);
		courseRatingBar = (RatingBar) findViewById(R.id.Course_and_description_RatingBar);
		teacherExplanationRatingBar = (RatingBar) findViewById(R.id.Teachers_explanation_RatingBar);
		teacherServiceRatingBar = (RatingBar) findViewById(R.id.Teachers_class_service_RatingBar);
		commentInput = (EditText) findViewById(R.id.comment_content);
		CommentInputFilter filter = new CommentInputFilter();
		commentInput.setFilters(new CommentInputFilter[]{filter});
		
		cancelButton=(TextView) findViewById(R.id.cancel);
		submitButton=(TextView) findViewById(R.id.submit);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			this.dismiss();
			break;
		case R.id.submit:
			// A rating of 0 means no star was picked, and all three ratings must be set before
			// anything is sent.
			if (courseRatingBar.getRating()==0 || teacherExplanationRatingBar.getRating()==0 || teacherServiceRatingBar.getRating()==0) {
				ToastUtils.showToast(context.getResources().getString(R.string.Comments_must_choose_the_stars), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,  DensityUtils.dip2px(context,60), context);
				return;
			}
			// Length is measured before trimming and 50 is already refused, so for example 49
			// characters pass and 50 do not.
			if (commentInput.getText().toString().length()>=50) {
				ToastUtils.showToast(context.getResources().getString(R.string.comment_content_canot_more_than_fifty), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,  DensityUtils.dip2px(context,60), context);
				return;
			}
			DirectScore score = new DirectScore();
			score.setScoremiaoshu(courseRatingBar.getRating());
			score.setScoreJiangjie(teacherExplanationRatingBar.getRating());
			score.setScoremanyi(teacherServiceRatingBar.getRating());
			score.setComment(commentInput.getText().toString().trim());
			// Missing UserCode reads back as the default, which is then sent as is.
			score.setUserCode(PreferenceUtils.get(context, "UserCode", "").toString());
			score.setVideoCode(videoCode);
			if (isDirect) {
				score.setType(1);//是否录播点评    0是录播点评，1是直播点评
			}else {
				score.setType(0);
			}
			postScore(score,"api/app/home/PostDirecScoreAndComment");
			break;
		default:
			break;
		}
	}
	private void postScore(DirectScore score, String path){
		// When the user is not logged in, nothing is sent and no message is shown.
		if (mApplication.getInstance().isLoggedIn()) {
			final LoadingDialog progressDialog = new LoadingDialog(context);
			progressDialog.show();
			
			String urlString = "https://api.example/" + path;
			JSONObject params =null;
			try {
				String jsonData = JsonUtils.toJson(score);
				// A leading byte order mark is removed so the text starts with the opening brace
				// that the JSONObject parser expects.
				if (jsonData!=null&&jsonData.startsWith("\ufeff")) { // BOM =="\uFEFF", 字符串处理
					jsonData = jsonData.substring(1);
				}
				params = new JSONObject(jsonData);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpUtils2.post(urlString, new ScoreResponseListener(this, progressDialog), params);
		}
	}
	
	@Override
	public void show() {
		// On first display super.show() runs onCreate, which looks up the views, so the resets
		// must follow it or they would hit null fields.
		super.show();
		courseRatingBar.setRating(0);
		teacherExplanationRatingBar.setRating(0);
		teacherServiceRatingBar.setRating(0);
		commentInput.setText("");
	}

}
