/*
 * Builds the settings screen: four preference-backed switches, rows that open other screens, a
 * download-path dialog, a cache-clear dialog and a logout action. Switch states are read from
 * PreferenceUtils when the screen is built and written back by onCheckedChanged, using the same
 * keys in both places. Three of those keys end with the saved user code, so they are per user; the
 * lesson-reminder key has no suffix and is shared by all users of the device. Logout first clears
 * the pending entries in MassiveProblemFragment.questionMaps, then shows a loading dialog while
 * the IM helper logs out.
 */
package com.tallania.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.AppUpdateUtils;
import com.tallania.app.utils.CacheUtil;
import com.tallania.app.utils.FileUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Read once in onCreate, with "default" when no user code is saved. Every per-user switch key
     * is built from it, so it must be set before initSettingItems runs.
     */
    private String userCode;
    TextView cacheSizeView;
    TextView logOffView;
    RadioGroup pathGroup;
    private RadioButton pathPhoneButton;
    private RadioButton pathSdButton;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_setting);
        this.userCode = com.tallania.app.utils.PreferenceUtils.get(this, "UserCode", "default").toString();
        this.initTitleBar();
        this.initSettingItems();
    }

    private void initTitleBar(){
        this.findViewById(R.id.id_back).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.id_title)).setText(this.getResources().getString(R.string.app_settings));
        this.findViewById(R.id.id_img_right).setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.id_text_right)).setVisibility(View.GONE);
    }

    private void initSettingItems() {
        final View feedbackRow = this.findViewById(R.id.rl_feedback);
        final View aboutUsRow = this.findViewById(R.id.rl_aboutUs);
        final View downloadPathRow = this.findViewById(R.id.rl_pathDownload);
        final View updateRow = this.findViewById(R.id.rl_update);
        final View cacheRow = this.findViewById(R.id.rl_cache);
        // Kept as a field because clearCache decides which dialog to show from the text this view
        // displays.
        this.cacheSizeView = (TextView)this.findViewById(R.id.tv_cacheSize);
        // If the size lookup throws, the stack trace is printed and the view keeps its layout
        // text, so the screen still opens.
        try {
            this.cacheSizeView.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final CheckBox playSwitch = (CheckBox)this.findViewById(R.id.cb_switch1);
        final CheckBox downloadSwitch = (CheckBox)this.findViewById(R.id.cb_switch2);
        final CheckBox lessonReminderSwitch = (CheckBox)this.findViewById(R.id.cb_switch3);
        final CheckBox messageSwitch = (CheckBox)this.findViewById(R.id.cb_switch4);
        feedbackRow.setOnClickListener(this);
        aboutUsRow.setOnClickListener(this);
        downloadPathRow.setOnClickListener(this);
        updateRow.setOnClickListener(this);
        cacheRow.setOnClickListener(this);
        // The switches are set before their listeners are attached, so these initial setChecked
        // calls do not run onCheckedChanged and do not write the values straight back.
        playSwitch.setChecked(this.readSwitch("play_switch" + this.userCode));
        downloadSwitch.setChecked(this.readSwitch("download_switch" + this.userCode));
        // This key has no user-code suffix, so all users on the device share one lesson-reminder
        // setting.
        lessonReminderSwitch.setChecked(this.readSwitch("warnlesson_switch"));
        messageSwitch.setChecked(this.readSwitch("message_switch" + this.userCode));
        playSwitch.setOnCheckedChangeListener(this);
        downloadSwitch.setOnCheckedChangeListener(this);
        lessonReminderSwitch.setOnCheckedChangeListener(this);
        messageSwitch.setOnCheckedChangeListener(this);
        (this.logOffView = (TextView)this.findViewById(R.id.logOff)).setOnClickListener(this);
        // Visibility is decided only here at creation, from the login state at that moment.
        if (mApplication.getInstance().isLoggedIn()) {
            this.logOffView.setVisibility(View.VISIBLE);
        }
        else {
            this.logOffView.setVisibility(View.GONE);
        }
    }

    /**
     * Keys that were never stored read as false, so a new user sees every switch off.
     */
    private boolean readSwitch(final String s) {
        return (Boolean)com.tallania.app.utils.PreferenceUtils.get(this, s, false);
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.id_back: {
                this.finish();
                break;
            }
            case R.id.rl_feedback: {
                this.startActivity(new Intent(this, FeedbackActivity.class));
                break;
            }
            case R.id.rl_aboutUs: {
                this.startActivity(new Intent(this, AboutUsActivity.class));
                break;
            }
            case R.id.rl_pathDownload: {
                this.showPathDialog();
                break;
            }
            case R.id.rl_update: {
                AppUpdateUtils.checkUpdate(true, this);
                break;
            }
            case R.id.rl_cache: {
                this.clearCache();
                break;
            }
            case R.id.logOff: {
                // Ask for confirmation while there are still pending questions
                if (MassiveProblemFragment.questionMaps.size() != 0) {
                    // The logout listener receives this activity; Cancel just closes the dialog
                    // and keeps the pending questions.
                    new android.support.v7.app.AlertDialog.Builder(this).setTitle(this.getString(R.string.prompt)).setMessage(this.getString(R.string.logout_confim)).setPositiveButton(this.getString(R.string.button_logout), new SettingLogoutListener(this)).setNegativeButton(this.getString(R.string.dl_cancel), null).show();
                    return;
                }
                this.logOut();
                break;
            }
            default: {}
        }
    }

    /**
     * Clears the shared question map before the IM logout starts. The loading dialog is shown here
     * and handed to LogoutCallback together with the activity.
     */
    final void logOut() {
        MassiveProblemFragment.questionMaps.clear();

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ImHelper.getInstance().logout(false, new LogoutCallback(this, loadingDialog));
    }

    private void clearCache() {
        AlertDialog.Builder alertDialog = null;
        // Chooses the dialog from the displayed size text. Only the exact text "0K" gives the
        // plain notice; any other text, including layout text left after a failed lookup, gives
        // the confirmation that runs CacheClearDialogListener.
        if ("0K".equals(cacheSizeView.getText().toString())) {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.there_is_no_data_cache);
            alertDialog.setNegativeButton(R.string.Sure_yj, null);
        } else {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.clear);
            alertDialog.setMessage(R.string.are_you_clear_cache);
            alertDialog.setPositiveButton(R.string.clean_cache, new CacheClearDialogListener(this));
            alertDialog.setNegativeButton(R.string.cancel_yj, null);
        }
        alertDialog.create();
        alertDialog.show();
    }

    private void showPathDialog() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_path_download, null);
        // The stored value is used directly as a radio button id in pathGroup.check; 0 is returned
        // when no path has been saved yet.
        final int intValue = (Integer)com.tallania.app.utils.PreferenceUtils.get(this, "path_id", 0);
        pathGroup = (RadioGroup)inflate.findViewById(R.id.radioGroup);
        pathPhoneButton = (RadioButton)inflate.findViewById(R.id.radioPathPhone);
        pathSdButton = (RadioButton)inflate.findViewById(R.id.radioPathSD);
        final View viewById = inflate.findViewById(R.id.pathLine);
        // The SD card option is only offered when more than one storage is available
        if (FileUtils.getStoragePaths(this).size() > 1) {
            viewById.setVisibility(View.VISIBLE);
            pathSdButton.setVisibility(View.VISIBLE);
            pathGroup.check(intValue);
            pathGroup.setOnCheckedChangeListener(new SettingRadioChangeListener(this));
        }
        alertDialogBuilder.setView(inflate);
        // OK has no listener and only closes the dialog; any change is handled by
        // SettingRadioChangeListener as soon as a button is picked.
        alertDialogBuilder.setPositiveButton(R.string.Sure_yj, null);
        // Cancel gets the id read before the dialog opened, which is the value a restore would
        // need.
        alertDialogBuilder.setNegativeButton(R.string.cancel_yj, new RadioRestoreListener(this, intValue));
        alertDialogBuilder.show();
    }

    /**
     * The keys here must match the ones read in initSettingItems. Each toggle is saved at once,
     * with no separate save step.
     */
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_switch1: {
                com.tallania.app.utils.PreferenceUtils.put(this, "play_switch" + this.userCode, Boolean.valueOf(b));
                break;
            }
            case R.id.cb_switch2: {
                com.tallania.app.utils.PreferenceUtils.put(this, "download_switch" + this.userCode, Boolean.valueOf(b));
                break;
            }
            case R.id.cb_switch3: {
                com.tallania.app.utils.PreferenceUtils.put(this, "warnlesson_switch", Boolean.valueOf(b));
                break;
            }
            case R.id.cb_switch4: {
                com.tallania.app.utils.PreferenceUtils.put(this, "message_switch" + this.userCode, Boolean.valueOf(b));
                break;
            }
            default: {
            }
        }
    }
}
