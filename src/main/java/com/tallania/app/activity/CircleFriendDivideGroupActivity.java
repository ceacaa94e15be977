/*
 * Lists the user's groups through CircleGroupAdapter and closes when a row is tapped or back is
 * pressed. Tapping a row makes its check mark visible and finishes at once. Nothing here records
 * which row was chosen or sets a result.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.R;

public class CircleFriendDivideGroupActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_friend_divide_group);
        initViews();
        ListView myGroups = (ListView)findViewById(R.id.lv_myGroups);
        myGroups.setOnItemClickListener(this);
        ListAdapter adapter = new CircleGroupAdapter(this);
        myGroups.setAdapter(adapter);
    }

    private void initViews() {
        TextView titleText = (TextView)findViewById(R.id.id_title);
        titleText.setText(R.string.circle_move_group);
        ImageView addButton = (ImageView)findViewById(R.id.id_img_right);
        // The title bar's right icon is hidden, so back and picking a row are the only ways out.
        addButton.setVisibility(View.GONE);
        ImageView completeButton = (ImageView)findViewById(R.id.id_back);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must contain iv_checked; otherwise this lookup returns null and the next
        // line cannot run.
        final View rightIconView = view.findViewById(R.id.iv_checked);
        rightIconView.setVisibility(View.VISIBLE);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
        }
    }
}
