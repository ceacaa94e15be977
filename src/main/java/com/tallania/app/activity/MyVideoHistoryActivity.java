/*
 * Lists locally stored video viewing history and lets the user select entries and delete them.
 * onResume reads the history from VideoHistoryDao into histories, and the screen closes itself
 * with a toast when that list is empty. The title-bar text toggles a management mode that shows or
 * hides a bar with select-all and delete. Select-all fills selectedMap by position, while delete
 * removes the entries in selectedHistories from the store and reloads the list.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.database.VideoHistoryDao;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyVideoHistoryActivity extends BaseActivity implements OnClickListener{
	
	private MyListView listView;
	private LinearLayout editBar;
	private TextView manageText;
	private TextView allCheckText;
	private TextView allDeleteText;
	private VideoHistoryAdapter adapter;
	/**
	 * True means normal view: the title button reads "manage" and the edit bar is hidden.
	 * setManageMode applies the visuals for a given value.
	 */
	Boolean isManageMode = true;
	
	ArrayList<VideoHistory> histories = new ArrayList<VideoHistory>();
	private VideoHistoryDao historyStore = new VideoHistoryDao(this);
	ArrayList<VideoHistory> selectedHistories = new ArrayList<VideoHistory>();
	
	VideoHistoryViewHolder editor = null;
	
	private Boolean pendingDelete = false;
    /**
     * Maps a list position to the selected entry; when everything is selected the keys run from 0
     * to histories.size()-1.
     */
    public HashMap<Integer, VideoHistory> selectedMap = new HashMap<Integer, VideoHistory>();
    public  boolean allSelected = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_video_history);
		initViews();
	}
	
	private void initTitleBar() {
		TextView title = (TextView)findViewById(R.id.id_title);
		title.setText(getResources().getString(R.string.videohistory));
		
		ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
		rightImage.setVisibility(View.INVISIBLE);
		
		manageText = (TextView)findViewById(R.id.id_text_right);
		manageText.setText(getResources().getString(R.string.videohistory_manage));
		manageText.setVisibility(View.VISIBLE);
		manageText.setOnClickListener(this);
		
		ImageView backImage = (ImageView)findViewById(R.id.id_back);
		backImage.setOnClickListener(new HistoryFinishListener(this));
	}
	
	private void initViews() {
		initTitleBar();
		editBar = (LinearLayout) findViewById(R.id.id_videohistory_ll);
		allCheckText = (TextView) findViewById(R.id.id_text_allcheck);
		allDeleteText = (TextView) findViewById(R.id.id_text_alldelete);
		allCheckText.setOnClickListener(this);
		allDeleteText.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.mlv_videoHistory);
		adapter = new VideoHistoryAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_text_right:
			if (isManageMode) {
				isManageMode = false;
			} else {
				isManageMode = true;
			}
			setManageMode(isManageMode);
			adapter.notifyDataSetChanged();
			break;
		case R.id.id_text_allcheck:
	        // Alternates between select-all and clear. With 3 histories and nothing selected, size
	        // 0 differs from 3, so all three are added and allSelected becomes false. The next tap
	        // sees size 3 with allSelected false, so it clears and sets allSelected to true. A
	        // third tap selects all again.
	        if (selectedMap.size() == histories.size() && !allSelected) {    
	            selectedMap.clear();          
	            adapter.notifyDataSetChanged();
	            allSelected = true;
	        } else {
	            selectedMap.clear();
	            for (int i = 0; i < histories.size(); i++) {
	                selectedMap.put(i, histories.get(i));
	            }
	            adapter.notifyDataSetChanged();
	            allSelected = false;
	        }
			break;
		case R.id.id_text_alldelete:
	        // Only the entries in selectedHistories are deleted here; selectedMap is cleared
	        // afterwards but is not read.
	        if (selectedHistories.size() != 0) {
	        	for (int i=0;i<selectedHistories.size();i++) {
	        		historyStore.deleteHistory(selectedHistories.get(i));
	        	}
	        }
	        selectedHistories.clear();
            histories.clear();
            // Reloading from the store, rather than removing items from histories, keeps the list
            // in step with what the store now holds.
            histories.addAll(historyStore.getAllHistory());
	        pendingDelete = false;
            selectedMap.clear();
            // After a delete the screen returns to normal mode, with both the visuals and the flag
            // reset.
            setManageMode(true);
            isManageMode = true;
            adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	public void setManageMode(Boolean manage) {
		if (manage) {
			manageText.setText(getResources().getString(R.string.videohistory_manage));
			editBar.setVisibility(View.GONE);
		} else {
			manageText.setText(getResources().getString(R.string.videohistory_cancle));
			editBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
        histories.clear();
		histories.addAll(historyStore.getAllHistory());
		adapter.notifyDataSetChanged();
		// An empty history shows a centred toast and closes the screen, so this list is not left
		// on screen empty.
		if (histories.size() == 0) {
			ToastUtils.showToast(getResources().getString(R.string.novideohistory), Gravity.CENTER, 0, 0, MyVideoHistoryActivity.this);
			finish();
		}
		super.onResume();
	}
}
