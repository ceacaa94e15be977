/*
 * One test creates a circle through the UI, then checks it on the IM side, in the server's search
 * and on the circle tab of both the creator and the picked friend. The create screen checks the
 * name, starts the friend picker for a result, gets that result back by hand, then makes the group
 * and finishes. row, texts, post and waitFinished are inherited from CircleTestCase or its
 * parents.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.R;
import com.tallania.app.bean.CircleFriends;
import com.tallania.app.fragment.CircleFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CreateCircleActivityTest extends CircleTestCase {

    /**
     * H7: an empty name is refused; a private circle (the default: no invites by members) with a seed friend picked
     * (who has not logged in yet) is made on IM and server, and the friend sees it after logging in.
     */
    @Test
    public void createPrivateCircleWithFriend() throws Exception {
        logIn("13800000001", "123456");
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class).setup().get();

        // The right title button submits; with an empty name it only shows a toast and starts no
        // picker.
        create.findViewById(R.id.id_text_right).performClick();
        assertEquals("圈子名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivityForResult());

        ((EditText) create.findViewById(R.id.circleName)).setText("周末读书会");
        ((EditText) create.findViewById(R.id.circleProfile)).setText("一起读书");
        // The counters show length over limit: the five-character name of 20, and the
        // four-character profile of 100.
        assertEquals("5/20", ((TextView) create.findViewById(R.id.tv_circleName_count)).getText().toString());
        assertEquals("4/100", ((TextView) create.findViewById(R.id.tv_profile_count)).getText().toString());
        create.findViewById(R.id.id_text_right).performClick();
        // With a name, submitting starts the friend picker for a result, and the picker is built
        // from that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        CircleMemberAddActivity picker = Robolectric.buildActivity(CircleMemberAddActivity.class, pick.intent)
                .setup().get();
        CircleDataCardActivityTest.pick(picker, "赵强");
        ExpandableListView friends = (ExpandableListView) picker.findViewById(R.id.my_friend);
        ExpandableListAdapter rows = friends.getExpandableListAdapter();
        View row = row(friends, "赵强");   // the ticked row shown again for the other friend, then for 赵强
        // The test does not assume the order of the two friends in group 0: zhao is the index of
        // 赵强, and 1 - zhao is the other friend.
        int zhao = "赵强".equals(((CircleFriends) rows.getChild(0, 0)).getNikeName()) ? 0 : 1;
        // The same view is passed as convertView for both children, so a recycled row must not
        // keep a stale tick.
        assertFalse(((CheckBox) rows.getChildView(0, 1 - zhao, false, row, friends).findViewById(R.id.iv_checked)).isChecked());
        assertTrue(((CheckBox) rows.getChildView(0, zhao, false, row, friends).findViewById(R.id.iv_checked)).isChecked());
        picker.findViewById(R.id.id_text_right).performClick();
        // The picker's result goes back to the create screen under the request's intent; the
        // screen then makes the group and finishes.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFinished(create);

        // The newest group is last, so it is the one just made; U1003 is the picked friend.
        List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();   // the seed's circles first
        EMGroup group = groups.get(groups.size() - 1);
        assertEquals("周末读书会", group.getGroupName());
        assertFalse(group.isPublic());
        assertFalse(group.isAllowInvites());
        assertTrue(group.getMembers().contains("U1003"));
        // The server's circle search for the URL-encoded keyword must find the new group id.
        assertTrue(post("GetQcCirleList?PageIndex=1&keyStr=" + java.net.URLEncoder.encode("读书", "UTF-8"), "").contains(group.getGroupId()));
        ExpandableListView[] lists = CircleFragmentTest.showCircleTab(
                Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(texts(lists[0]), texts(lists[0]).matches(".*我创建的圈子.*周末读书会.*我加入的圈子.*"));
        // The friend, logging in afterwards, sees the circle under the joined section rather than
        // the created one.
        logIn("13800000003", "123456");
        lists = CircleFragmentTest.showCircleTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(texts(lists[0]), texts(lists[0]).matches(".*我加入的圈子.*周末读书会.*"));
    }
}
