/*
 * Shows a static about screen. onCreate sets the layout, then fills a title bar whose back arrow
 * closes the screen, and fills five text views with the version name, the app name and the
 * description strings. It extends AppCompatActivity directly, so none of BaseActivity's status-bar
 * wrapping, activity tracking or statistics hooks apply here.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.utils.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView appNameText, appDescriptionText, appDescriptionContentText, companyNameText, versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initTitleBar();
        initTexts();
    }

    /**
     * The view lookups depend on onCreate having already called setContentView; before that the
     * layout holds none of these IDs.
     */
    private void initTexts() {

        String appVersionName = AppUtils.getVersionName(this);
        String appName = getResources().getString(R.string.app_name);

        versionText = (TextView) findViewById(R.id.tv_version);
        appNameText = (TextView) findViewById(R.id.tv_appName);
        appDescriptionText = (TextView) findViewById(R.id.tv_appDescription);
        appDescriptionContentText = (TextView) findViewById(R.id.tv_appDescriptionContent);
        companyNameText = (TextView) findViewById(R.id.tv_companyName);

        versionText.setText(appVersionName);
        appNameText.setText(appName);
        // The description string is used as a format pattern, with the app name as its only
        // argument.
        appDescriptionText.setText(String.format(getResources().getString(R.string.app_description), appName));
        appDescriptionContentText.setText(R.string.app_description_content);
        companyNameText.setText(R.string.app_company);
    }

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.id_title);
        title.setText(R.string.setting_list_item5);

        ImageView imageView = (ImageView) findViewById(R.id.id_back);
        imageView.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.id_img_right);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Only the back arrow registers this listener, so any click that reaches here closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        this.finish();
    }
}
