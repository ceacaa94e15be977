/*
 * Form for setting or changing the pay password, with the account's login name shown at the top.
 * When the intent extra "score" equals "setpayword", the title and labels switch to set mode and
 * the old-password row is hidden. The submit listener works with two request methods:
 * updatePayPassword posts the login password and the new pay password, and modifyPayPassword posts
 * the login password with the old and new pay passwords. Each method turns its map into JSON,
 * shows a loading dialog and hands that dialog to its response callback.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class TransactionPassWordModifyActivity extends BaseActivity {
    private TextView accountNameView;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText surePasswordInput;
    private TextView titleView;
    private TextView payLoginLabel;
    private TextView newPasswordLabel;
    EditText loginPasswordInput;
    private LinearLayout loginPasswordLayout;
    private LinearLayout oldPasswordLayout;

    /**
     * The raw "score" intent extra; it is null when the caller passes none.
     */
    String actionType;

    /**
     * The four password strings are not read from the inputs here; they must be assigned before
     * either request method is called.
     */
    String oldPayPassword;
    String newPayPassword;

    String loginPassword;
    String payPassword;

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.acticity_password_modify);
        // The title bar must be set up first, because initViews writes titleView in set mode.
        this.initTitleBar();
        this.initViews();
    }

    private void initViews() {
        this.accountNameView = (TextView)this.findViewById(R.id.count_name);
        this.oldPasswordInput = (EditText)this.findViewById(R.id.id_oldPassword);
        // The hint tells the user the old pay password may be left empty.
        this.oldPasswordInput.setHint(this.getResources().getString(R.string.if_password_is_null_you_can_be_null));
        this.newPasswordInput = (EditText)this.findViewById(R.id.id_newPassword);
        this.surePasswordInput = (EditText)this.findViewById(R.id.id_surePassword);
        this.loginPasswordInput = (EditText)this.findViewById(R.id.id_loginPassword);
        (this.loginPasswordLayout = (LinearLayout)this.findViewById(R.id.ll_loginPassword)).setVisibility(View.VISIBLE);
        this.oldPasswordLayout = (LinearLayout)this.findViewById(R.id.oldpassword_ll);
        this.payLoginLabel = (TextView)this.findViewById(R.id.payloginpsd_tv);
        this.newPasswordLabel = (TextView)this.findViewById(R.id.newpassword_tv);
        this.accountNameView.setText(PreferenceUtils.get(this, "LoginName", "").toString());
        this.actionType = this.getIntent().getStringExtra("score");
        // Setting a pay password for the first time needs no old pay password
        if (this.actionType != null && this.actionType.equals("setpayword")) {
            this.titleView.setText(this.getResources().getString(R.string.setpaypassword));
            this.payLoginLabel.setText(this.getString(R.string.setpayloginpsd));
            this.newPasswordLabel.setText(this.getString(R.string.setpaypassword));
            this.oldPasswordLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        final ImageView imageView = (ImageView)this.findViewById(R.id.id_img_right);
        this.titleView = (TextView)this.findViewById(R.id.id_title);
        final ImageView imageView2 = (ImageView)this.findViewById(R.id.id_back);
        imageView.setVisibility(View.GONE);
        this.titleView.setText(this.getResources().getString(R.string.modifyPassword));
        imageView2.setOnClickListener(new TransactionPassWordBackClickListener(this));
        TextView textView = (TextView)this.findViewById(R.id.id_text_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(this.getResources().getString(R.string.Sure_yj));
        textView.setOnClickListener(new TransactionPassWordSubmitListener(this));
    }

    /**
     * Used in set mode: sends the login password and the new pay password under the keys
     * loginpassword and paypassword.
     */
    final void updatePayPassword(){
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userCode", (String) PreferenceUtils.get(this, "UserCode", ""));
        hashMap.put("loginpassword",loginPassword);
        hashMap.put("paypassword", payPassword) ;
        JSONObject jsonObject = null;
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        try {
            // If the conversion throws, the trace is printed and the post below is sent with a
            // null JSON body.
            jsonObject = new JSONObject(JsonUtils.toJson(hashMap));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        HttpUtils2.post("https://pay.lessonhub.example/api/home/Postpay_memberUpdate", new TransactionPassWordSetCallback(this, loadingDialog), jsonObject);

    }


    /**
     * Used in change mode: sends the login password under registPassword, plus oldPayPass and
     * newPayPass.
     */
    final void modifyPayPassword() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userCode", (String) PreferenceUtils.get(this, "UserCode", ""));
        hashMap.put("registPassword",loginPassword);
        hashMap.put("oldPayPass", oldPayPassword);
        hashMap.put("newPayPass", newPayPassword);
        JSONObject jsonObject = null;
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(hashMap));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        HttpUtils2.post("https://pay.lessonhub.example/api/home/PostPayModifyPass", new TransactionPassWordModifyCallback(this, loadingDialog), jsonObject);
    }
}
