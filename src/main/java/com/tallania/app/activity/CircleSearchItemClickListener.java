/*
 * Opens the matching detail screen when a row of CircleSearchLocalActivity's sorted list is
 * tapped. The intent's "type" extra picks the target. A friend opens CirclePersonDataActivity as a
 * known relation, and a circle opens CircleDataCardActivity by its id. A circle member is first
 * checked against the IM contact list by CircleSearchMemberCheckTask.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.bean.SortModel;

class CircleSearchItemClickListener implements AdapterView.OnItemClickListener {

    final CircleSearchLocalActivity activity;

    CircleSearchItemClickListener(CircleSearchLocalActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择联系人，打开圈子数据卡或用户信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        // Depending on this type, the tapped SortModel's keyId is read either as a user code or as
        // a circle id; any type not listed does nothing.
        String type = this.activity.getIntent().getStringExtra("type");
        switch (type) {
            case "friends":
                Bundle extras = new Bundle();
                extras.putParcelable("user", null);
                extras.putString("userCode", ((SortModel) this.activity.adapter
                        .getItem(position)).getKeyId());
                extras.putBoolean("onlyPreview", false);
                // Entries in the friends list are already contacts, so relation is set to true
                // without a lookup.
                extras.putBoolean("relation", true);
                extras.putString("groupName", ((SortModel) this.activity.adapter
                        .getItem(position)).getGroup());
                this.activity.startActivityWithBundle(this.activity, CirclePersonDataActivity.class,
                        extras);
                break;
            case "circles":
            // Created or joined circles open the same data card as circle-group entries.
            case "createdAndJoinedType":
                Bundle bundle = new Bundle();
                bundle.putString("circleId", ((SortModel) this.activity.adapter.getItem(position))
                        .getKeyId());
                this.activity.startActivityWithBundle(this.activity, CircleDataCardActivity.class
                        , bundle);
                break;
            case "memberscircles":
                // A member may or may not be a friend, so the contact check runs off the main
                // thread before the profile opens.
                new CircleSearchMemberCheckTask(this, position).execute();
                break;
        }
    }
}
