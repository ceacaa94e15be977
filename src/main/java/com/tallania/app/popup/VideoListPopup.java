/*
 * Side panel that lists DirectoryRecord entries through DirectoryAdapter, with the entry at
 * selectedIndex highlighted. toggle opens it as a drop-down shifted toward the right edge with the
 * slide-from-right animation, or closes it if it is showing. When a listener is registered, a row
 * tap reports the position, moves the highlight to that row and dismisses the popup.
 */
package com.tallania.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tallania.app.R;
import com.tallania.app.adpater.DirectoryAdapter;
import com.tallania.app.bean.DirectoryRecord;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

public class VideoListPopup extends PopupWindow implements AdapterView.OnItemClickListener {
	private Context context;
	private ListView listView;
	private ArrayList<DirectoryRecord> records ;
	private DirectoryAdapter adapter;
	private int selectedIndex = 0;
	
	private VideoItemClickListener listener;
	
	public VideoListPopup(Context context, ArrayList<DirectoryRecord> records, int selectedIndex) {
		super(context);
		this.context = context;
		this.records = records;
		this.selectedIndex = selectedIndex;
		
		LayoutInflater inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.popup_video_list, null); 
        initList(context, records, selectedIndex, view);
        
        this.setContentView(view);  
        this.setWidth(LayoutParams.WRAP_CONTENT);  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        this.setTouchable(true);  
        this.setFocusable(true);  
        this.setOutsideTouchable(true);  
        this.update();   
        this.setAnimationStyle(R.style.popuwindow_from_right);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)) ; 
	}

	private void initList(Context context, ArrayList<DirectoryRecord> records, int selectedIndex, View view) {
		listView = (ListView) view.findViewById(R.id.video_list);
        // The list's layout height is set to the full screen height, and the params are set again
        // so the view applies the change.
        listView.getLayoutParams().height = ScreenUtils.getScreenHeight(context);
        listView.setLayoutParams(listView.getLayoutParams());
        adapter = new DirectoryAdapter(context);
		listView.setAdapter(adapter);
		adapter.setData(records);
		adapter.setSelectedPosition(selectedIndex);
		listView.setOnItemClickListener(this);
	}
	
	public void setSelectedPosition(int index){
		if(adapter != null){
			adapter.setSelectedPosition(index);
		}
	}
	
	public void setOnVideoItemClickListener(VideoItemClickListener listener)
	{
		this.listener = listener;
	}
	
	public void toggle(View anchor)  
    {  
        if (!this.isShowing()) {  
            // The x offset is the screen width minus 300 dp, counted from the anchor's left edge;
            // on a 1080 px wide screen where 300 dp is 900 px, that is 180 px. The y offset moves
            // the popup up by a full screen height from the anchor's bottom.
            this.showAsDropDown(anchor, ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 300.0F), -ScreenUtils.getScreenHeight(context));  
        } else {  
            this.dismiss();  
        }  
    } 
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Without a listener the tap is ignored: the highlight does not move and the popup stays
		// open.
		if(listener != null)
		{
			listener.onVideoItemClick(position);
			adapter.setSelectedPosition(position);
			dismiss();
		}	
	}
}
