/*
 * Shows a list under a title bar whose right-hand text toggles an edit bar. manageMode starts
 * true, meaning normal mode, and each tap on that text flips it and passes it to setEditMode. For
 * example, the first tap sets it to false, which switches the label to the cancel string and shows
 * editLayout.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.view.MyListView;

public class MyClassActivity extends BaseActivity implements View.OnClickListener{

    private TextView manageText;//管理文字，可切换成取消
    private LinearLayout editLayout;
    private TextView allCheckText;
    private TextView allDeleteText;
    private MyListView videoHistoryList;

    private Boolean manageMode=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_history);
        initViews();
        setupStatusBar();
    }

    private void setupStatusBar() {
    }

    /**
     * initViews calls this first, so manageText exists before any click can reach setEditMode.
     */
    private void initTitleBar(){
        ((TextView)findViewById(R.id.id_title)).setText(getResources().getString(R.string.myclass));
        ((ImageView)findViewById(R.id.id_img_right)).setVisibility(View.INVISIBLE);
        manageText = (TextView)findViewById(R.id.id_text_right);
        manageText.setText(getResources().getString(R.string.videohistory_manage));
        manageText.setVisibility(View.VISIBLE);
        manageText.setOnClickListener(this);


        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new FinishClickListener3(this));
    }
    private void initViews() {
        initTitleBar();
        videoHistoryList = (MyListView)findViewById(R.id.mlv_videoHistory);
        editLayout = (LinearLayout)findViewById(R.id.id_videohistory_ll);
        allCheckText = (TextView) findViewById(R.id.id_text_allcheck);
        allDeleteText = (TextView) findViewById(R.id.id_text_alldelete);
        allCheckText.setOnClickListener(this);
        allDeleteText.setOnClickListener(this);
        videoHistoryList.setAdapter(new MyClassAdapter(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_text_right:
                if(manageMode){
                    manageMode = false;
                }else{
                    manageMode = true;
                }
                setEditMode(manageMode);
                break;


        }
    }

    /**设置是否为编辑模式
     * editMode: false编辑,true为正常,*/
    public void setEditMode(Boolean editMode) {
        // true restores the manage label and hides editLayout with GONE, so the bar takes no
        // layout space; false shows the bar and switches the label to the cancel text.
        if(editMode){
            manageText.setText(getResources().getString(R.string.videohistory_manage));
            editLayout.setVisibility(View.GONE);
        }else{
            manageText.setText(getResources().getString(R.string.videohistory_cancle));
            editLayout.setVisibility(View.VISIBLE);
        }

    }
}
