/*
 * Shows the circle message list: one row per chat conversation, plus a row for system messages,
 * each held as a CircleInfo in infos. LoadConversationsTask fills the list in the background, and
 * fillInfo turns each conversation into a row according to its type. Swipe actions change infos
 * and push it back to the adapter. Tapping a row opens the new-friend screen (request 16) or a
 * chat (request 7), and onActivityResult clears the matching unread counts when that screen
 * returns RESULT_OK. The registered receiver must be unregistered in onDestroy.
 */
package com.tallania.app.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.tallania.app.R;
import com.tallania.app.adpater.CircleActionListener;
import com.tallania.app.adpater.CircleInfoAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.bean.User;
import com.tallania.app.database.CacheManager;
import com.tallania.app.database.CircleDao;
import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.view.MsgXlListView;
import com.tallania.app.view.NotificationHelper;
import com.tallania.app.view.TipsView;
import com.tallania.app.view.XListViewListener;

import java.util.ArrayList;

/**圈信息
 */
public class CircleInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener,CircleActionListener, XListViewListener
{
	CircleInfoAdapter adapter;
	MsgXlListView listView;
	/**
	 * Backing rows for the adapter. onDelete and onPutTop index it directly by position, while
	 * onItemClick uses position-1.
	 */
	ArrayList<CircleInfo> infos = new ArrayList<CircleInfo>();
	/**
	 * Overwritten by each single-chat call to fillInfo, so it only holds the last contact looked
	 * up.
	 */
	EaseUser currentUser;
	EaseUserDao contactManager;
	CircleDao chatDataManager;
	String userCode;
	/**
	 * Read by fillInfo for group conversations; while it is null a group row is left exactly as
	 * passed in.
	 */
	EMGroup group;
	private TipsView tipsView;
	
