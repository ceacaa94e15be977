/*
 * Form for applying to create a circle: a name and a profile, each with a count text updated by
 * its own text watcher, plus two checkboxes. One checkbox chooses public or private and the other
 * chooses whether members may invite; each hides a section of the form while checked. The confirm
 * button goes to NextStepClickListener. When member selection returns under request code 18,
 * createCircle runs CreateGroupTask with the trimmed form text, the chosen members and the flags.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.database.CircleDao;
import com.tallania.app.dialog.LoadingDialog;

import java.util.ArrayList;

public class CreateCircleActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	TextView nameCountText;

	TextView profileCountText;
	/**
	 * 群名称
	 */
	EditText nameEdit;
	/**
	 * 群简介
	 */
	private EditText profileEdit;
	private CheckBox publicCheckBox;
	private CheckBox allowInviteCheckBox;
	/**
	 * 私聊组别
	 */
	private LinearLayout personalLayout;
	/**
	 * 公开群
	 */
	private LinearLayout publicLayout;

	/**
	 * 圈子 DAO
	 */
	CircleDao itemHelper;

	/**
	 * 
	 * 设置是否允许成员邀请
	 */
	private boolean inviteDisabled = true;

	/**
	 * 设置群类型
	 */
	private boolean isPrivate = true;
	/**
	 * 是否允许成员邀请 描述可在公共群中使用
	 * 
	 */
	private boolean allowMembersInvited = false;

	/**
	 * 初始化群名称与群简介等信息，通过CheckBox的监听设置
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle);
		itemHelper = new CircleDao(this);
		initTitleBar();
		initViews();
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.circleName);
		nameCountText = (TextView) findViewById(R.id.tv_circleName_count);
		profileCountText = (TextView) findViewById(R.id.tv_profile_count);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		profileEdit = (EditText) findViewById(R.id.circleProfile);
		profileEdit.addTextChangedListener(new ProfileTextWatcher(this));
		publicCheckBox = (CheckBox) findViewById(R.id.circleIsPublic);
		allowInviteCheckBox = (CheckBox) findViewById(R.id.circleIsAllowMembersInvited);
		
		publicCheckBox.setOnCheckedChangeListener(this);
		allowInviteCheckBox.setOnCheckedChangeListener(this);
		personalLayout = (LinearLayout) findViewById(R.id.personal_layout);
		publicLayout = (LinearLayout) findViewById(R.id.public_layout);

	

	}

	/**
	 * 通过自定义布局的形式实现标题栏
	 */
	private void initTitleBar() {
        ImageView rightBtn=(ImageView ) findViewById(R.id.id_img_right);
        TextView title=(TextView) findViewById(R.id.id_title);
        ImageView back=(ImageView ) findViewById(R.id.id_back);
		
		rightBtn.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.circle_apply));
		back.setOnClickListener(new CreateCircleCancelListener(this));
		TextView mRight=(TextView) findViewById(R.id.id_text_right);
		mRight.setVisibility(View.VISIBLE);
		mRight.setText(getResources().getString(R.string.Sure_yj));
		mRight.setOnClickListener(new NextStepClickListener(this));
	}

	/**
	 * 监听群类型的切换
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.circleIsPublic:
			// Checking public hides the private-group section and clears isPrivate; unchecking
			// restores both.
			if (isChecked) {
				personalLayout.setVisibility(View.GONE);
				isPrivate = false;
			} else {
				personalLayout.setVisibility(View.VISIBLE);
				isPrivate = true;
			}
			break;
		case R.id.circleIsAllowMembersInvited:
			// Checking this box hides the public section and allows invites, which sets
			// inviteDisabled false and allowMembersInvited true.
			if (isChecked) {
				publicLayout.setVisibility(View.GONE);

				inviteDisabled = false;
				allowMembersInvited = true;
			} else {
				publicLayout.setVisibility(View.VISIBLE);

				inviteDisabled = true;
				allowMembersInvited = false;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理选择群成员的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled, and super.onActivityResult is also only called for those.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选择群成员的请求码
			case 18:
				String[] members = null;

				// The "members" list extra must be present; an empty list becomes a zero-length
				// array.
				ArrayList<String> mList = data.getStringArrayListExtra("members");
				
				members = mList.isEmpty() ? new String[0] : (String [])(mList.toArray(new String[mList.size()]));
				// Name and profile are trimmed before the task sees them.
				createCircle(nameEdit.getText().toString().trim(), profileEdit.getText().toString().trim(), members, allowMembersInvited, inviteDisabled, isPrivate);

				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 开启网络访问异步任务，创建群
	 * 
	 * @param name
	 *            群名称
	 * @param profile
	 *            群简介
	 * @param members
	 *            群成员
	 * @param allowMembersInvited
	 *            是否允许成员邀请
	 * @param inviteDisabled
	 *            是否禁止成员邀请
	 * @param isPrivate
	 *            隐私群
	 */
	private void createCircle(String name, String profile, String[] members,
			boolean allowMembersInvited, Boolean inviteDisabled,
			boolean isPrivate) {
		
		// A new dialog is made for each call and handed to the task.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		// The task's public flag is passed as !isPrivate, next to isPrivate itself and
		// allowMembersInvited.
		CreateGroupTask createGroupTask = new CreateGroupTask(this,loadingDialog,
				!isPrivate, name, profile, members,
				isPrivate, allowMembersInvited);
		
		createGroupTask.execute();
		
	}
	
}
