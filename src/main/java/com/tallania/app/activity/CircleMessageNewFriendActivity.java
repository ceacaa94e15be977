/*
 * Shows incoming friend invitations, loaded by LoadInvitationsTask and refreshed through a
 * receiver for "action_new_messages_changed". Tapping an entry opens a read-only profile, built
 * from the local contact table when both avatar and nick are known and otherwise fetched from the
 * server first. The title's more button opens a one-item popup whose listener handles clearing.
 * Leaving through either back path sets RESULT_OK, so the caller's request 16 handling runs.
 */
package com.tallania.app.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.MessageFriends;
import com.tallania.app.popup.ButtonListPopup;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.MyListView;

import java.util.ArrayList;

/**新朋友
 */
public class CircleMessageNewFriendActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
    NewFriendListAdapter adapter;
	EaseUserDao userLookup;
	ArrayList<MessageFriends> messages = new ArrayList<MessageFriends>();
	private ButtonListPopup popup;
	
	/**消息接收器*/
	final BroadcastReceiver receiver = new NewMessagesReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_message_new_friend);
		userLookup = new EaseUserDao(this);
		initTitleBar();
		initViews();
		
		//注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_new_messages_changed");
		// Paired with the unregister call in onDestroy.
		BroadcastManager.getInstance().registerReceiver(receiver,filter);
	}

    /**列表*/
	private void initViews() 
	{
		MyListView listView = (MyListView) findViewById(R.id.lv_message);
		listView.setOnItemClickListener(this);
		adapter = new NewFriendListAdapter(CircleMessageNewFriendActivity.this);
		listView.setAdapter(adapter);
		//异步获取数据
		new LoadInvitationsTask(this).execute();
	}

	/**标题栏*/
	private void initTitleBar() 
	{
		TextView title = (TextView) findViewById(R.id.id_title);
		title.setText(R.string.circle_new_friend);
		ImageView back = (ImageView) findViewById(R.id.id_back);
		back.setOnClickListener(this);
		ImageView right = (ImageView) findViewById(R.id.id_img_right);
		right.setImageResource(R.drawable.circle_much_more);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.id_back:
				// RESULT_OK lets the caller recount unread invitations.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.id_img_right:
				showPopup();
				break;
		}
	}

	/**底部弹窗*/
	private void showPopup()
	{
		// Each tap builds a new popup with one entry, anchored at the bottom of ll_popwindow.
		ArrayList<String> texts = new ArrayList<String>();
		texts.add(getResources().getString(R.string.circle_empty_message));
		LinearLayout ll_popup = (LinearLayout)findViewById(R.id.ll_popwindow);
		ClearNewFriendsListener listener = new ClearNewFriendsListener(this);
		popup = new ButtonListPopup(this,texts);
		popup.setOnButtonItemClickListener(listener);
		popup.showAtLocation(ll_popup, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		MessageFriends messageFriends = (MessageFriends) parent.getItemAtPosition(position);
		openUserInfo(messageFriends.getUserCode());
	}
	
	/**查询用户*/
    private void openUserInfo(String userCode) 
    {
		// A local contact is used only when both its avatar and nick are non-empty. Otherwise a
		// loading dialog is shown and a request tagged "getUserInfo" is sent, with the dialog
		// passed to the callback.
		EaseUser user = userLookup.getUser(userCode);
		String avater = null;
		String nick = null;
		if(user != null)
		{
			avater = user.getAvatar();
			nick = user.getNick();
		}
		if(!TextUtils.isEmpty(avater) && !TextUtils.isEmpty(nick))
		{
			User user2 = new User();
			user2.setUserCode(userCode);
			user2.setHeadPic(avater);
			user2.setUserName(nick);
			Bundle bundle = new Bundle();
			bundle.putParcelable("user", user2);
			// The profile opens in preview mode with relation false.
			bundle.putBoolean("onlyPreview", true);
			bundle.putBoolean("relation", false);
			startActivityWithBundle(this,CirclePersonDataActivity.class,bundle);
		}else
		{
			final LoadingDialog dialog = new LoadingDialog(this);
			dialog.show();
			HttpUtils2.get("http://api.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="+userCode,
					new NewFriendUserInfoCallback(this, userCode, dialog),"getUserInfo");
		}
	}

	@Override
	protected void onDestroy() 
	{
		BroadcastManager.getInstance().unregisterReceiver(receiver);
		// Cancels any profile request still tagged "getUserInfo" when the screen goes away.
		mApplication.getInstance().cancelAll("getUserInfo");
		super.onDestroy();
	}

	/**
	 * The back key sets RESULT_OK and finishes, yet the event still goes to the base handler,
	 * whose return value is passed on.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
				setResult(RESULT_OK);
				finish();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
