/*
 * Splash screen that configures the statistics SDK, fires the base-data requests, shows a remote
 * banner image and schedules a jump after 3.5 seconds. The lists are held in public static fields
 * shared by every user of the class. loadBaseData is static so it can run without this screen.
 * Course lists are requested separately through loadCourseList.
 */
package com.tallania.app.activity;

import android.os.Bundle;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.tallania.app.R;
import com.tallania.app.bean.Classify;
import com.tallania.app.bean.Grade;
import com.tallania.app.bean.QuestionType;
import com.tallania.app.bean.Subject;
import com.tallania.app.utils.HttpUtils2;

import java.util.ArrayList;
import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

	private NetworkImageView welcomeImage ;

	public static ArrayList<Grade> grades;
	public static ArrayList<Subject> subjects;
	public static ArrayList<Classify> classifies;
	public static ArrayList<QuestionType> questionTypes;
	public static ArrayList<String> gradeNames;
	public static ArrayList<String> subjectNames;
	public static ArrayList<String> questionTypeNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBarEnabled = false;
		setContentView(R.layout.welcome);
		//百度统计SDK
		StatService.setSessionTimeOut(30);
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
		StatService.setDebugOn(true);

		// The requests start before the banner is set up, so they run while the splash is showing.
		loadBaseData();

		welcomeImage =(NetworkImageView) findViewById(R.id.welcome_img) ;
		welcomeImage.setImageUrl( "http://www.school-app.example//images/ad/adv_chart.jpg" , HttpUtils2.getImageLoader()) ;
		// The placeholder is shown while the banner loads and also takes its place if loading
		// fails.
		welcomeImage.setDefaultImageResId(R.drawable.loadding) ;
		welcomeImage.setErrorImageResId(R.drawable.loadding) ;

		// After 3500 ms the jump task runs on the Timer's own thread, not the UI thread.
		new Timer().schedule(new WelcomeJumpTask(this), 3500);

	}

	// Requests the grade, course and question type lists
	public static void loadBaseData() {
		// Each list has its own callback class.
		HttpUtils2.get("http://www.school-app.example/api/client/home/getgrade", new WelcomeGradeCallback());
		HttpUtils2.get("http://www.school-app.example/api/client/home/getcourse", new WelcomeSubjectCallback());
        HttpUtils2.get("http://www.school-app.example/api/app/home/getQuestionTypeList", new WelcomeQuestionTypeCallback()) ;
	}

	/**
	 * Requests the grade-course list separately from loadBaseData, through its own callback.
	 */
	static void loadCourseList() {
		HttpUtils2.get("http://www.school-app.example/api/app/home/Getqc_gradecourseList", new WelcomeClassifyCallback());
	}


}
