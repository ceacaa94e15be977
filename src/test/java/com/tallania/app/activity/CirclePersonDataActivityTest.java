/*
 * Exercises the person card end to end. A friend U1002 with a circle of their own is set up on
 * separate IM clients, and U1001 logs in. The card is then driven through the remark editor, the
 * circle list, the grouping screens, chat and delete. Each step is checked against the screen, the
 * server or the IM contacts. Last, a card opened for a stranger is checked for sending a friend
 * request that the other device accepts.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;
import com.tallania.app.database.EaseUserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CirclePersonDataActivityTest extends CircleTestCase {

    /** H5: a friend's card: remark, their circles, the grouping screens, chat, delete; a stranger's card: add friend. */
    @Test
    public void friendCardAndStrangerCard() throws Exception {
        // The friend is made from U1002's own client, so U1002 sends the request and U1001's
        // client accepts it.
        EMChatManager wang = device("U1002");
        befriend(wang, device("U1001"));
        // Makes a public circle owned by U1002 without approval, so it can later show up in the
        // card's circle list.
        circle(wang, "英语角2", false);
        logIn("13800000001", "123456");

        // the extras CircleFriendsFragment passes for a friend
        CirclePersonDataActivity card = Robolectric.buildActivity(CirclePersonDataActivity.class, new Intent()
                .putExtra("userCode", "U1002").putExtra("onlyPreview", false).putExtra("relation", true)
                .putExtra("groupName", "我的好友")).setup().get();
        // The card lays out nickname, code, signature, group, the created-circles row and a count
        // of 2, joined by "|" as texts() collects them. The seed circle plus 英语角2 gives that
        // count.
        waitShows(card.findViewById(R.id.person_data), "王芳\\|U1002\\|.*王老师的课代表\\|.*我的好友\\|我创建的圈子\\|2\\|.*");

        card.findViewById(R.id.rl_remark).performClick();
        // Reads the request the remark row started and builds the remark screen from that intent,
        // as if launched by it.
        ShadowActivity.IntentForResult remarkIntent = shadowOf(card).getNextStartedActivityForResult();
        CircleFriendRemarkActivity remark = Robolectric.buildActivity(CircleFriendRemarkActivity.class,
                remarkIntent.intent).setup().get();
        ((EditText) remark.findViewById(R.id.editText)).setText("小王同学");
        remark.findViewById(R.id.id_text_right).performClick();
        waitFinished(remark);
        // The new remark must already be on the server before the card is told about it.
        assertTrue(post("Getqc_friendsModelById?UserId=U1001&friendId=U1002", "").contains("小王同学"));
        // Hands the remark screen's result back to the card, which has to refresh remarkView from
        // it.
        shadowOf(card).receiveResult(remarkIntent.intent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("小王同学", card.remarkView.getText().toString());

        card.findViewById(R.id.rl_create_circle).performClick();
        waitShows(next(card, CircleSearchLocalActivity.class).findViewById(R.id.country_lvcountry), ".*英语角2.*");

        card.findViewById(R.id.rl_divide_group).performClick();
        CircleNewFriendHandleActivity handle = next(card, CircleNewFriendHandleActivity.class);
        handle.findViewById(R.id.rl_divide_group).performClick();
        CircleFriendDivideGroupActivity groups = next(handle, CircleFriendDivideGroupActivity.class);
        ListView groupList = (ListView) groups.findViewById(R.id.lv_myGroups);
        // Picking the first group must end the grouping screen at once.
        groupList.performItemClick(groupList.getChildAt(0), 0, 0);
        assertTrue(groups.isFinishing());

        card.findViewById(R.id.tv_action_left).performClick();
        next(card, ChatActivity.class);

        card.findViewById(R.id.tv_action_right).performClick();
        // Delete asks first; only the positive button removes the friend.
        confirmDialog();
        waitFinished(card);
        // After the delete, U1002 must be gone from both the IM contact list and the local user
        // table.
        assertFalse(EMChatManager.getInstance().getContactManager().getContactUserNames().contains("U1002"));
        assertNull(new EaseUserDao(card).getUser("U1002"));

        // a stranger, as the people search opens him
        CirclePersonDataActivity stranger = Robolectric.buildActivity(CirclePersonDataActivity.class,
                new Intent().putExtra("userCode", "U1003").putExtra("relation", false)).setup().get();
        // A stranger card is only checked for the nickname; nothing else of theirs is expected
        // before it.
        waitShows(stranger.findViewById(R.id.nickName), "赵强\\|");
        EMChatManager zhao = device("U1003");
        stranger.findViewById(R.id.tv_action_add_friend).performClick();
        waitFinished(stranger);
        // The add button only sends a request. U1003's client accepts it here, which is what puts
        // U1003 among the logged-in user's contacts.
        zhao.acceptInvitation("U1001");
        assertTrue(EMChatManager.getInstance().getContactManager().getContactUserNames().contains("U1003"));
    }
}