	/**广播消息接收器*/
	final BroadcastReceiver receiver = new InfoRefreshReceiver(this);
    /**
     * The DAOs and userCode are set before loadData because row filling reads contactManager.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_circle_info);
		NotificationHelper.cancelNewMessageNotification();//把通知栏的内容取消
		contactManager = new EaseUserDao(this);
		chatDataManager = new CircleDao(this);
		userCode = PreferenceUtils.getString(this, "UserCode", "").toString();
		initTitleBar();
		initListView();

		// Starts the asynchronous load; rows appear once the task delivers them, not when this
		// line returns.
		loadData();
		
		//message change
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_new_messages_changed");
		filter.addAction("action_group_changed");
		filter.addAction("action_contact_changed");
		// Listens for three action strings; the same receiver is unregistered in onDestroy.
		BroadcastManager.getInstance().registerReceiver(receiver,filter);
	}

    /**初始化ListView*/
	private void initListView()
	{
		 // On API levels below 11 tipsView stays null, and that null is what the adapter receives.
		 if (Build.VERSION.SDK_INT >= 11) 
		 {
			 tipsView = (TipsView) findViewById(R.id.tipsView);
		 }
		 listView = (MsgXlListView) findViewById(R.id.id_swipeListView);
		 adapter = new CircleInfoAdapter(CircleInfoActivity.this);
		 adapter.setActionListener(this);
		 listView.setAdapter(adapter);
		 adapter.setParentView(listView);
		 adapter.setTipsView(tipsView);
		 // Pull-up loading is turned off, which is why onLoadMore does nothing.
		 listView.setPullLoadEnable(false);
		 listView.setXListViewListener(this);
		 listView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh() 
	{
		// Pull-to-refresh only ends the indicator; no data is reloaded here.
		listView.stopRefresh();
    }

	@Override
	public void onLoadMore() 
	{
		
	}

	/**
	 * Called from the adapter's delete action. A type 0 row clears the cached system messages; any
	 * other row deletes the chat conversation keyed by its fromUserCode. The row is then dropped
	 * and the list is pushed back to the adapter.
	 */
	@Override
	public void onDelete(int position) 
	{
		//删除
		listView.stopLoadMore();
		if(infos.get(position).getInfoType() == 0)//系统消息
		{
			CacheManager.getInstance().clearMessages();
		}else//聊天会话
		{
			EMChatManager.getInstance().deleteConversation(infos.get(position).getFromUserCode());
		}
		infos.remove(position);
		adapter.setCircleInfos(infos);
	}

	/**
	 * Moves the row to the front in memory only. For example, position 3 becomes index 0 and the
	 * rows that were at 0 to 2 shift to 1 to 3. Nothing is saved, so a reload restores the loaded
	 * order.
	 */
	@Override
	public void onPutTop(int position)
	{
		//置顶
		listView.stopLoadMore();
		CircleInfo info = infos.get(position);
		infos.remove(position);
		infos.add(0,info);
		adapter.setCircleInfos(infos);
	}

	/**标题栏*/
	private void initTitleBar() 
	{
		ImageView right = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView) findViewById(R.id.id_title);
		ImageView back = (ImageView) findViewById(R.id.id_back);
		right.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.circle_info));
		back.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * getItemAtPosition counts the list's header, but infos does not, so list position 1 is
	 * infos[0]. The unread count is cleared before the target screen opens. Type 0 opens the
	 * new-friend screen with code 16, type 1 opens a chat with a User built from the row, and type
	 * 2 opens a group chat; both chats use code 7.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		CircleInfo info = (CircleInfo) parent.getItemAtPosition(position);
		infos.get(position-1).setInfoCount(0);
		adapter.notifyDataSetChanged();
		Intent intent = null;
		switch (info.getInfoType()) 
		{
			case 0://新朋友
				 intent = new Intent(CircleInfoActivity.this,CircleMessageNewFriendActivity.class);
				 startActivityForResult(intent, 16);
				break;
			case 1://朋友
				Bundle bundle = new Bundle();
				User user = new User();
				user.setUserCode(info.getToWho());
				user.setHeadPic(info.getImage());
				user.setUserName(info.getName());
				bundle.putParcelable("user", user);
				bundle.putInt("type",info.getInfoType());
				intent = new Intent(CircleInfoActivity.this,ChatActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 7);
				break;
			case 2://圈
				Bundle bun = new Bundle();
		    	bun.putInt("type",info.getInfoType());
		    	bun.putString("groupId", info.getToWho());
		    	bun.putString("name", info.getName());
		    	// A missing circle id is sent as an empty string, never as null.
		    	bun.putString("myCircleId", info.getMyCircleId() == null ? "" : info.getMyCircleId());
				intent = new Intent(CircleInfoActivity.this,ChatActivity.class);
				intent.putExtras(bun);
				startActivityForResult(intent,7);
				break;
			default:
				break;
		}
	}

	/**
	 * 加载数据
	 */
	final void loadData()
	{
		// Runs the load with no arguments; the task is given this activity to write results back.
		new LoadConversationsTask(this).execute(new Void[0]);
	}
	
    /**根据会话类型填充圈信息*/
	void fillInfo(EMConversation conversation,CircleInfo info,EMMessage msg,Circle circle) 
	{
		switch (conversation.getType()) 
		{
			case Chat://单聊
				info.setInfoType(1);
				currentUser = contactManager.getUser(info.getToWho());
				if(currentUser != null)
				{
					info.setImage(currentUser.getAvatar());
					info.setFromUserCode(info.getToWho());
					info.setName(TextUtils.isEmpty(currentUser.getMarkName()) ? currentUser.getNick() : currentUser.getMarkName());
				}
				break;
			case GroupChat://圈聊
				if(group != null)
				{
					info.setInfoType(2);
					info.setImage(circle == null ? "" : circle.getCircleImage());
					info.setFromUserCode(msg.getFrom());
					info.setName(group.getGroupName());
					info.setMyCircleId(circle == null ? "" : circle.getCircleCode());
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		// Cancels pending requests tagged "getUserInfo" and unregisters the receiver before the
		// base teardown.
		mApplication.getInstance().cancelAll("getUserInfo");
		BroadcastManager.getInstance().unregisterReceiver(receiver);
		super.onDestroy();
	}
	/**
	 * Any result other than RESULT_OK is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(resultCode == RESULT_OK)
		{
			switch (requestCode) 
			{
				case 7:
					String fromUserCode = data.getStringExtra("userCode");
					// -1 when the chat did not return a type, which matches no branch below.
					int infoType = data.getIntExtra("type",-1);
					for (int i = 0; i < infos.size(); i++)
					{
						// Only type 1 results with a user code clear counts; every row whose
						// fromUserCode equals it is reset.
						if(infoType == 1 && !TextUtils.isEmpty(fromUserCode))//个人
						{
							if(infos.get(i).getFromUserCode().equals(fromUserCode))
							{
								infos.get(i).setInfoCount(0);
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
				// The new-friend screen returned. If no unread invitations remain, system rows are
				// removed; otherwise their badge count is zeroed.
				case 16:
					CircleMessageDao dao = new CircleMessageDao(this);
					int newMessageCount = dao.getUnreadCount();
					if(newMessageCount == 0)
					{
						for (int i = 0; i < infos.size(); i++)
						{
							if(infos.get(i).getInfoType() == 0)
							{
								infos.remove(i);
								adapter.notifyDataSetChanged();
							}
						}
					}else
					{
						for (int i = 0; i < infos.size(); i++)
						{
							if(infos.get(i).getInfoType() == 0)
							{
								infos.get(i).setInfoCount(0);
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**解析消息邀请消息的昵称*/
	String resolveNickName(InviteMessage inviteMessage, CircleInfo circleInfo) 
	{
		String nickName;
		if(!TextUtils.isEmpty(inviteMessage.getNickName()))//有昵称
		{
			nickName = inviteMessage.getNickName();
		}else
		{
			EaseUser user = contactManager.getUser(inviteMessage.getFrom());
			if(user != null)
			{
				nickName = user.getNick();
			}else
			{
				HttpUtils2.get("http://api.example/api/app/home/GetIM_UserInfoByUserCode?UserCode="+inviteMessage.getFrom(),new InviteMessageCallback(this,inviteMessage,circleInfo));
				nickName = "";
			}
		}
		return nickName;
	}
}
