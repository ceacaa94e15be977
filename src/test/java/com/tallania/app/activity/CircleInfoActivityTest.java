/*
 * Checks the conversation list with a friend's chat and a pending friend request from a third
 * user. Both rows show an unread count of 1, and a second message moves the friend's row to 2.
 * Pinning puts that row above the new-friends row, and deleting removes both the row and its
 * conversation. Tapping the new-friends item opens that screen.
 */
package com.tallania.app.activity;

import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class CircleInfoActivityTest extends CircleTestCase {

    /** H2: conversations with unread counts and the "new friends" item, refreshed on new messages; pin and delete. */
    @Test
    public void messagesListPinDeleteAndRefresh() throws Exception {
        EMChatManager wang = device("U1002");
        befriend(wang, device("U1001"));
        logIn("13800000001", "123456");
        sendText(wang, "U1001", "你好[呲牙]");
        device("U1003").getContactManager().addContact("U1001", "交个朋友");

        CircleInfoActivity info = Robolectric.buildActivity(CircleInfoActivity.class).setup().get();
        ListView list = (ListView) info.findViewById(R.id.id_swipeListView);
        // The escaped \| matches the separator between a row's texts, and " 1 " is the unread
        // badge.
        waitShows(list, ".*新的朋友\\|赵强请求加你为好友.* 1 .*王芳\\|你好\\[呲牙\\]\\|.* 1 .*");
        sendText(wang, "U1001", "在吗");
        waitShows(list, ".*王芳\\|在吗\\|.* 2 .*");
        idleFor(1000); // the reloads that the new message set off have ended

        row(list, "王芳").findViewById(R.id.id_putTop).performClick();
        idleFor(100);
        // The pinned conversation must come before the new-friends item in the joined texts.
        assertTrue(texts(list), texts(list).indexOf("王芳") < texts(list).indexOf("新的朋友"));
        row(list, "王芳").findViewById(R.id.id_delete).performClick();
        idleFor(100);
        assertFalse(texts(list).contains("王芳"));
        // Deleting removes the conversation itself, not only its row.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("U1002"));

        tap(list, "新的朋友");
        next(info, CircleMessageNewFriendActivity.class);
    }
}
