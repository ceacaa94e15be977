/*
 * Lets the user pick friends for a circle, in one of two modes chosen by the intent's "type"
 * extra. In "createCircle" mode the confirm button returns the selected user codes to the caller.
 * In any other mode it posts the members to the server and starts a background thread, whose
 * runnable depends on the type. Friends are loaded by LoadCircleFriendsTask into an expandable
 * list, and the right title button's current label decides what a tap does.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleCircles;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.bean.CircleUser;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**圈-添加成员
 *
 */
public class CircleMemberAddActivity extends BaseActivity implements View.OnClickListener,ExpandableListView.OnChildClickListener
{
	CircleFriendsExpandAdapter adapter;
    ExpandableListView memberList;
    /**
     * User codes read when the right button is tapped; in edit mode each becomes one CircleUser.
     */
    final ArrayList<String> selectedUsers = new ArrayList<String>();
    final ArrayList<CircleFriendsGroup> friendGroups = new ArrayList<CircleFriendsGroup>();
	CircleCircles circles;
	TextView rightText;
	boolean isCreate = false;
	LoadingDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_member_add);
		progressDialog = new LoadingDialog(this);
		// The launching intent must carry a "type" extra.
		isCreate = getIntent().getStringExtra("type").equals("createCircle");
		if(!isCreate)
		{
			// Only edit mode reads circles; in create mode it stays null.
			circles = (CircleCircles) getIntent().getParcelableExtra("circles");
		}
		initTitleBar();
		memberList = (ExpandableListView) findViewById(R.id.my_friend);
		adapter = new CircleFriendsExpandAdapter(this);
		memberList.setAdapter(adapter);
		memberList.setOnChildClickListener(this);
		new LoadCircleFriendsTask(this).execute();
	}

    /**标题栏*/
	private void initTitleBar() 
	{
		TextView title = (TextView) findViewById(R.id.id_title);
		title.setText(R.string.circle_new_add_member);
		((ImageView)findViewById(R.id.id_img_right)).setVisibility(View.GONE);
		rightText = (TextView) findViewById(R.id.id_text_right);
		// The label starts as confirm when creating and cancel when editing. Android's
		// setOnClickListener makes the view clickable again after the setClickable(false) above.
		rightText.setText(getResources().getString(isCreate ? R.string.Sure_yj : R.string.cancel_yj));
		rightText.setVisibility(View.VISIBLE);
		rightText.setClickable(false);
		rightText.setOnClickListener(this);
		((ImageView)findViewById(R.id.id_back)).setOnClickListener(this);
	}

	/**
	 * The right button compares its current label text to the string resources, so whatever
	 * changes the label also changes the action.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.id_back:
				finish();
				break;
			case R.id.id_text_right:
				if(isCreate)//创建圈
				{
					if(rightText.getText().toString().equals(getResources().getString(R.string.Sure_yj)))
					{
						Intent intent = new Intent();
				        intent.putStringArrayListExtra("members",selectedUsers);
				        setResult(RESULT_OK, intent);
				        finish();
					}else
					{
						finish();
					}
				}else
				{
					if(rightText.getText().toString().equals(getResources().getString(R.string.cancel_yj)))
					{
						finish();
					}else//圈编辑成员
					{
						progressDialog.show();
						// All entries share the circle's id; with nothing selected an empty array
						// is posted.
						CircleUser[] users = new CircleUser[selectedUsers.size()];
						for (int i = 0,len=selectedUsers.size(); i < len; i++)
						{
							CircleUser c = new CircleUser();
							c.setUserCode(selectedUsers.get(i));
							c.setCircleId(circles.getMyCircleId());
							users[i] = c;
						}
						// If the JSON conversion fails, array stays null and that null is what
						// gets posted.
						JSONArray array = null;
						try {
							array = new JSONArray(JsonUtils.toJson(users));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HttpUtils2.post("http://api.example/".concat("api/app/home/Postqc_circle_userAdd"), new CircleMemberAddCallback(this), array);
						// "inviteoradd" runs the add runnable and any other type runs the invite
						// runnable. The thread starts right after the post is issued, with no
						// ordering between them.
						if(getIntent().getStringExtra("type").equals("inviteoradd"))//邀请或者添加成员
				        {
							new Thread(new CircleMemberAddRunnable(this)).start();
				        }else
				        {
				        	new Thread(new CircleMemberInviteRunnable(this)).start();
				        }
					}
				}
				break;
		}
	}

    /**点击集合的子元素*/
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) 
	{
		if(v.findViewById(R.id.iv_checked).getVisibility() == View.INVISIBLE)
		{
			ToastUtils.showToast(getResources().getString(R.string.this_circle_have_this_friend),Gravity.CENTER, 0, 0, CircleMemberAddActivity.this);
		}
		return true;
	}
}
