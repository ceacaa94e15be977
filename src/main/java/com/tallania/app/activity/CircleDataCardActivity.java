/*
 * Shows a chat circle's profile card and decides which actions the viewer may take on it. onCreate
 * reads the circle id from the intent and the signed-in user's code, name and avatar from
 * preferences, then starts CircleInfoLoadTask. loadCircleInfo draws any locally stored copy at
 * once and still asks the server for fresh data. bindCircle fills the views and sets button
 * visibility from membership and whether the circle is public, and onClick routes taps to the
 * chat, join, exit, picture, card-name, member-list and invite screens. Results return through
 * onActivityResult by request code, and onDestroy cancels the tagged network requests.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.easemob.chat.EMGroup;
import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleCircles;
import com.tallania.app.bean.User;
import com.tallania.app.database.CircleDao;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.popup.ButtonItemClickListener;
import com.tallania.app.popup.ButtonListPopup;
import com.tallania.app.utils.BitmapUtils;
import com.tallania.app.utils.CornerBitmapHelper;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;
import com.tallania.app.view.NetworkCircleImageView;
import com.tallania.app.view.ReboundScrollView;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 圈子名片页
 */
public class CircleDataCardActivity extends BaseActivity implements View.OnClickListener{
    NetworkCircleImageView circlePicView;
    private NetworkCircleImageView memberAddView;
    LinearLayout memberLayout;
    LinearLayout myNameLayout;
    LoadingLayout loadingLayout;
    ImageView expandView;
    private NetworkCircleImageView userImageView;
    private TextView titleView;
    private TextView profileView;
    private TextView ownerNameView;
    TextView myCardNameView;
    TextView membersSizeView;
    private ReboundScrollView scrollView;
    TextView circleIdView;
    LinearLayout membersLayout;
    TextView chatView;
    NetworkCircleImageView memberAvatarView;
    /**
     * Static, so the background view bound by initBackground can be reached through the class
     * without an instance.
     */
    public static ImageView bgView;
    private ButtonListPopup popupMenu;
    CornerBitmapHelper cornerHelper;
    /**
     * Avatar size and spacing in pixels, converted in onCreate from 57 dp and 5 dp so they scale
     * with screen density.
     */
    int avatarSize;
    int avatarPadding;
    String circleId;
    EaseUserDao easeUserDao;
    /**
     * The card-name row ignores taps while this is null.
     */
    Circle myCircle;
    CircleCircles circle;
    /**
     * The signed-in user's avatar path, code and name, read from preferences in onCreate with
     * empty-string defaults.
     */
    String headerPic;
    String userCode;
    String userName;
    CircleDao circleDao;
    /**
     * True when loadCircleInfo found a stored circle with both an image and a code, and drew it
     * before the server replied.
     */
    boolean hasLocalCircle;
    /**
     * The camera writes its photo to cacheDir + tempFileName through tempUri, and the clipping
     * screen is told the same directory and name.
     */
    private String cacheDir = StoragePaths.circlePicDir;
    private String tempFileName = "circleTemp.jpg";
    private File tempFile;
    private Uri tempUri;
    Bitmap circleBitmap = null;
    private ImageRequest bgRequest;
    /**
     * Set in bindCircle from whether the circle's member list contains userCode. It gates the
     * member-list and invite paths.
     */
    boolean isMember;
    boolean groupExists = true;
    boolean circleFetched = false;
    /**
     * Passed as a parcelable list to the member search screen when a member taps the member row.
     */
    ArrayList<User> members = new ArrayList<>();
    boolean ownerAdded;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_data_card);
        avatarSize = DensityUtils.dip2px(CircleDataCardActivity.this, 57);
        avatarPadding = DensityUtils.dip2px(CircleDataCardActivity.this, 5);
        // tempFile first points at the directory only to check that it exists. It is then
        // reassigned to the photo file inside that directory.
        tempFile = new File(cacheDir);
        if (!tempFile.exists()) {
            FileUtils.createDir(cacheDir);
        }
        // The name is appended with no separator, so cacheDir must already end with one for the
        // file to land inside the directory.
        tempFile = new File(cacheDir + tempFileName);
        tempUri = Uri.fromFile(tempFile);
        circleDao = new CircleDao(this);
        easeUserDao = new EaseUserDao(this);
        // circleId keys both the local CircleDao lookup and the server queries.
        circleId = getIntent().getStringExtra("circleId");
        userCode = PreferenceUtils.get(this, "UserCode", "").toString();
        userName = PreferenceUtils.get(this, "UserName", "").toString();
        headerPic = PreferenceUtils.get(mApplication.getInstance(), "HeaderPic", "").toString();
        // Views must be bound before loadCircle, because the loaded data is written into them.
        initViews();
        loadCircle();
    }

    /**
     * load circle info
     */
    final void loadCircle() {
        // Also called when the member-add screen returns as request 25, so the card shows the new
        // members.
        CircleInfoLoadTask task = new CircleInfoLoadTask(this);
        task.execute();
    }

    /**
     * When a stored circle has both an image path and a circle code, it is drawn at once, so the
     * card appears before the network reply. In every case the server copy is then requested under
     * the circleInfo tag, and group is handed to CircleGroupListener.
     */
    void loadCircleInfo(final EMGroup group) {
        Circle circleLocal = circleDao.findCircle(circleId);
        if (circleLocal != null && !TextUtils.isEmpty(circleLocal.getCircleImage()) && !TextUtils.isEmpty(circleLocal.getCircleCode())) {
            StringBuilder sb = new StringBuilder();
            sb.append("http://www.circle-server.example/").append(circleLocal.getCircleImage());
            circlePicView.setImageUrl(sb.toString(), HttpUtils2.getImageLoader());
            // myCircleId must be set before loadMarkName runs, because that method puts it into
            // the mark-name query.
            circle.setMyCircleId(circleLocal.getCircleCode());
            circleIdView.setText(String.format(this.getResources().getString(R.string.circle_id), circleLocal.getCircleCode()));
            loadMarkName();
            loadingLayout.showContent();
            bindCircle();
            hasLocalCircle = true;
        } else {
            hasLocalCircle = false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("http://www.circle-server.example/api/app/home/Getqc_circleModelByHxId?infoId=").append(circleId);
        HttpUtils2.get(sb.toString(), new CircleGroupListener(this, group), "circleInfo");
    }

    /**
     * Uses the mark name stored locally for this circle. If that name is empty, it asks the server
     * using the user code and the field circle's circle code, under the groupMarkName tag.
     */
    final void loadMarkName() {
        // This local variable shadows the field circle, so the query below reaches the field
        // through this.circle.
        Circle circle = circleDao.findCircle(circleId);
        if (!TextUtils.isEmpty(circle.getCircleMarkName())) {
            LogUtils.log("localMarkName------", circle.getCircleMarkName());
            myCardNameView.setText(circle.getCircleMarkName());
        } else {
            String circleMarkNameURL = "http://www.circle-server.example/" + String.format("api/app/home/GetcicleCardNameByUserIdandCircleId?Userid=%1$s&CircleId=%2$s",
                    userCode, this.circle.getMyCircleId());
            HttpUtils2.get(circleMarkNameURL, new MarkNameListener(this), "groupMarkName");
        }
    }


    //背景布局图片设置
    private void initBackground() {
        bgView = (ImageView) findViewById(R.id.iv_bg);
        // Zero width and height ask ImageRequest for the image unscaled, and RGB_565 decodes it at
        // two bytes per pixel. The request is queued under the bgImage tag so onDestroy can cancel
        // it.
        bgRequest = new ImageRequest("bg address........", new AvatarResponseListener(this), 0, 0,
                Bitmap.Config.RGB_565, new AvatarErrorListener(this));
        mApplication.getInstance().addToRequestQueue(bgRequest, "bgImage");
    }

    private void initViews() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setRetryListener(new RefreshListener(this));

        scrollView = (ReboundScrollView) findViewById(R.id.circleData_layout);
        scrollView.setIsCanPullDown(false);
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        expandView = (ImageView) findViewById(R.id.iv_expend);
        chatView = (TextView) findViewById(R.id.tv_chat);
        circlePicView = (NetworkCircleImageView) findViewById(R.id.iv_circle_pic);
        memberLayout = (LinearLayout) findViewById(R.id.ll_circle_member);
        membersLayout = (LinearLayout) findViewById(R.id.ll_members);
        myNameLayout = (LinearLayout) findViewById(R.id.ll_my_name);
        memberAddView = (NetworkCircleImageView) findViewById(R.id.iv_member_add);

        // The activity handles every click itself in onClick, switching on the view id.
        chatView.setOnClickListener(this);
        circlePicView.setOnClickListener(this);
        memberAddView.setOnClickListener(this);

        backView.setOnClickListener(this);
        expandView.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        myNameLayout.setOnClickListener(this);
        circleIdView = (TextView) findViewById(R.id.tv_circle_id);
        titleView = (TextView) findViewById(R.id.tv_title);
        profileView = (TextView) findViewById(R.id.circleProfile);
        ownerNameView = (TextView) findViewById(R.id.ownerName);
        myCardNameView = (TextView) findViewById(R.id.myCircleNameCard);
        membersSizeView = (TextView) findViewById(R.id.membersSize);
        userImageView = (NetworkCircleImageView) findViewById(R.id.iv_user_image);
    }

    /**
     * Fills the card from the field circle and sets what the viewer may do. Every getter below is
     * called on circle, so it must already be populated.
     */
    final void bindCircle() {
        initBackground();
        titleView.setText(circle.getCircleName());
        profileView.setText(circle.getCircleProfile());
        bindUserAvatar(circle.getCircleOwner(), userImageView, ownerNameView);
        // The pre-draw listener runs just before the member row is drawn, when the row's size is
        // known.
        memberLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        isMember = circle.getMembers().contains(userCode);
        if (isMember) {
            // A card name already shown, from local storage or the server, is kept. The user's own
            // name is used only when the field is empty.
            if(TextUtils.isEmpty(myCardNameView.getText().toString())) {
                myCardNameView.setText(userName);
            }
        } else {
            expandView.setVisibility(View.GONE);
        }
        // Button states: opened from chat hides the chat button. A public circle viewed by a
        // non-member hides the card-name row and turns the chat button into a white Request to
        // join button. A private circle viewed by a non-member hides both. A member keeps both as
        // laid out.
        Intent intent = this.getIntent();
        boolean fromChat = intent.getBooleanExtra("fromChat", false);
        if(fromChat){
            chatView.setVisibility(View.GONE);
        }else{
            if (circle.isPublic() && !isMember) {
                myNameLayout.setVisibility(View.GONE);
                chatView.setBackgroundResource(R.drawable.button_click_bg_white_with_corner);
                chatView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                chatView.setText(getResources().getString(R.string.Request_to_join));

            } else if (!circle.isPublic() && !isMember) {
                myNameLayout.setVisibility(View.GONE);
                chatView.setVisibility(View.GONE);
            }
        }
    }

    final void reloadCircle() {
        refreshCircle();
    }

    /**
     * refresh circle
     */
    final void refreshCircle() {
        UserListTask task = new UserListTask(this);
        task.execute();
    }

    /**
     * 绑定群成员头像及名字
     */
    @SuppressWarnings("ConstantConditions")
    void bindUserAvatar(final String userCode, final NetworkCircleImageView avatarView, final TextView nickView) {
        // userCode must not be null, because equals is called on it. The signed-in user is shown
        // from preferences with no lookup.
        if (userCode.equals(this.userCode)) {
            // Either view may be null when the caller wants only the picture or only the name.
            if (avatarView != null) {
                StringBuilder fullImgUrl = new StringBuilder();
                // The path is URL-encoded before it is appended to the server base.
                fullImgUrl.append("http://www.circle-server.example/").append(Uri.encode(headerPic));
                avatarView.setImageUrl(fullImgUrl.toString(), HttpUtils2.getImageLoader());
            }
            if (nickView != null) {
                nickView.setText(this.userName);
            }
        } else {
            EaseUser user = easeUserDao.getUser(userCode);
            // The cached contact is used only when both avatar and nickname are non-empty. A
            // contact missing either one is fetched from the server again.
            if (user != null && !TextUtils.isEmpty(user.getAvatar()) && !TextUtils.isEmpty(user.getNick())) {
                if (avatarView != null) {
                    StringBuilder fullImgUrl = new StringBuilder();
                    fullImgUrl.append("http://www.circle-server.example/").append(Uri.encode(user.getAvatar()));
                    avatarView.setImageUrl(fullImgUrl.toString(), HttpUtils2.getImageLoader());
                }
                if (nickView != null) {
                    nickView.setText(user.getNick());
                }
            } else {
                StringBuilder userInfoURL = new StringBuilder();
                userInfoURL.append("http://www.circle-server.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=").append(userCode);
                // UserInfoCallback gets the same two views so it can fill them when the reply
                // arrives. The request is tagged userInfo so onDestroy can cancel it.
                HttpUtils2.get(userInfoURL.toString(), new UserInfoCallback(this, userCode, avatarView, nickView), "userInfo");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat:
                // The text check also opens the chat when the button reads joined_and_chat, even
                // if the circle's member list does not yet contain userCode.
                if (circle.getMembers().contains(userCode) || chatView.getText().toString().equals(getString(R.string.joined_and_chat))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("groupId", circle.getCircleId());
                    bundle.putString("name", circle.getCircleName());
                    bundle.putString("myCircleId", circle.getMyCircleId());
                    startActivityWithBundle(CircleDataCardActivity.this, ChatActivity.class, bundle);
                } else if (circle.isPublic() && circle.isMembesOnly()) {
                    LoadingDialog loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    new Thread(new JoinGroupTask(this, loadingDialog)).start();
                } else if (circle.isPublic() && !circle.isMembesOnly()) {
                    LoadingDialog loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    new Thread(new CircleJoinRunnable(this, loadingDialog)).start();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_expend:
                // The exit menu appears only while the chat button reads joined_and_chat. Any
                // other label gives a toast.
                if (chatView.getText().toString().equals(getString(R.string.joined_and_chat))) {
                    ArrayList<String> menuList = new ArrayList<>();
                    menuList.add(getResources().getString(R.string.exit_circle));
                    showPopupMenu(menuList, 0);
                } else {
                    ToastUtils.showToast(this.getResources().getString(R.string.not_right_to_edit_pic), Gravity.BOTTOM, 0, 100, this);
                }
                break;
            case R.id.iv_circle_pic:
                // Only the owner may change the picture. The circle id is saved under tempCircleId
                // before the camera or gallery menu opens.
                if (userCode.equals(circle.getCircleOwner())) {
                    PreferenceUtils.put(mApplication.getInstance(), "tempCircleId", circleId);
                    ArrayList<String> photoMenuList = new ArrayList<>();
                    photoMenuList.add(getResources().getString(R.string.Photograph));
                    photoMenuList.add(getResources().getString(R.string.select_local_img));
                    showPopupMenu(photoMenuList, 1);
                } else {
                    ToastUtils.showToast(this.getResources().getString(R.string.not_right_to_edit_pic), Gravity.CENTER, 0, 0, this);
                }
                break;
            case R.id.ll_my_name:
                // Opens the editor with isFriend false, so that screen saves a circle card name
                // for myCircle's code. Its result comes back as request 21.
                if (myCircle != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFriend", false);
                    bundle.putString("Id", myCircle.getCircleCode());
                    bundle.putString("HxId", circleId);
                    bundle.putString("title", getResources().getString(R.string.circle_modify_circle_card));
                    bundle.putString("currentName", myCardNameView.getText().toString());
                    Intent intent = new Intent(CircleDataCardActivity.this, CircleFriendRemarkActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 21);
                }
                break;
            case R.id.ll_circle_member:
                if (isMember) {
                    Bundle bundle = new Bundle();
                    bundle.putString(CircleSearchLocalActivity.titleKey, getResources().getString(R.string.circle_member));
                    bundle.putParcelableArrayList("members", members);
                    bundle.putString("type", "memberscircles");
                    bundle.putBoolean("isJoined", isMember);
                    startActivityWithBundle(CircleDataCardActivity.this, CircleSearchLocalActivity.class, bundle);
                    break;
                } else {
                    ToastUtils.showToast(this.getResources().getString(R.string.not_right_to_edit_pic), Gravity.BOTTOM, 0, 100, this);
                }
                break;
            case R.id.iv_member_add:
                Bundle bundle = new Bundle();
                bundle.putParcelable("circles", circle);
                // In a public circle, only the owner may invite. In a private circle, the viewer
                // must be a member and either be the owner or be in a circle that allows invites.
                // For example, a private circle with invites off, viewed by a member who is not
                // the owner, reaches the last toast. Both invite screens return as request 25.
                if (circle.isPublic() && userCode.equals(circle.getCircleOwner())) {
                    bundle.putString("type", "inviteoradd");
                    Intent intent = new Intent(CircleDataCardActivity.this, CircleMemberAddActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 25);
                } else {
                    if (!circle.isPublic() && (circle.isAllowInvites() || userCode.equals(circle.getCircleOwner()))) {
                        if (isMember) {
                            bundle.putString("type", "membersinviteoradd");
                            Intent intent = new Intent(CircleDataCardActivity.this, CircleMemberAddActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 25);
                        } else {
                            ToastUtils.showToast(this.getResources().getString(R.string.not_right_ro_add_friends_to_circle), Gravity.CENTER, 0, 0, this);
                        }
                    } else {
                        ToastUtils.showToast(this.getResources().getString(R.string.not_right_ro_add_friends_to_circle), Gravity.CENTER, 0, 0, this);
                    }
                }
                break;
        }
    }


    /*菜单弹出框控制*/
    private void showPopupMenu(ArrayList<String> menuList, int menuFLag) {
        LinearLayout popupLayout = (LinearLayout) findViewById(R.id.ll_popwindow);
        popupMenu = new ButtonListPopup(this, menuList);
        ButtonItemClickListener listener = null;
        // Flag 0 attaches the exit-circle handler and flag 1 the photo-source handler. Any other
        // flag leaves the listener null.
        if (menuFLag == 0) {
            listener = new CircleExitListener(this);
        } else if (menuFLag == 1) {
            listener = new PhotoSourceListener(this);
        }
        popupMenu.setOnButtonItemClickListener(listener);
        popupMenu.showAtLocation(popupLayout, Gravity.BOTTOM, 0, 0);
    }


    //拍照权限获取成功回调
    @PermissionGrant(2)
    public void onCameraPermissionGranted() {
        // Reached through the proxy for permission request 2. The camera writes straight to
        // tempUri and returns as activity request 1.
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent1, 1);
    }

    //拍照权限获取失败回调
    @PermissionDenied(2)
    public void onCameraPermissionDenied() {
        ToastUtils.showToast(CircleDataCardActivity.this.getResources().getString(R.string.granted_permission_denied), Gravity.CENTER, 0, 0, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1: the photo is already in the temp file, so the clipper gets the
                    // directory and temp name and is told to save as circle.jpg.
                    Intent intent2 = new Intent(CircleDataCardActivity.this, ClippingPageActivity.class);
                    intent2.putExtra("editType", "editCircleHeadPic");
                    intent2.putExtra("type", "takePicture");
                    intent2.putExtra("path", cacheDir);
                    intent2.putExtra("fileNameTmp", tempFileName);
                    intent2.putExtra("filename", "circle.jpg");
                    startActivityForResult(intent2, 3);
                    break;
                case 2:
                    Intent intent3 = new Intent(CircleDataCardActivity.this, ClippingPageActivity.class);
                    intent3.putExtra("editType", "editCircleHeadPic");
                    intent3.putExtra("type", "selectPicture");
                    // The picked file's path is read from data, so data must not be null for
                    // request 2.
                    intent3.putExtra("path", data.getStringExtra("path"));
                    startActivityForResult(intent3, 3);
                    break;
                case 3:
                    // Request 3 comes back from the clipper. The picture view is updated from
                    // disk, and action_group_changed is broadcast for any receiver tracking circle
                    // changes.
                    Bitmap bitmap = BitmapUtils.loadBitmap(StoragePaths.userPicDir + "user.jpg", this);
                    circlePicView.setImageBitmap(bitmap);
                    // 广播圈子信息已变更
                    BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
                    break;
                case 21:
                    // The new card name comes from the editor result's markName extra.
                    myCardNameView.setText(data.getStringExtra("markName"));
                    break;
                case 25:
                    loadCircle();
                    break;
            }
        }
    }

    /**
     * 创建群
     */

    private void createCircleOnServer(EMGroup group) {
        // Copies the name, description, member ids, group id and owner from the EMGroup into a
        // Circle, converts it to JSON through JsonUtils, and posts it, with the reply going to
        // CircleInfoListener.
        JSONObject params = null;
        try {
            Circle circle = new Circle();
            circle.setCircleName(group.getGroupName());
            circle.setCircleProfile(group.getDescription());
            // toArray fills an array sized to the member count, giving one user code per group
            // member.
            String[] members = new String[group.getMembers().size()];
            circle.setUserCodes(group.getMembers().toArray(members));
            circle.setHxCircleId(group.getGroupId());
            circle.setCircleOwner(group.getOwner());
            String jsonParams = JsonUtils.toJson(circle);
            params = new JSONObject(jsonParams);
        } catch (Exception e) {
            // If the conversion throws, the trace is printed and the post below still goes out
            // with params null.
            e.printStackTrace();
        }
        HttpUtils2.post("http://www.circle-server.example/api/app/home/PostQcCirleAdd", new CircleInfoListener(this), params);
    }

    @Override
    protected void onDestroy() {
        // Sets the static StoragePaths.multiSelect flag to true on each exit from this screen.
        StoragePaths.multiSelect = true;
        // Cancels each tag this activity queues requests under, so pending requests whose
        // listeners hold this activity are withdrawn before it goes away.
        mApplication.getInstance().cancelAll("bgImage");
        mApplication.getInstance().cancelAll("userInfo");
        mApplication.getInstance().cancelAll("groupMarkName");
        mApplication.getInstance().cancelAll("circleInfo");
        super.onDestroy();
    }

}
