/*
 * Shows one person's profile and the actions the viewer may take on it, choosing which sections
 * appear from the intent extras. The person arrives either as a parcelable "user" extra or only as
 * a "userCode". In the second case it is looked up in the local chat-user store and then always
 * fetched from the server through UserInfoListener, and initView runs only once a User exists.
 * initView reads the "onlyPreview", "relation", "isMembers" and "isJoined" flags to pick the
 * visible sections, and for a related non-member it starts loading that person's joined and
 * created circles. Every request is tagged, and onDestroy cancels each of those tags.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.User;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.utils.CornerBitmapHelper;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.view.LoadingLayout;
import com.tallania.app.view.NetworkCircleImageView;
import com.tallania.app.view.ReboundScrollView;

import java.util.ArrayList;

public class CirclePersonDataActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout personDetailLayout;
    private LinearLayout actionLayout;
    private LinearLayout operationLayout;
    private FrameLayout addFriendLayout;

    RelativeLayout createCircleLayout;
    RelativeLayout joinCircleLayout;

    LoadingLayout loadingLayout;
    
    private ReboundScrollView scrollView;

    CornerBitmapHelper helper;

    Bitmap avatar = null;

    User user;

    private NetworkCircleImageView friendHeadImage;

    private TextView nickNameView;
    TextView remarkView;
    TextView createdCountView;
    TextView joinedCountView;

    ImageView titleBgImage;

    private ImageRequest bgRequest;

    Bundle extras;

    EaseUserDao userInfoStore;
    String userCode;
    /**
     * Both lists are final and never reassigned here, so any code that fills them always works on
     * these same instances.
     */
    final ArrayList<Circle> createdCircles = new ArrayList<Circle>();
    final ArrayList<Circle> joinedCircles = new ArrayList<Circle>();

    /**
     * When true, leaving through either the back arrow or the back key reports RESULT_OK to the
     * caller.
     */
    boolean resultChanged = false;
    /**
     * Becomes true once loadUserFromIm has built the user from the local store; it decides whether
     * the loading spinner is shown while the server lookup runs.
     */
    boolean hasLocalUser = false;

    /**
     * The logged-in user's code, or "" when none is stored. It is used to detect the viewer's own
     * profile and as the UserId in the remark lookup.
     */
    private String currentUserCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_person_data);
        // The "" default plus toString gives a non-null String even when the preference is
        // missing.
        currentUserCode = PreferenceUtils.get(mApplication.getInstance(), "UserCode", "").toString();

        initTitleBar();

        extras = getIntent().getExtras();
        // A caller supplies either a parcelable "user" or a "userCode" string; which one is
        // present decides the branch below.
        user = extras.getParcelable("user");
        userInfoStore = new EaseUserDao(this);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setRetryListener(new PersonDataRefreshListener(this));
        // initView dereferences user, so without a parcelable user it is deferred until
        // loadUserFromIm has built one.
        if (user == null) {
            userCode = extras.getString("userCode");
            loadUserFromIm();
        } else {
            userCode = user.getUserCode();
            initView(extras);
            // Runs after initView because loadMarkName writes into remarkView, which initView
            // assigns.
            refreshRemark(user.getUserCode());
        }
    }

    private void refreshRemark(String userCode) {
        loadMarkName(userCode);
    }

    /**
     * Requires user to be non-null. Example traces: onlyPreview, or the viewer's own code, hides
     * everything below the header. relation with isMembers, or no relation with isMembers and
     * isJoined, leaves only the left (chat) action. relation without isMembers shows chat, delete,
     * remark, group and both circle sections and starts both circle loads. Every other case shows
     * only the add-friend button.
     */
    @SuppressWarnings("deprecation")
    void initView(Bundle bundle) {
        // Replaces the spinner that loadUserFromIm may have shown.
        loadingLayout.showContent();
        loadTitleBackground();
        operationLayout = (LinearLayout) findViewById(R.id.ll_operation_friends);
        boolean isFromChat = getIntent().getBooleanExtra("fromChat", false);
        if (isFromChat) {
            operationLayout.setVisibility(View.GONE);
        }
        nickNameView = (TextView) findViewById(R.id.nickName);
        nickNameView.setText(user.getUserName());
        friendHeadImage = (NetworkCircleImageView) findViewById(R.id.friendHeadImage);
        friendHeadImage.setDefaultImageResId(R.drawable.personal_image_default);
        // Uri.encode escapes reserved characters in the stored picture path, so a space becomes
        // %20 before the path is appended to the server base.
        String picPath = "http://www.server.example/" + Uri.encode(user.getHeadPic());
        friendHeadImage.setImageUrl(picPath, HttpUtils2.getImageLoader());
        scrollView = (ReboundScrollView) findViewById(R.id.person_data);
        scrollView.setIsCanPullDown(false);
        personDetailLayout = (LinearLayout) findViewById(R.id.ll_person_detail);
        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        addFriendLayout = (FrameLayout) findViewById(R.id.ll_action_add_friend);
        createCircleLayout = (RelativeLayout) findViewById(R.id.rl_create_circle);
        joinCircleLayout = (RelativeLayout) findViewById(R.id.rl_join_circle);

        RelativeLayout remarkRL = (RelativeLayout) findViewById(R.id.rl_remark);
        RelativeLayout divideGroupRL = (RelativeLayout) findViewById(R.id.rl_divide_group);
        TextView tvActionLeft = (TextView) findViewById(R.id.tv_action_left);
        TextView tvActionRight = (TextView) findViewById(R.id.tv_action_right);
        TextView tvActionAddFriend = (TextView) findViewById(R.id.tv_action_add_friend);
        TextView tvDivideGroup = (TextView) findViewById(R.id.tv_divide_group);
        TextView tvUserCountInfo = (TextView) findViewById(R.id.tv_userCountInfo);
        tvUserCountInfo.setText(user.getUserCode());
        remarkView = (TextView) findViewById(R.id.tv_remark);
        // Starts as the user name; loadMarkName replaces it with a remark name when one is found.
        remarkView.setText(user.getUserName());
        createdCountView = (TextView) findViewById(R.id.tv_create_circle_count);
        joinedCountView = (TextView) findViewById(R.id.tv_join_circle_count);
        View createdCircleLine = findViewById(R.id.v_created_circle_line);
        View joinedCircleLine = findViewById(R.id.v_joined_circle_line);
        View divideLine = findViewById(R.id.v_divide_line);
        View remarkLine = findViewById(R.id.v_remark_line);
        remarkRL.setOnClickListener(this);
        divideGroupRL.setOnClickListener(this);
        tvActionLeft.setOnClickListener(this);
        tvActionRight.setOnClickListener(this);
        tvActionAddFriend.setOnClickListener(this);
        // Comparing against currentUserCode hides every friend action when the profile being
        // viewed is the viewer's own.
        if (bundle.getBoolean("onlyPreview") || user.getUserCode().equals(currentUserCode)) {
            addFriendLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            remarkRL.setVisibility(View.GONE);
            divideGroupRL.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
            divideLine.setVisibility(View.GONE);
            createCircleLayout.setVisibility(View.GONE);
            joinCircleLayout.setVisibility(View.GONE);
            createdCircleLine.setVisibility(View.GONE);
            joinedCircleLine.setVisibility(View.GONE);
        } else {
            boolean isRelation = bundle.getBoolean("relation");
            if (isRelation) {
                if (bundle.getBoolean("isMembers", false)) {
                    tvActionRight.setVisibility(View.GONE);
                    remarkRL.setVisibility(View.GONE);
                    divideGroupRL.setVisibility(View.GONE);
                    remarkLine.setVisibility(View.GONE);
                    divideLine.setVisibility(View.GONE);
                    addFriendLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    createCircleLayout.setVisibility(View.GONE);
                    joinCircleLayout.setVisibility(View.GONE);
                    createdCircleLine.setVisibility(View.GONE);
                    joinedCircleLine.setVisibility(View.GONE);
                } else {
                    addFriendLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    remarkRL.setVisibility(View.VISIBLE);
                    divideGroupRL.setVisibility(View.VISIBLE);
                    // Falls back to the my_Friends string when the "groupName" extra is missing or
                    // empty.
                    tvDivideGroup.setText(TextUtils.isEmpty(getIntent().getStringExtra("groupName")) ? getString(R.string.my_Friends) : getIntent().getStringExtra("groupName"));
                    createCircleLayout.setVisibility(View.VISIBLE);
                    joinCircleLayout.setVisibility(View.VISIBLE);
                    loadJoinedCircles(userCode);
                    loadCreatedCircles(userCode);
                }
            } else {
                if (bundle.getBoolean("isMembers", false)) {
                    boolean isJoined = bundle.getBoolean("isJoined", false);
                    boolean noDelete = isJoined;
                    if (noDelete) {
                        tvActionRight.setVisibility(View.GONE);
                        remarkRL.setVisibility(View.GONE);
                        divideGroupRL.setVisibility(View.GONE);
                        remarkLine.setVisibility(View.GONE);
                        divideLine.setVisibility(View.GONE);
                        addFriendLayout.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.VISIBLE);
                        createCircleLayout.setVisibility(View.GONE);
                        joinCircleLayout.setVisibility(View.GONE);
                        createdCircleLine.setVisibility(View.GONE);
                        joinedCircleLine.setVisibility(View.GONE);
                    } else {
                        addFriendLayout.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        remarkRL.setVisibility(View.GONE);
                        divideGroupRL.setVisibility(View.GONE);
                        remarkLine.setVisibility(View.GONE);
                        divideLine.setVisibility(View.GONE);
                        createCircleLayout.setVisibility(View.GONE);
                        joinCircleLayout.setVisibility(View.GONE);
                        createdCircleLine.setVisibility(View.GONE);
                        joinedCircleLine.setVisibility(View.GONE);
                    }
                } else {
                    addFriendLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    remarkRL.setVisibility(View.GONE);
                    divideGroupRL.setVisibility(View.GONE);
                    remarkLine.setVisibility(View.GONE);
                    divideLine.setVisibility(View.GONE);
                    createCircleLayout.setVisibility(View.GONE);
                    joinCircleLayout.setVisibility(View.GONE);
                    createdCircleLine.setVisibility(View.GONE);
                    joinedCircleLine.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * maxWidth and maxHeight of 0 tell Volley to decode the image without downscaling, and RGB_565
     * stores two bytes per pixel. Success goes to BlurBackgroundListener and failure to
     * DefaultBackgroundErrorListener. The "bgImage" tag lets onDestroy cancel the request.
     */
    private void loadTitleBackground() {
        titleBgImage = (ImageView) findViewById(R.id.iv_title_bg);
        String imageUrl = "personal image.....";
        bgRequest = new ImageRequest(imageUrl, new BlurBackgroundListener(this), 0, 0, Bitmap.Config.RGB_565, new DefaultBackgroundErrorListener(this));
        mApplication.getInstance().addToRequestQueue(bgRequest, "bgImage");
    }

    @SuppressWarnings("deprecation")
    private void initTitleBar() {
        RelativeLayout myTitle = (RelativeLayout) findViewById(R.id.my_title);
        myTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView id_back = (ImageView) findViewById(R.id.id_back);
        ImageView id_img_right = (ImageView) findViewById(R.id.id_img_right);
        id_img_right.setVisibility(View.GONE);
        TextView id_tv_title = (TextView) findViewById(R.id.id_title);
        id_tv_title.setText(R.string.circle_person_information);
        // The title text is set but kept hidden, so only the back arrow shows on the transparent
        // bar.
        id_tv_title.setVisibility(View.GONE);
        id_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The chat case replaces this bundle; the remark case uses it as created here.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        case R.id.tv_action_left:
            bundle = new Bundle();
            // Type 1 and the three relation flags are forwarded so the chat screen receives the
            // same context this screen was opened with.
            bundle.putParcelable("user", user);
            bundle.putInt("type", 1);
            bundle.putBoolean("relation", extras.getBoolean("relation", false));
            bundle.putBoolean("isMembers", extras.getBoolean("isMembers", false));
            bundle.putBoolean("isJoined", extras.getBoolean("isJoined", false));
            startActivityWithBundle(this, ChatActivity.class, bundle);
            break;

        case R.id.rl_remark:
            bundle.putBoolean("isFriend", true);
            bundle.putString("Id", user.getUserCode());
            bundle.putString("title", getResources().getString(R.string.remark_title));
            bundle.putString("currentName", remarkView.getText().toString());
            Intent intent = new Intent(this, CircleFriendRemarkActivity.class);
            intent.putExtras(bundle);
            // Request code 20 is matched in onActivityResult. currentName pre-fills the editor
            // with the name currently displayed.
            startActivityForResult(intent, 20);
            break;
        case R.id.rl_divide_group:
            startActivityWithBundle(this, CircleNewFriendHandleActivity.class, null);
            break;

        case R.id.id_back:
            if (resultChanged) {
                setResult(RESULT_OK);
            }
            finish();
            break;

        case R.id.tv_action_right:
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.are_your_sure_delete_your_friend));
            // The delete only proceeds through DeleteContactConfirmListener when the positive
            // button is pressed.
            builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new DeleteContactConfirmListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancel_yj), new CancelDialogListener(this));
            builder.show();
            break;

        case R.id.tv_action_add_friend:
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The add-contact work runs on its own thread, and the task receives the dialog shown
            // here.
            new Thread(new AddContactTask(this, loadingDialog)).start();
            break;

        default:
            break;
        }
    }

    /**
     * Only the first page is requested. For userCode "u42" the query becomes
     * PageIndex=1&UserCode=u42. The "tagAdd" tag lets onDestroy cancel it.
     */
    void loadJoinedCircles(String userCode) {
        String url = "http://www.server.example/" + String.format("api/app/home/Getqc_circle_userList?PageIndex=1&UserCode=%1$s", userCode);
        HttpUtils2.get(url, new FriendListListener(this, userCode), "tagAdd");
    }

    void loadCreatedCircles(String userCode) {
        String url = "http://www.server.example/" + String.format("api/app/home/GetQcCirleListByUserCode?PageIndex=1&UserCode=%1$s", userCode);
        HttpUtils2.get(url, new CircleMembersListener(this, userCode), "tagCreated");
    }

    /**
     * A local entry is used only when both its nick and avatar are non-empty; then the profile is
     * shown at once, with no spinner. The server request is sent either way, and UserInfoListener
     * receives the local entry, which may be null.
     */
    final void loadUserFromIm() {
        EaseUser localUser = userInfoStore.getUser(userCode);
        if (localUser != null && !TextUtils.isEmpty(localUser.getNick()) && !TextUtils.isEmpty(localUser.getAvatar())) {
            user = new User();
            user.setUserCode(localUser.getUsername());
            user.setUserName(localUser.getNick());
            user.setHeadPic(localUser.getAvatar());

            initView(extras);
            refreshRemark(user.getUserCode());
            hasLocalUser = true;
        }
        if (!hasLocalUser) {
            loadingLayout.showLoading();
        }
        HttpUtils2.get("http://www.server.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + userCode, new UserInfoListener(this, localUser), "tagUserInfo");
    }

    /**
     * A non-empty mark name in the local store wins. When the entry is missing or its mark name is
     * empty, the remark is requested from the server with the viewer's code and this user's code.
     */
    void loadMarkName(String userCode) {
        EaseUser chatUser = userInfoStore.getUser(userCode);
        String tmpName = (chatUser == null) ? "" : chatUser.getMarkName();
        if (!TextUtils.isEmpty(tmpName)) {
            remarkView.setText(tmpName);
        } else {
            String url = "http://www.server.example/"
                    + String.format("api/app/home/Getqc_friendsModelById?&UserId=%1$s&friendId=%2$s", currentUserCode, userCode);
            HttpUtils2.get(url, new RemarkNameListener(this), "markTag");
        }
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request 20 returns the edited "markName", which is
        // shown here and announced with "action_contact_changed" so contact screens can react.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 20:
                String markName = data.getStringExtra("markName");
                remarkView.setText(markName);
                BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
                break;

            default:
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels each request tag this screen uses, so no listener is called back after the
        // activity is gone.
        mApplication.getInstance().cancelAll("bgImage");
        mApplication.getInstance().cancelAll("tagUserInfo");
        mApplication.getInstance().cancelAll("markTag");
        mApplication.getInstance().cancelAll("tagAdd");
        mApplication.getInstance().cancelAll("tagCreated");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When backKeyIntercepted is set, the back key behaves like the back arrow and super is
        // not called. The method then returns false for every key.
        if (backKeyIntercepted) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (resultChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                break;
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
