/*
 * Full-width drop-down that shows a grid of condition strings. The constructor wires up
 * ConditionGridAdapter, which reads the package-private fields below. It also wires up
 * ConditionItemClickListener, which posts the tapped string to the supplied Handler and closes the
 * popup. selectedCondition only decides which cell is highlighted.
 */
package com.tallania.app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tallania.app.R;

import java.util.ArrayList;

public class ConditionQueryPopup extends PopupWindow {
	private GridView gridView;

	LayoutInflater inflater;
	ArrayList<String> conditions;
	Context context;
	/**
	 * The adapter compares this with each cell's text and may overwrite it with the all-conditions
	 * label.
	 */
	String selectedCondition;
	
	/**
	 * The handler is used on every tap and conditions on every count, so neither can be null.
	 */
	public ConditionQueryPopup(Context context, ArrayList<String> conditions, Handler handler, String selectedCondition) {
		super(context);
        this.context = context;
        this.conditions = conditions;
        this.selectedCondition = selectedCondition;
        inflater = LayoutInflater.from(context);  
  
        View view = inflater.inflate(R.layout.course_condition_query_gridview, null); 
        
        this.setContentView(view);  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        this.setTouchable(true);  
        this.setFocusable(true);  
        this.setOutsideTouchable(true);  
        this.update();  
        setBackgroundDrawable(new ColorDrawable(0x50000000)) ; 
        
        gridView = (GridView)view.findViewById(R.id.query_gridview);
        ConditionGridAdapter adapter = new ConditionGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ConditionItemClickListener(this, handler));
	}
	
	/**
	 * Shows the popup below the anchor with no offset when it is hidden; otherwise closes it.
	 */
	public void toggle(View anchor)  
    {  
        if (!this.isShowing()) {  
            this.showAsDropDown(anchor, 0, 0);  
        } else {  
            this.dismiss();  
        }  
    }  
}
