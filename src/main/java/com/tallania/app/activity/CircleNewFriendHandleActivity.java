/*
 * Screen for handling a new friend request. Back and Done both just close it, and the divide-group
 * row opens CircleFriendDivideGroupActivity without extras.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.R;

/**新朋友处理
 */
public class CircleNewFriendHandleActivity extends BaseActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_new_friend_handle);
		RelativeLayout rlDivideGroup = (RelativeLayout) findViewById(R.id.rl_divide_group);
		rlDivideGroup.setOnClickListener(this);
		initTitleBar();
	}

	/**标题栏*/
	private void initTitleBar() 
	{
		TextView title = (TextView) findViewById(R.id.id_title);
		title.setText(R.string.circle_add_new_friend);
		ImageView back = (ImageView) findViewById(R.id.id_back);
		((ImageView) findViewById(R.id.id_img_right)).setVisibility(View.GONE);
		TextView rightText = (TextView) findViewById(R.id.id_text_right);
		// The right title button is shown as Done; its tap only finishes the screen.
		rightText.setText(R.string.done);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Back and Done behave alike; only the group row starts another screen.
	 */
	@Override
	public void onClick(View view) 
	{
		switch (view.getId())
		{
			case R.id.id_back:
				finish();
				break;
			case R.id.id_text_right:
				finish();
				break;
			case R.id.rl_divide_group:
				// A null bundle is passed, so the grouping screen gets no data from here.
				startActivityWithBundle(this,CircleFriendDivideGroupActivity.class,null);
				break;
		}
	}
}
