/*
 * Edits one name and posts it to the server. It saves a friend's remark name when the isFriend
 * extra is true, and otherwise the user's card name in a circle. onCreate reads the isFriend,
 * title, currentName and Id extras, then builds the title bar before the name field, because
 * initNameInput recolours the right button that the title bar creates. The right button's text
 * doubles as state: while it reads cancel_yj a tap closes the screen, otherwise a tap submits.
 * RemarkTextWatcher receives this activity so it can react to edits.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CircleFriend;
import com.tallania.app.bean.CircleGroup;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleFriendRemarkActivity extends BaseActivity implements View.OnClickListener {
    EditText nameEdit;
    TextView confirmButton;
    TextInputLayout nameInputLayout;
    int maxNameLength = 8;
    boolean isFriend = false;
    /**
     * Holds the Id extra: the friend's user code when isFriend is true, otherwise the circle code,
     * which is what the circle card screen sends.
     */
    String friendId;
    String currentName;
    private String titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_friend_remark);
        Bundle bundle = getIntent().getExtras();
        // Without extras, isFriend stays false, so a submit saves a circle card name with a null
        // id.
        if(bundle != null) {
            this.isFriend = bundle.getBoolean("isFriend");
            this.titleText = bundle.getString("title");
            this.currentName = bundle.getString("currentName");
            this.friendId = bundle.getString("Id");
        }
        this.initTitleBar();
        this.initNameInput();
    }

    private void initTitleBar() {
        ImageView backButton = (ImageView) findViewById(R.id.id_back);
        TextView titleView = (TextView) findViewById(R.id.id_title);
        // A null or empty title extra falls back to the default remark title.
        if(titleText != null && !titleText.equals("")) {
            titleView.setText(titleText);
        } else {
            titleView.setText(R.string.remark_title);
        }
        ImageView rightImgView = (ImageView)findViewById(R.id.id_img_right);
        rightImgView.setVisibility(View.GONE);
        confirmButton = (TextView)findViewById(R.id.id_text_right);
        confirmButton.setVisibility(View.VISIBLE);
        // The right button starts with the cancel label, so tapping it before any edit just closes
        // the screen.
        confirmButton.setText(R.string.cancel_yj);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void initNameInput() {
        nameInputLayout = (TextInputLayout)findViewById(R.id.til_markNameN);
        nameEdit = (EditText) findViewById(R.id.editText);
        if(currentName != null) {
            nameEdit.setText(currentName);
            // Places the cursor at the end of the prefilled name.
            nameEdit.setSelection(currentName.length());
        } else {
            // With no current name, the right button is greyed.
            confirmButton.setTextColor(getResources().getColor(R.color.light_gray));
        }
        nameEdit.addTextChangedListener(new RemarkTextWatcher(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_text_right:
                if(confirmButton.getText().equals(getString(R.string.cancel_yj))) {
                    finish();
                } else if(isFriend) {
                    submitFriendRemark();
                } else {
                    submitCircleCardName();
                }
                break;
        }
    }

    private void submitFriendRemark() {
        JSONObject params = null;
        try {
            CircleFriend friend = new CircleFriend();
            // The signed-in user's code comes from preferences with an empty default and is cast
            // to String.
            friend.setUserCode((String) PreferenceUtils.get(mApplication.getInstance(), "UserCode", ""));
            friend.setFriendUserCode(friendId);
            friend.setRemarkName(nameEdit.getText().toString());
            // The friend is converted through JsonUtils and then JSONObject. On JSONException,
            // params stays null and the post still runs.
            params = new JSONObject(JsonUtils.toJson(friend));
            LogUtils.log("updatePerson params-------", JsonUtils.toJson(friend));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils2.post("http://www.circle-server.example/api/app/home/Postqc_friendsUpdate", new RemarkFriendCallback(this), params);
    }

    private void submitCircleCardName() {
        JSONObject params = null;
        try {
            CircleGroup circleGroup = new CircleGroup();
            circleGroup.setUserCode((String) PreferenceUtils.get(mApplication.getInstance(), "UserCode", ""));
            // setCircleId receives friendId, which on this path holds the circle code.
            circleGroup.setCircleId(friendId);
            circleGroup.setCircleCardName(nameEdit.getText().toString());
            params = new JSONObject(JsonUtils.toJson(circleGroup));
            LogUtils.log("updateCircle params-------", JsonUtils.toJson(circleGroup));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils2.post("http://www.circle-server.example/api/app/home/PostUpdateCirleCardName", new RemarkCircleCallback(this), params);
    }
}
