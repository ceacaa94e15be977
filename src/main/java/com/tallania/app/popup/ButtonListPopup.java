/*
 * Button list popup. The constructor stores the host activity and the item list, then builds the
 * view. ButtonListAdapter reads both fields through this popup, so they must be assigned before
 * setupView runs. Tapping a row closes the popup and reports the row position to the registered
 * ButtonItemClickListener, while the cancel text only closes it. Whenever the popup closes,
 * ButtonPopupDismissListener sets the activity window's alpha back to 1.
 */
package com.tallania.app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallania.app.R;

import java.util.ArrayList;

public class ButtonListPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ListView listView;
	private ButtonItemClickListener clickListener;
	ArrayList<String> items = new ArrayList<String>();
	Activity activity;
	
	/**
	 * The list is stored by reference, not copied, and the adapter reads it through this popup.
	 */
	public ButtonListPopup(Activity activity, @SuppressWarnings("rawtypes") ArrayList items)
	{
		this.activity = activity;
		this.items = items;
		this.setupView();
	}
	
	private void setupView(){
		View view = LinearLayout.inflate(activity, R.layout.view_button, null);
		listView = (ListView) view.findViewById(R.id.lv_button);
		TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
		ButtonListAdapter adapter = new ButtonListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE)); 
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
        setOnDismissListener(new ButtonPopupDismissListener(this));
		setContentView(view);
		cancle.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The popup is dismissed before the callback runs; with no listener set, a tap only closes
		// it.
		this.dismiss();
		if(clickListener != null){
			clickListener.onButtonItemClick(position);
		}
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.tv_cancle:
			this.dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passing null makes row taps only close the popup.
	 */
	public void setOnButtonItemClickListener(ButtonItemClickListener listener){
		clickListener = listener;
	}

}
