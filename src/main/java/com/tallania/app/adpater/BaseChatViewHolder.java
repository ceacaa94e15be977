/*
 * A plain set of the views that chat rows share. ChatIconViewHolder and ChatImageViewHolder extend
 * it with their own image and text views.
 */
package com.tallania.app.adpater;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.view.NetworkCircleImageView;

class BaseChatViewHolder{
    RelativeLayout container;
    NetworkCircleImageView avatar;
    TextView nameText;
    TextView timeText;
    FrameLayout frame;
    ProgressBar progress;
}
