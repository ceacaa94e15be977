/*
 * Builds the alphabetically sorted list behind CircleSearchLocalActivity from data passed in its
 * intent. doInBackground picks the intent extra by the type given to execute and converts friend
 * groups, circle groups, members or circles into SortModel items with the activity's
 * characterParser, storing them in sourceList. onPostExecute runs on the main thread: it sorts
 * that list with pinyinComparator, creates the adapter, and then attaches the text watcher. A
 * loading dialog covers the whole run.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.tallania.app.adpater.SortContactAdapter;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleCirclesGroup;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.bean.User;

import java.util.ArrayList;
import java.util.Collections;

class CircleSearchLocalLoadTask extends AsyncTask<String, Void, String> {

    final CircleSearchLocalActivity csActivity;

    CircleSearchLocalLoadTask(CircleSearchLocalActivity csActivity) {
        this.csActivity = csActivity;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown before the background work starts and dismissed at the end of
        // onPostExecute.
        this.csActivity.loadingDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // 判断是朋友选择还是圈子选择
        String type = params[0];
        // A type that matches no case leaves sourceList as it was.
        switch (type) {
            case "friends":
                ArrayList<CircleFriendsGroup> friends = this.csActivity.getIntent().getParcelableArrayListExtra("friends");
                this.csActivity.sourceList = CircleFriendsGroup.toChangeSortModel(friends,
                        this.csActivity.characterParser);
                break;
            case "circles":
                ArrayList<CircleCirclesGroup> circles = this.csActivity.getIntent().getParcelableArrayListExtra("circles");
                this.csActivity.sourceList = CircleCirclesGroup.toChangeSortModel(circles,
                        this.csActivity.characterParser);
                break;
            case "memberscircles":
                ArrayList<User> members = this.csActivity.getIntent().getParcelableArrayListExtra("members");
                this.csActivity.sourceList = User.toChangeSortModel(members, this.csActivity.characterParser);
                break;
            case "createdAndJoinedType":
                // This case reads the same "circles" extra as the circles case, but as plain
                // Circle objects, and passes the activity title into the conversion.
                ArrayList<Circle> circles1 = this.csActivity.getIntent().getParcelableArrayListExtra("circles");
                this.csActivity.sourceList = Circle.toChangeSortModel(circles1,
                        this.csActivity.characterParser, this.csActivity.title);
                break;
        }

        // Results travel through the shared sourceList field, not through this return value.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // 根据a-z进行排序源数据
        Collections.sort(this.csActivity.sourceList, this.csActivity.pinyinComparator);
        // Each run makes a new adapter over sourceList and points the list view at it.
        this.csActivity.adapter = new SortContactAdapter(this.csActivity,
                this.csActivity.sourceList);
        this.csActivity.listView.setAdapter(this.csActivity.adapter);

        // 根据输入框输入值的改变来过滤搜索
        this.csActivity.searchEdit.addTextChangedListener(
                new SearchTextWatcher(this));
        this.csActivity.loadingDialog.dismiss();
        super.onPostExecute(result);
    }


}
