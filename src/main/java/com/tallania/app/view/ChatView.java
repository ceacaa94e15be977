/*
 * A chat screen widget that puts a message list, an input bar for text, voice, emoji and photos,
 * an optional title bar and a full-screen image preview together, and connects them to the chat
 * SDK. Outgoing text, voice and image messages are first appended to the local adapter, then built
 * as SDK messages, added to the conversation and sent with one shared send callback. Incoming
 * messages arrive through onEvent and are filtered against ChatActivity's static chat target. Each
 * is then posted to uiHandler once the sender's name and avatar are known, either from the local
 * user cache or through an HTTP lookup. The hosting context must be a ChatActivity; it should call
 * attachActivity so back navigation, image picking and activity results work, and
 * unregisterEventListener when it is done. The flags faceShown and addOtherShown record which
 * bottom panel is open, and every toggle below changes them together with the matching layout's
 * visibility.
 */
package com.tallania.app.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.tallania.app.ChatStyleables;
import com.tallania.app.R;
import com.tallania.app.activity.ActionCallback;
import com.tallania.app.activity.BaseActivity;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.activity.CircleDataCardActivity;
import com.tallania.app.activity.CirclePersonDataActivity;
import com.tallania.app.activity.SelectImagesFromLocalActivity;
import com.tallania.app.adpater.AddOtherAdapter;
import com.tallania.app.adpater.ChatMessageAdapter;
import com.tallania.app.adpater.FaceAdapter;
import com.tallania.app.adpater.FacePageAdapter;
import com.tallania.app.adpater.UrlCallback;
import com.tallania.app.application.ActivityResultListener;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ChatAddOther;
import com.tallania.app.bean.ImageBean;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImagePathHelper;
import com.tallania.app.utils.AppConfigManager;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ImageLoaderUtil;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.viewpagerindicator.CirclePageIndicator;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

/**
 * Acts as its own listener for clicks, keys, touches, grid item clicks, SDK events, permission
 * results, image taps, activity results and pull-to-refresh, so most dispatch goes through the
 * switch statements below, keyed by view id or request code.
 */
public class ChatView extends FrameLayout implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener, AdapterView.OnItemClickListener, EMEventListener, ActionCallback, UrlCallback, ActivityResultListener, XListViewListener {

    /**
     * Static, so one value is shared by every ChatView instance and outlives any single one.
     */
    public static int lastEmojiIndex = 0;
    /** 图片的路径名为：imageDir+System.currentTimeMillis()+".jpg" */
    private static final String imageDir = StoragePaths.rootDir;
    MsgListView msgList;
    ChatMessageAdapter chatAdapter;
    EditText inputContent;
    FrameLayout imageViewLayout;
    /**
     * Holds the image directory after construction, and is replaced by the next photo's file each
     * time camera permission is granted.
     */
    File imageFile;
    Context context;
    Uri cameraImageUri;
    LinearLayout loadingHintLayout, recordingHintLayout, tooShortHintLayout;
    View recordPopup;
    /**
     * Set by startRecording from the recorder's generated name; sendVoiceMessage sends nothing
     * while it is null or empty.
     */
    String recordFilePath;
    boolean recording, cancelled, addOtherShown, loadingFlag;
    EaseUser senderUser = null;
    private FrameLayout rootLayout, inputLayout, addOtherLayout;
    private LinearLayout backLayout, faceLayout, chatLayout;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView chatSettingButton, expressionButton, recordSoundButton, textInputButton, scImage, recordImage, volumeImage;
    ImageView addOtherButton;
    private PhotoView imageDetailView;
    private ProgressBar imageProgress;
    private boolean showTitle = false;
    /**
     * Read from the view's styled attribute at index 1 with default 0. This is separate from the
     * static ChatActivity.chatType, which picks group or single chat when sending. Zero here means
     * no history is loaded and the conversation is fetched lazily.
     */
    private int chatType = -1;
    //表情功能
    private ViewPager facePager;
    private CirclePageIndicator pageIndicator;
    int currentFacePage = 0;
    private GridView addOtherGrid;
    //表情相关定义

