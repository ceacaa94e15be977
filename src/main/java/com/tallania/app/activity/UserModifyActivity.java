/*
 * Account screen showing the avatar, login name and nickname from saved preferences, with entry
 * points to edit each one. Tapping the avatar opens a dialog with three options. The camera path
 * writes userTemp.jpg into the user picture folder, and result 1 sends it to ClippingPageActivity.
 * The gallery path's result 2 sends the chosen file's path there instead. Result 3 then loads the
 * clipped user.jpg into the avatar. StoragePaths.multiSelect is set to false while this screen
 * exists and set back to true in onDestroy.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.utils.BitmapUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.NetworkCircleImageView;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;

public class UserModifyActivity extends BaseActivity implements View.OnClickListener {
    private NetworkCircleImageView avatarImage;

    private TextView accountNameView;

    private TextView nickNameView;

    private RelativeLayout nickNameItem;

    private RelativeLayout passwordItem;

    /**
     * Holds the folder first and is then reassigned to the camera output file; tempUri points at
     * that file.
     */
    File tempFile;

    Uri tempUri;

    /**
     * File names are added to this path by plain concatenation, so the path is expected to end
     * with a separator.
     */
    private static final String userDir = StoragePaths.userPicDir;

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_user_modify);

        backKeyIntercepted = true;
        StoragePaths.multiSelect = false;
        tempFile = new File(userDir);
        // Makes sure the folder exists before the camera is asked to write into it.
        if (!tempFile.exists()){
            com.tallania.app.utils.FileUtils.createDir(userDir);
        }
        tempFile = new File(userDir + "userTemp.jpg");
        tempUri = Uri.fromFile(tempFile);

        initTitleBar();
        this.initUserInfo();
    }

    private void initUserInfo() {
        avatarImage = (NetworkCircleImageView) findViewById(R.id.iv_user_image);
        accountNameView = (TextView) this.findViewById(R.id.count_name);
        nickNameView = (TextView) this.findViewById(R.id.nick_name);

        // The stored picture path is percent-encoded with Uri.encode before it is appended to the
        // server address.
        avatarImage.setImageUrl("http://www.lessonhub.example/" + Uri.encode((String) PreferenceUtils.get(this, "HeaderPic", "")), HttpUtils2.getImageLoader());
        avatarImage.setDefaultImageResId(R.drawable.personal_image_default);
        avatarImage.setErrorImageResId(R.drawable.personal_image_default);
        avatarImage.setOnClickListener(this);

        accountNameView.setText((String) PreferenceUtils.get(this, "LoginName", ""));
        nickNameView.setText((String) PreferenceUtils.get(this, "UserName", ""));

        nickNameItem = (RelativeLayout) this.findViewById(R.id.modify_nick_name);
        passwordItem = (RelativeLayout) this.findViewById(R.id.modify_password);
        passwordItem.setOnClickListener(this);
        nickNameItem.setOnClickListener(this);

    }

    private void initTitleBar() {
        final ImageView imageView = (ImageView) this.findViewById(R.id.id_img_right);
        final TextView textView = (TextView) this.findViewById(R.id.id_title);
        final ImageView imageView2 = (ImageView) this.findViewById(R.id.id_back);
        imageView.setVisibility(View.GONE);
        textView.setText(this.getResources().getString(R.string.count_info));
        imageView2.setOnClickListener(new UserModifyCloseListener(this));
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_user_image:
                final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                final View inflate = LayoutInflater.from(this).inflate(R.layout.upload_user_pic, null);
                final TextView textView = (TextView)inflate.findViewById(R.id.Photograph);
                final TextView textView2 = (TextView)inflate.findViewById(R.id.selectImage_from_local);
                final TextView textView3 = (TextView)inflate.findViewById(R.id.dimiss_dialoag);
                alertDialogBuilder.setView(inflate);
                // The dialog is shown before the listener is built, so the single listener shared
                // by all three options holds the live dialog.
                final AlertDialog alertDialog = alertDialogBuilder.show();
                final UserModifyPhotoDialogListener l = new UserModifyPhotoDialogListener(this, alertDialog);
                textView.setOnClickListener(l);
                textView2.setOnClickListener(l);
                textView3.setOnClickListener(l);
                break;
            case R.id.modify_nick_name:
                // Request code 5 is matched in onActivityResult to refresh the nickname.
                startActivityForResult(new Intent(this, NickNameModifyActivity.class), 5);
                break;
            case R.id.modify_password:
                startActivityWithBundle(this, PassWordModifyActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 2 here is the permission request code linked by the proxy; it is separate from
     * the activity result codes below.
     */
    @PermissionGrant(2)
    public void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera writes to tempUri, so result 1 below reads the file and not
        // the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, 1);
    }

    @PermissionDenied(2)
    public void onCameraPermissionDenied() {
        ToastUtils.showToast(getResources().getString(R.string.granted_permission_denied), Gravity.CENTER, 0, 0, this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled or failed returns are ignored in every case.
        if (resultCode != -1) return;
        Intent intent = null;
        switch (requestCode) {
            case 1:
                intent = new Intent(UserModifyActivity.this, ClippingPageActivity.class);
                intent.putExtra("editType", "editPersonalHeadPic");
                intent.putExtra("type", "takePicture");
                intent.putExtra("path", userDir);
                // These names must match the files used here: the camera wrote userTemp.jpg, and
                // case 3 loads user.jpg from the same folder.
                intent.putExtra("fileNameTmp", "userTemp.jpg");
                intent.putExtra("filename", "user.jpg");
                startActivityForResult(intent, 3);
                break;
            case 2:
                intent = new Intent(UserModifyActivity.this, ClippingPageActivity.class);
                intent.putExtra("editType", "editPersonalHeadPic");
                intent.putExtra("type", "selectPicture");
                // Result 2 needs an intent that carries a "path" extra naming the chosen picture.
                String path = data.getStringExtra("path");
                intent.putExtra("path", path);
                startActivityForResult(intent, 3);
                break;
            case 3:
                // Drop any pending network load so it doesn't overwrite the clipped picture
                if (avatarImage.getmImageContainer() != null) {
                    avatarImage.getmImageContainer().cancelRequest();
                }
                // StoragePaths.userPicDir is the same folder as userDir, so this reads the file
                // named "filename" in case 1.
                Bitmap bitmap = BitmapUtils.loadBitmap(StoragePaths.userPicDir + "user.jpg", this);
                avatarImage.setImageBitmap(bitmap);
                break;
            case 5:
                // Reads the nickname back from preferences instead of from the returned intent.
                nickNameView.setText((String) PreferenceUtils.get(UserModifyActivity.this, "UserName", ""));
                break;
            default:
                break;
        }
    }

    protected void onDestroy() {
        // Set back to true whatever value it had before this screen opened.
        StoragePaths.multiSelect = true;
        super.onDestroy();
    }
}
