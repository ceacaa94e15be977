/*
 * Drop-down menu of four rows, each of which closes the menu and starts an activity through the
 * constructor's context. toggle either shows the menu under an anchor and dims the given
 * activity's window to 0.70 alpha, or restores the alpha and closes the menu. The menu is its own
 * dismiss listener, so every way of closing it, including an outside tap, runs onDismiss.
 * onDismiss restores the alpha of the activity that the latest toggle call stored.
 */
package com.tallania.app.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tallania.app.R;
import com.tallania.app.activity.BaseActivity;
import com.tallania.app.activity.CircleNearByActivity;
import com.tallania.app.activity.CircleSearchActivity;
import com.tallania.app.activity.CreateCircleActivity;

public class CircleDownMenu extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	private Context context;
	private LinearLayout circlesApplyItem;
	private LinearLayout friendsApplyItem;
	private LinearLayout nearByItem;
	private LinearLayout circlesSearchItem;  
	/**
	 * Set only by toggle, so it stays null until the first toggle call.
	 */
	private BaseActivity activity;
	
	@SuppressWarnings("deprecation")
	public CircleDownMenu(Context context) {
		super(context);
        this.context = context;  
  
        View view = LayoutInflater.from(context).inflate(R.layout.circle_down_menu, null); 
        circlesApplyItem = (LinearLayout)view.findViewById(R.id.circlesApply);
        friendsApplyItem = (LinearLayout)view.findViewById(R.id.friendsApply);
        nearByItem = (LinearLayout)view.findViewById(R.id.nearBy);
        circlesSearchItem = (LinearLayout)view.findViewById(R.id.circlesSearch);
        circlesApplyItem.setOnClickListener(this);
        friendsApplyItem.setOnClickListener(this);
        nearByItem.setOnClickListener(this);
        circlesSearchItem.setOnClickListener(this);  
        
        this.setContentView(view);  
        this.setWidth(LayoutParams.WRAP_CONTENT);  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        this.setTouchable(true);  
        this.setFocusable(true);  
        this.setOutsideTouchable(true);  
        this.update();   
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)) ; 
        this.setOnDismissListener(this);
	}

	@Override
	public void onClick(View v) {  
        // Dismissal comes first, so onDismiss restores the window alpha before the new activity
        // starts; ids outside the four cases only close the menu.
        this.dismiss();  
        switch (v.getId()) {  
	        case R.id.circlesApply:
		    	Intent apply = new Intent(context, CreateCircleActivity.class);
		    	context.startActivity(apply); 
		        break;  
		    case R.id.friendsApply:
		    	context.startActivity(new Intent(context, CircleSearchActivity.class));
		        break;  
		    case R.id.nearBy:
		    	Intent intent = new Intent(context, CircleNearByActivity.class);
		    	context.startActivity(intent);
		        break;
		    case R.id.circlesSearch:
		    	context.startActivity(new Intent(context, CircleSearchActivity.class));
		        break;
	    }   
    }
	
	/**
	 * With zero offsets, showAsDropDown places the menu's top-left corner at the anchor's
	 * bottom-left corner.
	 */
	public void toggle(View anchor, BaseActivity activity)  
    {  
		this.activity = activity;
        if (!this.isShowing()) {  
            this.showAsDropDown(anchor, 0, 0);  
        	setActivityAlpha(activity, 0.70f);
        } else {  
        	// onDismiss also resets the alpha, so the explicit reset here and the dismiss that
        	// follows both leave it at 1.
        	setActivityAlpha(activity, 1);
        	this.dismiss();  
        }  
    }

	@Override
	public void onDismiss() {
		if(activity != null){
			setActivityAlpha(activity, 1);
		}
	} 
	
	/**
	 * Window alpha runs from 0, fully transparent, to 1, opaque. The attributes are read, changed
	 * and set back because the change only takes effect through setAttributes.
	 */
	private void setActivityAlpha(BaseActivity activity, float alpha){
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    	params.alpha=alpha;
    	activity.getWindow().setAttributes(params);
	}
}
