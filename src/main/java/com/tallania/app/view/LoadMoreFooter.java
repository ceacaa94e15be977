/*
 * A list footer for loading more items, built from the xlistview_footer layout. setState switches
 * between a hint and a progress bar, the margin methods adjust the content's bottom margin, and
 * hideContent/showContent collapse or restore the content's height. init runs from the constructor
 * and must come first, since every method uses the views it looks up.
 */
package com.tallania.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

public class LoadMoreFooter extends LinearLayout  
{  
    private Context context;  
  
    private View contentView;  
    private View progressBar;  
    private TextView hintView;  
  
    public LoadMoreFooter(Context context)  
    {  
        super(context);  
        init(context);  
    }  
      
    /**
     * State 1 shows the 'ready' hint and 2 shows only the progress bar. Any other value, including
     * 0, shows the normal hint. Everything is hidden first, so exactly one element ends up
     * visible.
     */
    public void setState(int state)  
    {  
        hintView.setVisibility(View.INVISIBLE);  
        progressBar.setVisibility(View.INVISIBLE);  
        hintView.setVisibility(View.INVISIBLE);  
        if (state == 1)  
        {  
            hintView.setVisibility(View.VISIBLE);  
            hintView.setText(R.string.xlistview_footer_hint_ready);  
        }  
        else if (state == 2)  
        {  
            progressBar.setVisibility(View.VISIBLE);  
        }  
        else   
        {  
            hintView.setVisibility(View.VISIBLE);  
            hintView.setText(R.string.xlistview_footer_hint_normal);  
        }  
    }  
    public void setBottomMargin(int height)  
    {  
        // Negative heights are ignored, leaving the previous margin in place.
        if (height < 0)  
        {  
            return;  
        }  
        LayoutParams lp = (LayoutParams) contentView  
                .getLayoutParams();  
        lp.bottomMargin = height;  
        contentView.setLayoutParams(lp);  
    }  
  
    public int getBottomMargin()  
    {  
        LayoutParams lp = (LayoutParams) contentView  
                .getLayoutParams();  
        return lp.bottomMargin;  
    }  
  
    public void hideContent()  
    {  
        LayoutParams lp = (LayoutParams) contentView  
                .getLayoutParams();  
        // Height 0 collapses the footer content without removing it from the list.
        lp.height = 0;  
        contentView.setLayoutParams(lp);  
    }  
  
    public void showContent()  
    {  
        LayoutParams lp = (LayoutParams) contentView  
                .getLayoutParams();  
        lp.height = LayoutParams.WRAP_CONTENT;  
        contentView.setLayoutParams(lp);  
    }  
  
    private void init(Context context)  
    {  
        this.context = context;  
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)  
                .inflate(R.layout.xlistview_footer, null);  
  
        addView(moreView);  
        // FILL_PARENT width makes the footer span the full width.
        moreView.setLayoutParams(new LayoutParams(  
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));  
  
        contentView = moreView.findViewById(R.id.xlistview_footer_content);  
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);  
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);  
    }  
  
}
