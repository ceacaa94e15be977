/*
 * Image folder picker popup that fills the screen below a 119 dp area and the status bar. A row
 * tap starts a new thread running FolderSelectTask, which updates the selected flags in the
 * folders list and posts the folder name to FolderHandler. FolderHandler then refreshes the
 * adapter, calls the FolderSelectListener and dismisses the popup. setFolders and
 * setOnFolderSelectedListener must both be called before any row is tapped, because the task and
 * the handler read those fields without null checks.
 */
package com.tallania.app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallania.app.R;
import com.tallania.app.adpater.ImageFolderAdapter;
import com.tallania.app.bean.ImageFolderBean;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ScreenUtils;

import java.util.ArrayList;

public class ImageFolderPopup extends PopupWindow implements AdapterView.OnItemClickListener {
	ImageFolderAdapter folderAdapter;
	FolderSelectListener listener;
	ArrayList<ImageFolderBean> folders;
	FolderHandler handler;
	
	private ListView folderList;
	
	public ImageFolderPopup(Context context, DisplayImageOptions options) {
		super(context);
        LayoutInflater inflater = LayoutInflater.from(context);  
  
        View view = inflater.inflate(R.layout.popu_images_folder, null); 
        this.setContentView(view);  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        
        int status = ScreenUtils.getStatusBarHeight(context); 
        int browsLayouHieght = DensityUtils.dip2px(context, 119.0F);
        // For example, with a 1920 px screen height, a 72 px status bar and 119 dp converting to
        // 357 px, the popup is 1491 px tall.
        this.setHeight(ScreenUtils.getScreenHeight(context) - browsLayouHieght - status);  
        this.setTouchable(true);  
        this.setFocusable(true);  
        this.setOutsideTouchable(true);  
        this.update();   
        this.setAnimationStyle(R.style.popuwindow_from_bottom);
        setBackgroundDrawable(new ColorDrawable(0x50000000)) ; 
        
        folderList = (ListView)view.findViewById(R.id.imagesFolders);
        folderAdapter = new ImageFolderAdapter(context, options);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(this);
        // Created here, so it binds to the constructing thread's Looper, and handleMessage runs on
        // that thread.
        handler = new FolderHandler(this);
	}
	
	public void setFolders(ArrayList<ImageFolderBean> folders)
	{
		// Kept by reference, because FolderSelectTask changes the flags in this same list and the
		// handler gives it to the adapter again afterwards.
		this.folders = folders;
		folderAdapter.setFolders(folders);
	}
	
	public void setOnFolderSelectedListener(FolderSelectListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FolderSelectTask task = new FolderSelectTask(this, position);
		Thread thread = new Thread(task);
		thread.start();
	}
	
	public void toggle(View anchor)  
    {  
        if (!this.isShowing()) {  
            this.showAsDropDown(anchor, 0, 0);   
        } else {  
            this.dismiss();  
        }  
    }
}