    private boolean faceShown = false;
    EaseUserDao userCache;
    /**
     * Backing list handed to ChatMessageAdapter in initViews; new items reach it through the
     * adapter's addMessage.
     */
    List<MessageItem> messages = new ArrayList<>();
    private BaseActivity activity;
    private InputMethodManager inputMethodManager;
    List<String> emojiNames;
    private ChatTickTask volumeTask;
    /**
     * May stay null after construction when chatType is 0; each send and receive path in this
     * class calls ensureConversation before touching it.
     */
    EMConversation conversation;
    /**
     * recordStartTime is stamped at the start of startRecording, before the recorder is started.
     */
    long recordStartTime, recordEndTime;
    //录音变量
    TextView sendButton, recordTimeText, pushVoiceText;
    EMMessage lastMessage = null;
    LinearLayout deleteLayout;
    /**
     * Runs the recording hint and start tasks on the thread that created the view; releaseVoice
     * removes both again.
     */
    Handler handler = new Handler();
    int voiceState = 1;
    /**
     * One callback instance receives the outcome of every outgoing message sent from this view.
     */
    private final EMCallBack sendCallback = new ChatSendCallback(this);
    /**
     * onEvent puts a finished MessageItem into msg.obj and sends it here; MessageHandlerCallback2
     * handles it on the looper of the thread that built the view, not on the thread that delivered
     * the event.
     */
    Handler uiHandler = new Handler(new MessageHandlerCallback2(this));
    String myUserName;
    String myHeaderPic;
    private ScheduledExecutorService volumeExecutor;
    private int volumeLevel = 0;
    /**
     * volumeTask runs at a fixed rate: first 300 ms after recording starts (volumeDelay), then
     * every 1000 ms.
     */
    private int volumePeriod = 1000; // 1s
    private int volumeDelay = 300; // 0.3s
    /**
     * A single shared recorder instance handles createFileName, startRecording, getRecordFile and
     * stopRecording for every recording.
     */
    com.tallania.app.utils.AppConfigManager voiceRecorder = AppConfigManager.getInstance();
    private Runnable showHintTask = new ShowHintTask(this);
    final TextWatcher inputWatcher = new InputWatcher(this);
    /**
     * Posted once, 300 ms after recording starts; releaseVoice cancels it if recording ends first.
     */
    Runnable startRecordTask = new PeriodicUpdateRunnable(this);

    /**
     * 设置显示振幅的大小
     * 
     * @param amplitude
     */
    public void setVolumeLevel(int amplitude) {
        ((Activity) context).runOnUiThread(new DurationTextRunnable(this, amplitude));
    }

    /**
     * 根据振幅选择对应的图片，从amp1-amp7
     * 
     * @param voice
     */
    void updateVolumeIcon(double voice) {
        // Truncates the value toward zero, then maps each pair of levels to one icon: 0–1 amp1,
        // 2–3 amp2, up to 10–11 amp6. For example, 6.8 becomes 6 and shows amp4. Anything of 12 or
        // more, or anything that truncates below 0 such as -1.5, falls through to amp7.
        switch ((int) voice) {
            case 0:
            case 1:
                volumeImage.setImageResource(R.drawable.amp1);
                break;
            case 2:
            case 3:
                volumeImage.setImageResource(R.drawable.amp2);
                break;
            case 4:
            case 5:
                volumeImage.setImageResource(R.drawable.amp3);
                break;
            case 6:
            case 7:
                volumeImage.setImageResource(R.drawable.amp4);
                break;
            case 8:
            case 9:
                volumeImage.setImageResource(R.drawable.amp5);
                break;
            case 10:
            case 11:
                volumeImage.setImageResource(R.drawable.amp6);
                break;
            default:
                volumeImage.setImageResource(R.drawable.amp7);
                break;
        }
    }

