/*
 * Shows the user's name and avatar in a header above a list backed by MyCreditAdapter, with a back
 * arrow that closes the screen.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

public class MyCreditActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        initHeader();
        ListView listView = (ListView) findViewById(R.id.lv_details);
        listView.setAdapter(new MyCreditAdapter(this));

    }

    private void initHeader() {
        // Both values come from the launching intent's extras userName and headPic. The avatar is
        // loaded from headPic through the image loader from HttpUtils2.
        String userName = getIntent().getStringExtra("userName");
        String headPic = getIntent().getStringExtra("headPic");
        TextView title = (TextView) findViewById(R.id.id_title);
        TextView userNameTV = (TextView) findViewById(R.id.tv_user_name);
        ImageView back = (ImageView) findViewById(R.id.id_back);
        ImageView ivRight = (ImageView) findViewById(R.id.id_img_right);
        NetworkCircleImageView avatar = (NetworkCircleImageView) findViewById(R.id.iv_user_image);
        title.setText(R.string.personal_list_item7);
        ivRight.setVisibility(View.GONE);
        userNameTV.setText(userName);
        avatar.setImageUrl(headPic, HttpUtils2.getImageLoader());
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so finishing is the one action
        // handled.
        switch (v.getId()) {
            case R.id.id_back:
                MyCreditActivity.this.finish();
                break;
        }
    }
}
