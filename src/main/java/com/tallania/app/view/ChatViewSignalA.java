/*
 * A chat panel, inflated from view_chat_signal, that combines a message list, a text input with an
 * emoji pager and a photo/album grid, and a SignalR hub connection over long polling. The
 * constructor reads the styled attributes, prepares the cache directory and temp photo file,
 * builds the views, posts a status item through the handler and then connects to the hub. Outgoing
 * text is added to the adapter locally and then invoked as "Send" on the hub proxy; incoming
 * messages arrive through the receivers registered in connectHub. The back, camera, album and
 * result paths all check the activity field, so they do nothing until attachActivity is called.
 * The face and add-other panels are kept mutually exclusive through faceVisible and
 * addOtherVisible, and hideInputPanels resets both.
 */
package com.tallania.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.ChatStyleables;
import com.tallania.app.R;
import com.tallania.app.activity.BaseActivity;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.activity.LiveVideoActivity;
import com.tallania.app.activity.SelectImagesFromLocalActivity;
import com.tallania.app.adpater.AddOtherAdapter;
import com.tallania.app.adpater.ChatMessageAdapter;
import com.tallania.app.adpater.FaceAdapter;
import com.tallania.app.adpater.FacePageAdapter;
import com.tallania.app.application.ActivityResultListener;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ChatAddOther;
import com.tallania.app.bean.ImageBean;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.viewpagerindicator.CirclePageIndicator;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatViewSignalA extends FrameLayout implements View.OnClickListener, View.OnKeyListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, ActivityResultListener, XListViewListener {
	public static int lastEmojiIndex = 0;
	private BaseActivity activity;
	private LinearLayout rootLayout;
	private LinearLayout backLayout;
	private LinearLayout faceLayout;
	private FrameLayout inputLayout;
	private FrameLayout addOtherLayout;
	private RelativeLayout titleLayout;
	private TextView titleView;
	private ImageView settingImage;
	private ImageView expressionImage;
	private ImageView addOtherImage;
	private ImageView recordImage;
	TextView sendButton;
	EditText inputEditText;
	MsgListView msgListView;
	ChatMessageAdapter msgAdapter;
	private ViewPager facePager;
	private CirclePageIndicator pageIndicator;
	
	private GridView addOtherGrid;
	private boolean showTitle = false;
	/**
	 * Replaced on every construction path, since all constructors chain to the three-argument one,
	 * which reads styled attribute index 1 with a default of 0.
	 */
	private int mode = -1;
	/**
	 * Used as a plain string prefix, so "userTemp.jpg" and the timestamped names land inside the
	 * directory only if this path ends with a separator.
	 */
	private static final String cachePath = StoragePaths.rootDir;

	/**
	 * After construction this points at cachePath + "userTemp.jpg", the fixed file the camera
	 * writes to through tempUri; onPhotoTaken renames the file but this object keeps the fixed
	 * path for the next capture.
	 */
	File tempFile;
	Uri tempUri;
	int facePageIndex = 0;
	/**
	 * Kept in step with faceLayout's visibility by every branch that shows or hides the panel;
	 * hideInputPanels reads it to decide whether anything is open.
	 */
	private boolean faceVisible = false;
	boolean addOtherVisible = false;
	private InputMethodManager inputMethodManager;
	Context context;
	private List<MessageItem> messages = new ArrayList<MessageItem>();
	/**
	 * Rebuilt on each connectHub call and stopped on back navigation and when the view is
	 * detached.
	 */
	protected HubConnection hubConnection = null;

	protected IHubProxy hubProxy = null;

	/**
	 * Shared by every "Send" invoke made in sendMessage.
	 */
	HubInvokeCallback invokeCallback = new InvokeResultLogger(this);
	/**
	 * Copied from the key set of the application's emoji map, so its order follows that set's
	 * iteration order.
	 */
	List<String> emojiNames;
	/**
	 * Receives Message objects whose obj is a MessageItem; the constructor and connectHub post
	 * status items through it.
	 */
	Handler handler = new Handler(new MessageHandlerCallback(this));
	TextWatcher textWatcher = new TextChangeWatcher(this);
	/**
	 * Optional; notified only for text sent from this view, not for picked images or photos.
	 */
	MessageListener messageListener;
	/**
	 * Read once from the "UserCode" preference, falling back to an empty string.
	 */
	String userCode;
	private String targetChatId;
	public ChatViewSignalA(Context context) {
		this(context, null);
	}

	public ChatViewSignalA(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Order matters: the layout must be inflated before initViews looks up children, and initViews
	 * must run before initFacePager and initAddOtherGrid, which use facePager, pageIndicator,
	 * faceLayout and addOtherGrid found there.
	 */
	public ChatViewSignalA(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		userCode = PreferenceUtils.get(context, "UserCode", "")
				.toString();
		TypedArray a = context.obtainStyledAttributes(attrs, ChatStyleables.ChatView,
				defStyle, 0);
		// Attribute index 1 is the mode and index 0 decides whether the title bar is shown.
		mode = a.getInt(1, 0);
		showTitle = a.getBoolean(0, false);


		LayoutInflater.from(context).inflate(R.layout.view_chat_signal, this,
				true);
		// The cache directory is created if missing so the camera has a place to write the fixed
		// temp photo.
		tempFile = new File(cachePath);
		if (!tempFile.exists()) {
			FileUtils.createDir(cachePath);
		}
		tempFile = new File(cachePath + "userTemp.jpg");
		tempUri = Uri.fromFile(tempFile);
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		Set<String> set = mApplication.getInstance().getEmojiMap().keySet();
		emojiNames = new ArrayList<String>();
		emojiNames.addAll(set);
		initViews();
		initFacePager();
		initAddOtherGrid();
		// Builds a type-1 item with empty sender and avatar and the init_setting text, and hands
		// it to the handler before the hub connection is started.
		MessageItem messageItem = new MessageItem(1, "",
				System.currentTimeMillis(),
				context.getResources().getString(R.string.init_setting), "",
				true, 0, 0);
		Message msg = new Message();
		msg.obj = messageItem;
		handler.sendMessage(msg);
		connectHub(Uri.parse("http://www.livechat.example/signalr/hubs"), true);
		onInitialize();
	}

	private void onInitialize() {

	}

	/**
	 * The context is cast to LiveVideoActivity, so this view must be hosted by one, and nothing
	 * happens if it is finishing. When citceAble is true a try_to_join_chatRoom status item is
	 * posted first. Each call builds a new connection, creates the chatHub proxy, puts channelId
	 * and userId into the connection's header map, and registers both receivers before Start is
	 * called.
	 */
	public void connectHub(Uri uri, boolean citceAble) {
		if (((LiveVideoActivity) context).isFinishing())
			return;
		if (citceAble) {
			MessageItem messageItem = new MessageItem(1, "",
					System.currentTimeMillis(),
					context.getResources().getString(R.string.try_to_join_chatRoom),
					"", true, 0, 0);
			Message msg = new Message();
			msg.obj = messageItem;
			handler.sendMessage(msg);
		}
		hubConnection = new ChatHubConnection(this, uri.toString(), context, new LongPollingTransport());
		try {
			LogUtils.log("channelId-----",LiveVideoActivity.directCode);
			hubProxy = hubConnection.CreateHubProxy("chatHub");
			Map<String, String> headers= hubConnection.getHeaders();
			headers.put("channelId",LiveVideoActivity.directCode);
			headers.put("userId",PreferenceUtils.get(context, "UserCode", "")
					.toString());
		} catch (OperationApplicationException e) {
			LogUtils.log("Operation----",e.getMessage());
			e.printStackTrace();
		}
		hubProxy.On("addNewMessageToPage", new ChatMessageReceiver(this));
		hubProxy.On("addEnterRoomMessageToPage", new RoomJoinReceiver(this));
		hubConnection.Start();
	}

	private void initViews() {
		// Title bar children are looked up and wired only when showTitle is set; otherwise
		// titleView, settingImage and backLayout stay null.
		titleLayout= (RelativeLayout) findViewById(R.id.id_titleLayout);
		if(showTitle){
			titleLayout.setVisibility(VISIBLE);
			titleView = (TextView) findViewById(R.id.id_title);
			titleView.setText(ChatActivity.chatTitle);
			settingImage = (ImageView) findViewById(R.id.id_chatSetting);
			backLayout = (LinearLayout) findViewById(R.id.id_back);
			backLayout.setOnClickListener(this);
			settingImage.setOnClickListener(this);
		}else{
			titleLayout.setVisibility(GONE);
		}

		rootLayout = (LinearLayout) findViewById(R.id.root);
		// Moving focus to the root keeps the input from taking focus at start; hideInputPanels and
		// the panel toggles use the same call to pull focus off the input.
		rootLayout.requestFocus();
		faceLayout = (LinearLayout) findViewById(R.id.id_chat_face_layout);
		addOtherLayout = (FrameLayout) findViewById(R.id.id_add_other_layout);
		facePager = (ViewPager) findViewById(R.id.id_faceViewPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.id_indicator);
		pageIndicator.setFillColor(R.color.statusbar_bg);
		pageIndicator.setStrokeColor(R.color.statusbar_bg);

		addOtherGrid = (GridView) findViewById(R.id.id_add_other_grid);
		inputLayout = (FrameLayout) findViewById(R.id.id_inputLayout);
		expressionImage = (ImageView) findViewById(R.id.id_expression);
		addOtherImage = (ImageView) findViewById(R.id.id_addOther);
		recordImage = (ImageView) findViewById(R.id.id_recordSound);
		expressionImage.setOnClickListener(this);
		addOtherImage.setOnClickListener(this);
		recordImage.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.id_send);
		sendButton.setOnClickListener(this);

		inputEditText = (EditText) findViewById(R.id.id_inputContent);
		inputEditText.setOnKeyListener(this);
		inputEditText.setOnClickListener(this);
		inputEditText.addTextChangedListener(textWatcher);
		msgListView = (MsgListView) findViewById(R.id.id_talkMsg);
		// Only pull-to-refresh is enabled, and it triggers onRefresh; loading more at the bottom
		// is off.
		msgListView.setPullLoadEnable(false);
		msgListView.setPullRefreshEnable(true);
		// The adapter is backed by the messages list owned by this view.
		msgAdapter = new ChatMessageAdapter(context, messages);
		msgListView.setAdapter(msgAdapter);

		msgListView.setXListViewListener(this);
		msgListView.setOnTouchListener(this);
		// TRANSCRIPT_MODE_NORMAL scrolls to new rows only when the list is already showing its
		// last row.
		msgListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
	}

	public EditText getInputEditText() {
		if (inputEditText != null) {
			return inputEditText;
		}
		return null;
	}

	@Override
	public void onRefresh() {
		// Each pull starts a new ChatMessageLoadTask bound to this view.
		new ChatMessageLoadTask(this).execute();
	}

	@Override
	public void onLoadMore() {

	}

	public void setTargetChatId(String chatId){
		targetChatId = chatId;
	}

	/**
	 * Back first collapses the keyboard and panels and consumes the key if any of them was open.
	 * Otherwise, with an attached activity and a connection, it stops the hub and finishes the
	 * activity, yet still returns false, so the key event keeps propagating.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (hideInputPanels()) {
				return true;
			}
			if (activity != null && hubConnection != null) {
				hubConnection.Stop();
				activity.finish();
			}
			break;
		default:
			break;
		}
		return b;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean b = false;
		switch (v.getId()) {
		case R.id.id_talkMsg:
			hideInputPanels();
			break;
		default:
			break;
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_back:
			// The back button closes open panels first and leaves the screen only on a press where
			// nothing was open.
			if (!hideInputPanels() && activity != null && hubConnection != null){
				hubConnection.Stop();
				activity.finish();
			}
			break;

		case R.id.id_inputContent:
			// Tapping the input closes both panels but leaves the keyboard alone.
			if (faceVisible) {
				faceLayout.setVisibility(View.GONE);
				faceVisible = false;
			}
			if (addOtherVisible) {
				addOtherLayout.setVisibility(View.GONE);
				addOtherVisible = false;
			}
			break;

		case R.id.id_expression:
			// A toggle: opening the face panel hides the keyboard and the add-other panel so only
			// one panel is visible at a time.
			if (faceVisible) {
				rootLayout.requestFocus();
				faceLayout.setVisibility(View.GONE);
				faceVisible = false;
			} else {
				inputEditText.requestFocus();
				KeyboardUtils.hideKeyboard(inputEditText, context);
				addOtherLayout.setVisibility(View.GONE);
				addOtherVisible = false;
				faceLayout.setVisibility(View.VISIBLE);
				faceVisible = true;
			}
			break;

		case R.id.id_addOther:
			// Mirrors the face toggle, closing the keyboard and the face panel when this panel
			// opens.
			if (addOtherVisible) {
				rootLayout.requestFocus();
				addOtherLayout.setVisibility(View.GONE);
				addOtherVisible = false;
			} else {
				inputEditText.requestFocus();
				KeyboardUtils.hideKeyboard(inputEditText, context);
				faceLayout.setVisibility(View.GONE);
				faceVisible = false;
				addOtherLayout.setVisibility(View.VISIBLE);
				addOtherVisible = true;
			}
			break;

		case R.id.id_send:
			sendMessage(inputEditText.getText().toString());
			break;

		default:
			break;

		}

	}

	/**
	 * Empty text is ignored, but whitespace-only text is sent. The item is added to the adapter
	 * and the listener is notified before the hub call, so it appears locally even without a
	 * connection. For "hi" the Send arguments are [directCode, userCode, "hi", "False", "1"] in
	 * that order.
	 */
	public void sendMessage(String content) {
		if (content.length() == 0) {
			return;
		}
		MessageItem messageItem = new MessageItem(
				1,
				PreferenceUtils.get(context, "UserName", "")
						.toString(), System.currentTimeMillis(), content,
				PreferenceUtils
						.get(mApplication.getInstance().getBaseContext(),
								"HeaderPic", "").toString(), false, 0, 0);
		msgAdapter.addMessage(messageItem);
		if (messageListener != null) {
			messageListener.onMessageUpdated(messageItem);
		}
		inputEditText.setText("");
		scrollToBottom();
		if (hubConnection != null) {
			List<String> list = new ArrayList<>();
			list.add(LiveVideoActivity.directCode);
			list.add(PreferenceUtils.get(context, "UserCode", "")
					.toString());
			list.add(content);
			list.add("False");
			list.add("1");
			LogUtils.log("message----", JsonUtils.toJson(list));
			hubProxy.Invoke("Send", list, invokeCallback);
		}
	}

	public void setOnMessageListener(MessageListener messageListener) {
		this.messageListener = messageListener;
	}

	/**
	 * @Description: 初始化表情
	 */
	private void initFacePager() {
		int count = 6;
		// 表情分页展示集合
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			views.add(createFaceGrid(i));
		}
		FacePageAdapter facePageAdapter = new FacePageAdapter(views,facePager);
		facePager.setAdapter(facePageAdapter);
		facePager.setCurrentItem(facePageIndex);
		pageIndicator.setViewPager(facePager);
		facePageAdapter.notifyDataSetChanged();
		faceLayout.setVisibility(View.GONE);
		// Page changes are observed through the indicator rather than set on the pager directly.
		pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * @Description: 初始化加号展开界面
	 */
	private void initAddOtherGrid() {
		ChatAddOther[] chatAddOthers = new ChatAddOther[3];
		ChatAddOther chatAddOther = new ChatAddOther();
		chatAddOther.setImageId(R.drawable.chat_camera);
		chatAddOther.setActionName(getResources().getString(R.string.Photograph));
		chatAddOther.setActionType("Photograph");
		chatAddOthers[0] = chatAddOther;
		chatAddOther = new ChatAddOther();
		chatAddOther.setImageId(R.drawable.chat_album_d);
		chatAddOther.setActionName(getResources().getString(R.string.Album));
		chatAddOther.setActionType("Album");
		chatAddOthers[1] = chatAddOther;
		chatAddOther = new ChatAddOther();
		chatAddOther.setImageId(R.drawable.chat_voice_d);
		chatAddOther.setActionName(getResources().getString(R.string.voice_input));
		chatAddOther.setActionType("VoiceInput");
		chatAddOthers[2] = chatAddOther;
		AddOtherAdapter addOtherAdapter = new AddOtherAdapter(context,
				chatAddOthers);
		addOtherGrid.setAdapter(addOtherAdapter);
		addOtherGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Photograph starts the camera with EXTRA_OUTPUT set to tempUri under request code 1,
		// Album opens SelectImagesFromLocalActivity under code 2, and VoiceInput does nothing.
		// Results come back only if attachActivity registered this view as the result listener.
		switch (parent.getId()) {
		case R.id.id_add_other_grid: {
			Intent intent;
			ChatAddOther chatAddOther = (ChatAddOther) parent
					.getItemAtPosition(position);
			switch (chatAddOther.getActionType()) {
			case "Photograph":
				intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
				if (activity!=null){
					activity.startActivityForResult(intent, 1);
				}
				break;
			case "Album":
				intent = new Intent(context,
						SelectImagesFromLocalActivity.class);
				if (activity!=null){
					activity.startActivityForResult(intent, 2);
				}
				break;
			case "VoiceInput":
				
				break;
			default:
				break;
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Must be called by the hosting activity to enable back handling, the camera and album
	 * launches, and delivery of their results to onActivityResult.
	 */
	public void attachActivity(BaseActivity activity){
		this.activity = activity;
		activity.setResultListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with an attached activity is handled. Code 1 goes to onPhotoTaken; code 2
		// adds one type-2 item per path in the "Images" list, so picking three images adds three
		// rows, then scrolls and hides the panels.
		if (resultCode == Activity.RESULT_OK && activity != null) {
			switch (requestCode) {
			case 1:
				onPhotoTaken(data);
				break;
			case 2: {
				ArrayList<ImageBean> images = data
						.getParcelableArrayListExtra("Images");
				for (int i = 0; i < images.size(); i++) {
					MessageItem messageItem = new MessageItem(
							2,
							PreferenceUtils.get(context, "UserName", "")
									.toString(), System.currentTimeMillis(),
							images.get(i).getImagePath(),
							PreferenceUtils
									.get(mApplication.getInstance().getBaseContext(),
											"HeaderPic", "").toString(), false, 0, 0);
					msgAdapter.addMessage(messageItem);
				}
				scrollToBottom();
				hideInputPanels();
			}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The camera wrote to the fixed userTemp.jpg, so the file is renamed to a timestamped name,
	 * such as userTemp_12345.jpg at clock 12345, and the next capture does not overwrite the photo
	 * this message points to. If the rename fails, the fixed path is used. The data intent is not
	 * read.
	 */
	private void onPhotoTaken(Intent data) {
		File photoFile = new File(cachePath + "userTemp_" + System.currentTimeMillis() + ".jpg");
		String photoPath = tempFile.renameTo(photoFile) ? photoFile.getPath() : cachePath + "userTemp.jpg";
		MessageItem messageItem = new MessageItem(
				2,
				PreferenceUtils.get(context, "UserName", "")
						.toString(), System.currentTimeMillis(), photoPath,
                PreferenceUtils
                        .get(mApplication.getInstance().getBaseContext(),
                                "HeaderPic", "").toString(), false, 0, 0);
		msgAdapter.addMessage(messageItem);
		scrollToBottom();
		hideInputPanels();
	}

	/**
	 * 创建表情页
	 */
	private GridView createFaceGrid(int index) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(7);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(0);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		gridView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		gridView.setGravity(Gravity.CENTER);
		gridView.setAdapter(new FaceAdapter(context, index));
		gridView.setOnTouchListener(createGridTouchListener());
		gridView.setOnItemClickListener(new EmojiItemClickListener(this));
		return gridView;
	}

	private View.OnTouchListener createGridTouchListener() {
		return new MoveTouchListener(this);
	}

	/**
	 * 隐藏键盘、表情、图片
	 */
	private boolean hideInputPanels() {
		boolean b = false;
		if (inputMethodManager.isActive(inputEditText) || faceVisible
				|| addOtherVisible) {
			rootLayout.requestFocus();
			KeyboardUtils.hideKeyboard(inputEditText, context);
			addOtherLayout.setVisibility(View.GONE);
			addOtherVisible = false;
			faceLayout.setVisibility(View.GONE);
			faceVisible = false;
			b = true;
			inputMethodManager.restartInput(inputEditText);
		}
		return b;

	}

	/**
	 * Does nothing until both the adapter and the list exist; otherwise it scrolls smoothly to the
	 * last position the list counts.
	 */
	final void scrollToBottom() {
		if (msgAdapter != null && msgListView != null) {
			msgListView.smoothScrollToPosition(msgListView.getCount()-1);
		}
	}

	/**
	 * Stops the hub when the view leaves the window, so the connection does not outlive the
	 * screen.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (hubConnection != null) {
			hubConnection.Stop();
		}
	}
}