    /**
     * Delegates with no attributes, so the styled reads fall back to their defaults: chatType 0
     * and no title bar.
     */
    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        userCache = new EaseUserDao(context);
        // Own name and avatar are read from preferences once and reused for every outgoing
        // MessageItem.
        myUserName = com.tallania.app.utils.PreferenceUtils.get(mApplication.getInstance(), "UserName", "").toString();
        myHeaderPic = com.tallania.app.utils.PreferenceUtils.get(mApplication.getInstance(), "HeaderPic", "").toString();
        // Index 1 of the ChatView styleable is read as chatType and index 0 as showTitle.
        TypedArray a = context.obtainStyledAttributes(attrs, ChatStyleables.ChatView, defStyleAttr, 0);
        chatType = a.getInt(1, 0);
        showTitle = a.getBoolean(0, false);
        // Inflation must come before initViews, which finds every child view by id.
        View.inflate(context, R.layout.view_chat, this);
        // The image directory is created if it is absent, so camera output has a place to be
        // written.
        imageFile = new File(imageDir);
        if (!imageFile.exists()) {
            FileUtils.createDir(imageDir);
        }
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Copies the emoji map's keys into a list so they can be addressed by position; their
        // order follows the key set's iteration order.
        Set<String> keySet = mApplication.getInstance().getEmojiMap().keySet();
        emojiNames = new ArrayList<>();
        for (String key : keySet) {
            emojiNames.add(key);
        }
        // initViews must run first, because initFacePager and initAddOtherGrid use facePager,
        // pageIndicator, faceLayout and addOtherGrid, which it assigns.
        initViews();
        initFacePager();
        initAddOtherGrid();
        ((ChatActivity) context).setPermissionCallback(this);
        // Runs last, so the adapter and list already exist when history loading starts.
        initConversation();
    }

    private void initConversation() {
        // Registers for SDK events; unregisterEventListener undoes this.
        EMChatManager.getInstance().registerEventListener(this);
        // A non-zero chatType loads history at once from the conversation for
        // ChatActivity.chatTargetId, so that static value must be set before the view is built.
        if (chatType != 0) {
            conversation = EMChatManager.getInstance().getConversation(ChatActivity.chatTargetId);
            new LoadMessagesTask(this).execute();
        }

    }

    // chatType 为 0 时会话在第一次收发消息时才取
    private void ensureConversation() {
        // Fetches lazily, keyed by the chatTargetId current at that moment. Once set, the
        // conversation is kept even if the target changes later.
        if (conversation == null) {
            conversation = EMChatManager.getInstance().getConversation(ChatActivity.chatTargetId);
        }
    }

    public void refreshTitle() {
        // titleText is only assigned when showTitle was true at construction, so otherwise this
        // does nothing.
        if (titleText != null) {
            titleText.setText(ChatActivity.chatTitle);
        }
    }

    private void initViews() {

        chatLayout = (LinearLayout) findViewById(R.id.chatLayout);

        imageViewLayout = (FrameLayout) findViewById(R.id.imageViewLayout);
        titleLayout = (RelativeLayout) findViewById(R.id.id_titleLayout);
        // The back and settings listeners are attached only when the title bar is shown.
        if (showTitle) {
            titleLayout.setVisibility(VISIBLE);
            titleText = (TextView) findViewById(R.id.id_title);
            titleText.setText(ChatActivity.chatTitle);
            chatSettingButton = (ImageView) findViewById(R.id.id_chatSetting);
            backLayout = (LinearLayout) findViewById(R.id.id_back);
            backLayout.setOnClickListener(this);
            chatSettingButton.setOnClickListener(this);
        } else {
            titleLayout.setVisibility(GONE);
        }
        rootLayout = (FrameLayout) findViewById(R.id.root);
        // Focus starts on the root layout rather than the input box; the panel-closing code moves
        // it back here.
        rootLayout.requestFocus();
        faceLayout = (LinearLayout) findViewById(R.id.id_chat_face_layout);
        addOtherLayout = (FrameLayout) findViewById(R.id.id_add_other_layout);
        facePager = (ViewPager) findViewById(R.id.id_faceViewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.id_indicator);

        pageIndicator.setFillColor(R.color.statusbar_bg);
        pageIndicator.setStrokeColor(R.color.statusbar_bg);
        addOtherGrid = (GridView) findViewById(R.id.id_add_other_grid);

        inputLayout = (FrameLayout) findViewById(R.id.id_inputLayout);
        expressionButton = (ImageView) findViewById(R.id.id_expression);

        addOtherButton = (ImageView) findViewById(R.id.id_addOther);
        recordSoundButton = (ImageView) findViewById(R.id.id_recordSound);
        textInputButton = (ImageView) findViewById(R.id.id_textInput);
        imageDetailView = (PhotoView) findViewById(R.id.imageViewDetails);
        imageProgress = (ProgressBar) findViewById(R.id.pb_image_progress);
        // A tap on the enlarged photo is handled by PhotoTapDismissListener.
        imageDetailView.setOnPhotoTapListener(new PhotoTapDismissListener(this));


        expressionButton.setOnClickListener(this);
        addOtherButton.setOnClickListener(this);
        recordSoundButton.setOnClickListener(this);
        textInputButton.setOnClickListener(this);

        sendButton = (TextView) findViewById(R.id.id_send);

        sendButton.setOnClickListener(this);
        pushVoiceText = (TextView) findViewById(R.id.tv_push_voice);
        inputContent = (EditText) findViewById(R.id.id_inputContent);
        inputContent.setOnKeyListener(this);
        inputContent.setOnClickListener(this);
        inputContent.addTextChangedListener(inputWatcher);
        msgList = (MsgListView) findViewById(R.id.id_talkMsg);
        // Only pull-down refresh is enabled; it calls onRefresh to page in older messages.
        msgList.setPullLoadEnable(false);
        msgList.setPullRefreshEnable(true);
        chatAdapter = new ChatMessageAdapter(context, messages);
        // Registers this view as the adapter's listener; onUrlChosen is the UrlCallback method it
        // implements.
        chatAdapter.setListener(this);
        msgList.setAdapter(chatAdapter);
        msgList.setXListViewListener(this);
        // Any touch on the list closes an open keyboard or panel; see onTouch.
        msgList.setOnTouchListener(this);
        initRecordViews();
        initVoiceTouch();
    }

    /**
     * 点击图片时回调，显示大图
     * 
     */
    @Override
    public void onUrlChosen(String url) {
        // Focus moves to the input box, whose key listener is onKey, so the back key there can
        // close this preview.
        inputContent.requestFocus();
        imageViewLayout.setVisibility(VISIBLE);
        ImageLoaderUtil.displayImage(context, imageDetailView, imageProgress, url);

    }

    private void initRecordViews() {
        recordImage = (ImageView) findViewById(R.id.img1);
        deleteLayout = (LinearLayout) findViewById(R.id.del_re);
        scImage = (ImageView) findViewById(R.id.sc_img1);
        recordPopup = findViewById(R.id.rcChat_popup);
        recordingHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
        loadingHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
        tooShortHintLayout = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        volumeImage = (ImageView) findViewById(R.id.volume);
        recordTimeText = (TextView) findViewById(R.id.tv_voice_rcd_time);

    }

    private void initVoiceTouch() {
        // Hold-to-talk touches on the push-voice text are handled by VoiceRecordTouchListener.
        pushVoiceText.setOnTouchListener(new VoiceRecordTouchListener(this));
    }

    /**
     * 发送语音消息
     * 
     * @param mRecordTime
     */
    protected void sendVoiceMessage(int mRecordTime) {

        // 发送语音文件
        if (recordFilePath != null && !"".equals(recordFilePath)) {
            // Type 4 marks a voice item and false marks it as outgoing. The content is the
            // recorder's resolved file for recordFilePath, and the last argument is the duration
            // passed in.
            MessageItem chatMessage = new MessageItem(4, myUserName, System.currentTimeMillis(), voiceRecorder.getRecordFile(context, recordFilePath).toString(), myHeaderPic,
                    false, 0, mRecordTime);
            chatAdapter.addMessage(chatMessage);
            // Jumps straight to the new last row instead of scrolling smoothly.
            msgList.setSelection(chatAdapter.getCount() - 1);
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);

            // Only ChatActivity.chatType 2 switches the message to group chat; any other value
            // keeps the type createSendMessage gave it.
            if (ChatActivity.chatType == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            LogUtils.log("mRecordTime-----", recordFilePath);

            // The SDK body is built from the same resolved path as the list item, so both point to
            // one recording.
            VoiceMessageBody body = new VoiceMessageBody(new File(voiceRecorder.getRecordFile(context, recordFilePath).toString()), mRecordTime);

            message.addBody(body);
            message.setReceipt(ChatActivity.chatTargetId);
            // The message is added to the local conversation before the send starts; the result is
            // reported to sendCallback.
            ensureConversation();
            conversation.addMessage(message);
            EMChatManager.getInstance().sendMessage(message, sendCallback);

        }

    }

    /**
     * Stops what startRecording began: it cancels pending hint and start tasks and resets the icon
     * to amp1. It also shuts down the volume executor and sets it to null, so the next recording
     * gets a fresh one, then stops the recorder. Each step checks its own state first, so it can
     * run when nothing is recording.
     */
    final void releaseVoice() {
        handler.removeCallbacks(showHintTask);
        handler.removeCallbacks(startRecordTask);
        volumeImage.setImageResource(R.drawable.amp1);
        // 任务异步任务
        if (volumeExecutor != null && !volumeExecutor.isShutdown()) {
            volumeExecutor.shutdown();
            volumeExecutor = null;
        }

        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }

    }

    /**
     * 生成录音文件路径并开始录音
     */
    private void startRecording() {
        // Called in this class only from onRecordAudioGranted, after the audio permission has been
        // granted.
        recordStartTime = System.currentTimeMillis();
        if (voiceRecorder != null) {
            recordFilePath = voiceRecorder.createFileName();
            voiceRecorder.startRecording(context, recordFilePath);
            // The start task is delayed 300 ms, the same as volumeDelay, so both start at about
            // the same time.
            handler.postDelayed(startRecordTask, 300);
            volumeTask = new ChatTickTask(this, volumeLevel);
            // 任务异步任务
            if (volumeExecutor == null) {
                volumeExecutor = Executors.newSingleThreadScheduledExecutor();
                volumeExecutor.scheduleAtFixedRate(volumeTask, volumeDelay, volumePeriod, TimeUnit.MILLISECONDS);
            }

        }

    }

    @Override
    public void onRefresh() {
        if (chatType != 0) {
            new LoadMoreMessagesTask(this).execute();
        } else {
            // 停止刷新状态
            msgList.stopRefresh();
        }

    }

    /**
     * Left empty because pull-up loading is disabled in initViews.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down half of the back key is handled; the up event is passed on
                // unconsumed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Order of precedence: close the image preview, otherwise close the keyboard and
                // panels, otherwise finish the activity. In the last case the method returns
                // false, so the event is not consumed.
                if (imageViewLayout.getVisibility() == VISIBLE) {
                    imageViewLayout.setVisibility(GONE);
                } else if (!hideInputPanels()) {
                    if (activity != null) {
                        activity.finish();
                    }
                    return false;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the list, so scrolling and item clicks still work.
        switch (v.getId()) {
            case R.id.id_talkMsg:
                hideInputPanels();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回按钮
            case R.id.id_back:
                // Same order as the back key in onKey: preview first, then panels, then leaving
                // the screen.
                if (imageViewLayout.getVisibility() == VISIBLE) {
                    imageViewLayout.setVisibility(GONE);
                } else {
                    if (!hideInputPanels()) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                break;
            case R.id.id_chatSetting:
                // Group chats open the circle card and other chats open the person page. Request
                // codes 23 and 24 return to onActivityResult, which finishes the chat on
                // RESULT_OK.
                if (ChatActivity.chatType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", ChatActivity.chatTargetId);
                    bundle.putBoolean("fromChat", true);
                    Intent intent_proply = new Intent(context, CircleDataCardActivity.class);
                    intent_proply.putExtras(bundle);
                    ((ChatActivity) context).startActivityForResult(intent_proply, 23);
                } else {
                    // Three flags are copied from the chat activity's own extras, each defaulting
                    // to false when missing; the extras bundle itself must exist.
                    Intent dataIntent = ((ChatActivity) context).getIntent();
                    Bundle bundle_persondata = dataIntent.getExtras();
                    Bundle bundle_personIntent = new Bundle();
                    bundle_personIntent.putString("userCode", ChatActivity.chatTargetId);
                    bundle_personIntent.putBoolean("fromChat", true);
                    bundle_personIntent.putBoolean("onlyPreview", false);

                    bundle_personIntent.putBoolean("relation", bundle_persondata.getBoolean("relation", false));
                    bundle_personIntent.putBoolean("isMembers", bundle_persondata.getBoolean("isMembers", false));
                    bundle_personIntent.putBoolean("isJoined", bundle_persondata.getBoolean("isJoined", false));

                    bundle_personIntent.putString("groupName", context.getString(R.string.my_Friends));

                    Intent intent_personData = new Intent(context, CirclePersonDataActivity.class);
                    intent_personData.putExtras(bundle_personIntent);
                    ((ChatActivity) context).startActivityForResult(intent_personData, 24);
                }
                break;
            // 录音
            case R.id.id_recordSound:
                // Voice mode hides the text box, the voice button and the send button. It shows
                // the hold-to-talk text, the add button and the button that returns to text input.
                hideAddPanels();
                inputContent.setVisibility(GONE);
                recordSoundButton.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                KeyboardUtils.hideKeyboard(inputContent, context);
                addOtherButton.setVisibility(VISIBLE);
                pushVoiceText.setVisibility(VISIBLE);
                textInputButton.setVisibility(VISIBLE);

                break;
            // 切换到文字输入
            case R.id.id_textInput:
                hideAddPanels();
                showTextInput();
                break;
            case R.id.id_inputContent:
                hideAddPanels();
                break;
            case R.id.id_expression:
                // Closing the emoji panel returns to text input with the keyboard up. Opening it
                // hides the keyboard and the add panel, keeping both flags in step with their
                // layouts.
                if (faceShown) {
                    rootLayout.requestFocus();
                    faceLayout.setVisibility(GONE);
                    faceShown = false;
                    showTextInput();
                } else {
                    inputContent.requestFocus();
                    KeyboardUtils.hideKeyboard(inputContent, context);
                    addOtherLayout.setVisibility(GONE);
                    addOtherShown = false;
                    faceLayout.setVisibility(VISIBLE);
                    faceShown = true;
                }
                break;
            case R.id.id_addOther:
                if (addOtherShown) {
                    rootLayout.requestFocus();
                    addOtherLayout.setVisibility(GONE);
                    addOtherShown = false;
                    showTextInput();
                } else {
                    // Opening the add panel hides the keyboard and the emoji panel and forces the
                    // text-mode controls: the voice button is visible and the hold-to-talk text is
                    // hidden.
                    inputContent.requestFocus();
                    KeyboardUtils.hideKeyboard(inputContent, context);
                    faceLayout.setVisibility(GONE);
                    textInputButton.setVisibility(GONE);
                    pushVoiceText.setVisibility(GONE);
                    recordSoundButton.setVisibility(VISIBLE);
                    faceShown = false;
                    inputContent.setVisibility(VISIBLE);
                    addOtherLayout.setVisibility(VISIBLE);
                    addOtherShown = true;
                    inputContent.requestFocus();
                }
                break;
            case R.id.id_send:
                // The text is read, shown in the list and cleared from the box before the SDK
                // message is built; clearing the box also fires inputWatcher.
                String content = inputContent.getText().toString();
                MessageItem chatMessage =
                        new MessageItem(1, myUserName, System.currentTimeMillis(), content, myHeaderPic, false, 0, 0);
                chatAdapter.addMessage(chatMessage);
                inputContent.setText("");
                scrollToBottom();
                ensureConversation();
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

                if (ChatActivity.chatType == 2) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }

                TextMessageBody txtBody = new TextMessageBody(content);
                // 设置消息body
                message.addBody(txtBody);
                // 设置要发给谁,用户username或者群聊groupid
                message.setReceipt(ChatActivity.chatTargetId);
                // Stored in the conversation before sending, as for voice and image messages.
                conversation.addMessage(message);
                EMChatManager.getInstance().sendMessage(message, sendCallback);
                break;
        }
    }

    // 切换到文字输入状态
    private void showTextInput() {
        // Shows the keyboard and chooses between the send and add buttons by trimmed text. For
        // example, three spaces count as empty and still show the add button.
        textInputButton.setVisibility(View.GONE);
        pushVoiceText.setVisibility(View.GONE);
        inputContent.requestFocus();
        inputContent.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(inputContent, context);

        if (inputContent.getText().toString().trim().length() != 0) {
            addOtherButton.setVisibility(View.GONE);

            sendButton.setVisibility(View.VISIBLE);
        } else {
            addOtherButton.setVisibility(View.VISIBLE);

            sendButton.setVisibility(View.GONE);
        }
        recordSoundButton.setVisibility(View.VISIBLE);
    }

    private void hideAddPanels() {
        // Unlike hideInputPanels, this leaves the keyboard and focus alone and returns nothing.
        if (faceShown) {
            faceLayout.setVisibility(GONE);
            faceShown = false;
        }
        if (addOtherShown) {
            addOtherLayout.setVisibility(GONE);
            addOtherShown = false;
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only new-message events are handled; every other event is ignored.
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                // The message is looked up in the conversation with the flag set to true before
                // filtering, so this happens even for messages that are not shown.
                ensureConversation();
                conversation.getMessage(message.getMsgId(), true);
                senderUser = userCache.getUser(message.getFrom());
                // Single chat (ChatActivity.chatType 1) accepts only one-to-one messages from the
                // target; group chat (2) accepts messages addressed to the target group.
                // Everything else, including messages for other chats, is dropped.
                if ((ChatActivity.chatType == 1 && message.getFrom().equals(ChatActivity.chatTargetId) && message.getChatType() == EMMessage.ChatType.Chat)
                        || (ChatActivity.chatType == 2 && message.getTo().equals(ChatActivity.chatTargetId))) {
                    switch (message.getType()) {
                        case TXT:
                            String body = message.getBody().toString();
                            // If the cached sender is missing, or lacks a nick or an avatar, user
                            // info is requested over HTTP and ChatUserInfoCallback receives the
                            // message and body; no item is posted here.
                            if (senderUser == null || TextUtils.isEmpty(senderUser.getNick()) || TextUtils.isEmpty(senderUser.getAvatar())) {
                                HttpUtils2.get("http://www.app-host.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + message.getFrom(),
                                        new ChatUserInfoCallback(this, message, body));
                            } else {
                                MessageItem chatMessage = null;
                                String header = senderUser.getAvatar();
                                String senderName = senderUser.getMarkName();
                                // The name shown is the mark name when it is set, otherwise the
                                // nick. The text is the body's string form with its first five
                                // characters and its last one removed; a 12-character string keeps
                                // characters 5 to 10.
                                chatMessage = new MessageItem(1, TextUtils.isEmpty(senderName) ? senderUser.getNick() : senderUser.getMarkName(), message.getMsgTime(), body
                                        .substring(5, body.length() - 1), header, true, 0, 0);
                                // Group items carry this user's circle id as the recipient and the
                                // real sender's id as the source.
                                if (ChatActivity.chatType == 2) {
                                    chatMessage.setTo(ChatActivity.myCircleId);
                                    chatMessage.setFrom(message.getFrom());
                                }
                                // The item goes through uiHandler instead of being added to the
                                // adapter directly on this thread.
                                Message msg = new Message();
                                msg.obj = chatMessage;
                                uiHandler.sendMessage(msg);
                            }
                            break;
                        case VOICE:
                            VoiceMessageBody voiceMessageBody = (VoiceMessageBody) message.getBody();
                            // Same completeness check as text; VoiceMessageCallback receives the
                            // message and the voice body.
                            if (senderUser == null || TextUtils.isEmpty(senderUser.getNick()) || TextUtils.isEmpty(senderUser.getAvatar())) {
                                HttpUtils2.get("http://www.app-host.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + message.getFrom(),
                                        new VoiceMessageCallback(this, message, voiceMessageBody));
                            } else {
                                MessageItem voiceMessage = null;
                                String header = senderUser.getAvatar();
                                String senderName = senderUser.getMarkName();
                                // Uses the body's local file path and length, and the message's
                                // own timestamp.
                                voiceMessage =
                                        new MessageItem(4, TextUtils.isEmpty(senderName) ? senderUser.getNick() : senderUser.getMarkName(), message.getMsgTime(), voiceMessageBody
                                                .getLocalUrl(), header, true, 0, voiceMessageBody.getLength());
                                if (ChatActivity.chatType == 2) {
                                    voiceMessage.setTo(ChatActivity.myCircleId);
                                    voiceMessage.setFrom(message.getFrom());
                                }
                                Message msg = new Message();

                                msg.obj = voiceMessage;
                                uiHandler.sendMessage(msg);
                            }
                            break;
                        case IMAGE:
                            // The image body is only read in the else branch; when info is
                            // missing, ImageMessageCallback receives the whole message instead.
                            if (senderUser == null || TextUtils.isEmpty(senderUser.getNick()) || TextUtils.isEmpty(senderUser.getAvatar())) {
                                HttpUtils2.get("http://www.app-host.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + message.getFrom(),
                                        new ImageMessageCallback(this, message));
                            } else {
                                ImageMessageBody imageMessageBody = (ImageMessageBody) message.getBody();
                                LogUtils.log("图片消息--------------", imageMessageBody.toString());
                                String fileName = ImagePathHelper.getImagePath(imageMessageBody.getLocalUrl());
                                MessageItem imageMessage = null;
                                String header = senderUser.getAvatar();
                                String senderName = senderUser.getMarkName();
                                // This item is stamped with the device's current time rather than
                                // the message time; the remote URL is stored next to the local
                                // path from ImagePathHelper.
                                imageMessage =
                                        new MessageItem(2, TextUtils.isEmpty(senderName) ? senderUser.getNick() : senderUser.getMarkName(), System.currentTimeMillis(), fileName,
                                                header, true, 0, 0);
                                imageMessage.setRemoteUrl(imageMessageBody.getRemoteUrl());
                                if (ChatActivity.chatType == 2) {
                                    imageMessage.setTo(ChatActivity.myCircleId);
                                    imageMessage.setFrom(message.getFrom());
                                }
                                Message msg = new Message();
                                msg.obj = imageMessage;
                                uiHandler.sendMessage(msg);
                            }
                            break;
                    }

                }
                break;
            default:
                break;
        }
    }

    private void initFacePager() {
        List<View> faceViews = new ArrayList<>();
        // Six pages, each a seven-column grid whose FaceAdapter receives the page index.
        for (int i = 0; i < 6; i++) {
            GridView faceThumbGrid = createFaceGrid(i);
            faceViews.add(faceThumbGrid);
        }
        FacePageAdapter pageAdapter = new FacePageAdapter(faceViews, facePager);
        facePager.setAdapter(pageAdapter);
        facePager.setCurrentItem(currentFacePage);
        pageIndicator.setViewPager(facePager);
        pageAdapter.notifyDataSetChanged();
        // Hidden at start, matching faceShown's initial false.
        faceLayout.setVisibility(GONE);

        pageIndicator.setOnPageChangeListener(new PagerChangeListener(this));
    }

    /**
     * 初始化拍照、相册面板
     */
    private void initAddOtherGrid() {
        // The action types are plain strings that onItemClick matches exactly; array order is grid
        // order, camera first and album second.
        ChatAddOther[] otherType = new ChatAddOther[2];
        ChatAddOther camera = new ChatAddOther();
        camera.setImageId(R.drawable.chat_camera);
        camera.setActionName(getResources().getString(R.string.Photograph));
        camera.setActionType("Photograph");
        otherType[0] = camera;
        ChatAddOther album = new ChatAddOther();
        album.setImageId(R.drawable.chat_album_d);
        album.setActionName(getResources().getString(R.string.Album));
        album.setActionType("Album");
        otherType[1] = album;

        AddOtherAdapter addOtherAdapter = new AddOtherAdapter(context, otherType);
        addOtherGrid.setAdapter(addOtherAdapter);
        addOtherGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.id_add_other_grid:
                ChatAddOther chatAddOther = (ChatAddOther) parent.getItemAtPosition(position);
                switch (chatAddOther.getActionType()) {
                    case "Photograph":
                        // The camera needs a runtime permission first. The result arrives in
                        // onCameraGranted or onCameraDenied, because the constructor registered
                        // this view as ChatActivity's permission callback.
                        MPermissions.requestPermissions((ChatActivity) context, 2, Manifest.permission.CAMERA);
                        break;
                    case "Album":
                        // The album picker returns under request code 2, and its result list is
                        // read in onActivityResult.
                        Intent intent = new Intent(context, SelectImagesFromLocalActivity.class);
                        if (activity != null) {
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
    }

    @Override
    public void onCameraDenied() {
        ToastUtils.showToast(getResources().getString(R.string.granted_permission_denied), Gravity.CENTER, 0, 0, context);
    }

    @Override
    public void onCameraGranted() {
        // Each photo gets a new file named from the current milliseconds plus .jpg under imageDir.
        imageFile = new File(imageDir + System.currentTimeMillis() + ".jpg");
        LogUtils.log("file-------", imageFile.toString());
        cameraImageUri = Uri.fromFile(imageFile);
        // The path is saved to preferences under chatImage, and sendCapturedImage reads it back
        // from there rather than from cameraImageUri.
        com.tallania.app.utils.PreferenceUtils.put(context, "chatImage", cameraImageUri.getPath());
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri);
        if (activity != null) {

            // Request code 1 sends the photo from onActivityResult once the camera returns
            // RESULT_OK.
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRecordAudioDenied() {
        ToastUtils.showToast(getResources().getString(R.string.granted_permission_denied), Gravity.CENTER, 0, 0, context);
    }

    @Override
    public void onRecordAudioGranted() {
        // Recording only starts once the audio permission has been granted.
        startRecording();
    }

    public void attachActivity(BaseActivity activity) {
        // Without this call, activity stays null, so back navigation cannot finish the screen, and
        // the album and camera launches and result handling do nothing.
        this.activity = activity;
        activity.setResultListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored unless the result is RESULT_OK and an activity is attached.
        if (resultCode == Activity.RESULT_OK && activity != null) {
            switch (requestCode) {
                case 1:
                    sendCapturedImage();
                    break;
                case 2:// 从本地选择相册
                    // Each selected image becomes its own list item and its own original-size SDK
                    // message. An empty list sends nothing, but the view still scrolls and closes
                    // the panels.
                    ArrayList<ImageBean> imageBeans = data.getParcelableArrayListExtra("Images");
                    int length = imageBeans.size();
                    for (int i = 0; i < length; i++) {
                        MessageItem chatMessage =
                                new MessageItem(2, myUserName, System.currentTimeMillis(), imageBeans.get(i).getImagePath(), myHeaderPic, false, 0,
                                        0);
                        chatAdapter.addMessage(chatMessage);
                        EMMessage imageConversation = null;
                        imageConversation =
                                EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                        if (ChatActivity.chatType == 2) {
                            imageConversation.setChatType(EMMessage.ChatType.GroupChat);
                        }
                        ImageMessageBody body = new ImageMessageBody(new File(imageBeans.get(i).getImagePath()));
                        // 发送原图
                        body.setSendOriginalImage(true);
                        imageConversation.addBody(body);
                        imageConversation.setReceipt(ChatActivity.chatTargetId);
                        ensureConversation();
                        conversation.addMessage(imageConversation);
                        EMChatManager.getInstance().sendMessage(imageConversation, sendCallback);
                    }

                    scrollToBottom();
                    hideInputPanels();
                    break;
                // Codes 23 and 24 come from the settings screens opened in onClick; an OK result
                // from either one closes the chat.
                case 23:
                    ((ChatActivity) context).finish();
                    break;
                case 24:
                    ((ChatActivity) context).finish();
                    break;

            }

        }
    }

    private void sendCapturedImage() {

        // The path comes from the preference written in onCameraGranted.
        String filePath = com.tallania.app.utils.PreferenceUtils.get(mApplication.getInstance(), "chatImage", "").toString();


        MessageItem chatMessage = new MessageItem(2, myUserName, System.currentTimeMillis(), filePath, myHeaderPic, false, 0, 0);
        chatAdapter.addMessage(chatMessage);

        // The list is updated and the panels are closed before the SDK message is created.
        scrollToBottom();
        hideInputPanels();
        EMMessage imageConversation = null;

        imageConversation = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (ChatActivity.chatType == 2) {
            imageConversation.setChatType(EMMessage.ChatType.GroupChat);
        }

        // The same path feeds both the list item and the original-size image body.
        ImageMessageBody body = new ImageMessageBody(new File(filePath));
        // 发送原图
        body.setSendOriginalImage(true);
        imageConversation.addBody(body);
        imageConversation.setReceipt(ChatActivity.chatTargetId);
        ensureConversation();
        conversation.addMessage(imageConversation);
        EMChatManager.getInstance().sendMessage(imageConversation, sendCallback);

    }

    /**
     * count is the page index, passed through to FaceAdapter.
     */
    private GridView createFaceGrid(int count) {
        GridView faceThumbGrid = new GridView(context);
        faceThumbGrid.setNumColumns(7);
        // Colour 0 is fully transparent, so a pressed cell shows no highlight and the grid has no
        // background.
        faceThumbGrid.setSelector(new ColorDrawable(0));
        faceThumbGrid.setBackgroundColor(0);
        faceThumbGrid.setCacheColorHint(0);
        faceThumbGrid.setHorizontalSpacing(1);
        faceThumbGrid.setVerticalSpacing(1);
        faceThumbGrid.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        faceThumbGrid.setGravity(Gravity.CENTER);
        FaceAdapter faceAdapter = new FaceAdapter(context, count);
        faceThumbGrid.setAdapter(faceAdapter);

        // Each grid gets its own ChatTouchListener, and emoji taps go to EmojiItemClickListener2.
        faceThumbGrid.setOnTouchListener(newGridTouchListener());
        faceThumbGrid.setOnItemClickListener(new EmojiItemClickListener2(this));
        return faceThumbGrid;
    }

    private View.OnTouchListener newGridTouchListener() {
        return new ChatTouchListener(this);
    }

    private boolean hideInputPanels() {
        // Returns true after closing everything when the keyboard is active for the box or a panel
        // is open. It returns false when nothing was open, which onKey and the back button take as
        // leaving the screen.
        if (inputMethodManager.isActive(inputContent) || faceShown || addOtherShown) {
            rootLayout.requestFocus();
            KeyboardUtils.hideKeyboard(inputContent, context);
            addOtherLayout.setVisibility(GONE);
            addOtherShown = false;
            faceLayout.setVisibility(GONE);
            faceShown = false;

            // Restarts the input connection for the box after the keyboard is hidden.
            inputMethodManager.restartInput(inputContent);
            return true;
        }
        return false;
    }

    final void scrollToBottom() {
        if (chatAdapter != null && msgList != null) {
            // Scrolls to the last position the list reports, then tells the adapter its data
            // changed.
            msgList.smoothScrollToPosition(msgList.getCount() - 1);
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void unregisterEventListener() {
        // Counterpart to the registration in initConversation; the owner calls it when this view
        // is no longer needed.
        EMChatManager.getInstance().unregisterEventListener(this);
    }


}
