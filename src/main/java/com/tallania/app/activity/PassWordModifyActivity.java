/*
 * Password change screen: it shows the stored login name, holds the old, new and confirm password
 * fields, and puts a confirm text button in the title bar. The confirm button and the back arrow
 * get listener objects built with this activity. postModifyPassword shows a loading dialog,
 * converts a MyUser to a JSONObject and posts it. The user and the dialog are handed to a response
 * callback object.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.MyUser;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONObject;

public class PassWordModifyActivity extends BaseActivity {
//修改密码

    private TextView loginNameView;

    /**
     * Package-visible, so listener classes in this package that hold the activity can read the
     * three inputs.
     */
    EditText oldPasswordEdit,newPasswordEdit,surePasswordEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_password_modify);
        initTitleBar();
        initViews();
    }


    /**
     * 控件设置
     */
    private void initViews(){

        loginNameView = (TextView)this.findViewById(R.id.count_name);

        oldPasswordEdit = (EditText)this.findViewById(R.id.id_oldPassword);
        newPasswordEdit = (EditText)this.findViewById(R.id.id_newPassword);
        surePasswordEdit = (EditText)this.findViewById(R.id.id_surePassword);
        // PreferenceUtils.get returns an object, hence toString(); with no saved name the label
        // shows the default empty string.
        String loginName = PreferenceUtils.get(this, "LoginName", "").toString();

        loginNameView.setText(loginName);
    }


    /**
     * 初始话顶部标题
     */
    private void initTitleBar(){
        ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
        TextView titleContent = (TextView) findViewById(R.id.id_title);
        ImageView backImage = (ImageView) findViewById(R.id.id_back);
        // The shared title layout has an image slot on the right; it is hidden so that the text
        // confirm button takes its place.
        rightImage.setVisibility(View.GONE);
        titleContent.setText(getResources().getString(R.string.modifyPassword));
        backImage.setOnClickListener(new PassWordModifyBackListener(this));

        TextView rightText = (TextView) findViewById(R.id.id_text_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.Sure_yj));
        rightText.setOnClickListener(new PassWordModifySubmitListener(this));
    }



    /**
     * Called with the user to send. If the JSON conversion throws, the stack trace is printed,
     * json stays null, and that null is still passed to the post.
     */
    void postModifyPassword(MyUser myUser) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        JSONObject json = null;
        try {
            // The bean goes through JsonUtils to a string first, then into JSONObject, because
            // HttpUtils2.post receives a JSON object here.
            json = new JSONObject(JsonUtils.toJson(myUser));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils2.post("http://www.exam-portal.example/api/app/home/PostEditUserPass" , new PassWordModifyResponseCallback(this,myUser,loadingDialog), json);
    }

}
