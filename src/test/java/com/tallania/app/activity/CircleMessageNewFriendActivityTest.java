package com.tallania.app.activity;

import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.R;
import com.tallania.app.database.EaseUserDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.*;

public class CircleMessageNewFriendActivityTest extends CircleTestCase {

    /** H4: agree a friend request, agree a circle application (member on IM and server), refuse a request (again after a failed refusal), clear. */
    @Test
    public void agreeRefuseAndClear() throws Exception {
        EMChatManager me = device("U1001");
        me.getContactManager().deleteContact("U1002");   // the seed's friends ask anew
        me.getContactManager().deleteContact("U1003");
        String circleId = circle(me, "我的数学圈", true);
        logIn("13800000001", "123456");
        EMChatManager wang = device("U1002");
        device("U1003").getContactManager().addContact("U1001", "交个朋友");
        wang.getGroupManager().applyJoinToGroup(circleId, "让我进圈");
        wang.getContactManager().addContact("U1001", "加个好友");

        CircleMessageNewFriendActivity screen = Robolectric.buildActivity(CircleMessageNewFriendActivity.class)
                .setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_message);
        waitShows(list, "(?=.*赵强\\|交个朋友)(?=.*王芳\\|让我进圈)(?=.*王芳\\|加个好友).*");

        row(list, "交个朋友").findViewById(R.id.tv_action_agree).performClick();
        idleFor(500);
        assertNotNull(new EaseUserDao(screen).getUser("U1003"));
        List<String> friends = EMChatManager.getInstance().getContactManager().getContactUserNames();
        assertTrue(friends.contains("U1003"));

        row(list, "让我进圈").findViewById(R.id.tv_action_agree).performClick();
        waitServer("Getqc_circle_userList?PageIndex=1&UserCode=U1002", circleId, true);
        assertTrue(EMGroupManager.getInstance().getGroupFromServer(circleId).getMembers().contains("U1002"));

        me.refuseInvitation("U1002");   // refused on another device first: here the refusal fails
        row(list, "加个好友").findViewById(R.id.tv_action_refuse).performClick();
        idleFor(300);
        assertFalse(texts(list).contains("已拒绝"));
        assertEquals(View.VISIBLE, row(list, "加个好友").findViewById(R.id.tv_action_refuse).getVisibility());
        wang.getContactManager().addContact("U1001", "加个好友");
        waitShows(list, "(.*加个好友.*){2}");
        row(list, "加个好友").findViewById(R.id.tv_action_refuse).performClick();
        idleFor(300);
        assertTrue(texts(list).contains("已拒绝"));
        assertFalse(EMChatManager.getInstance().getContactManager().getContactUserNames().contains("U1002"));

        screen.findViewById(R.id.id_img_right).performClick();
        clickPopupItem(0);
        idleFor(100);
        assertEquals("", texts(list));
        assertEquals(0, new com.tallania.app.database.CircleMessageDao(screen).getMessageCount());
    }
}
