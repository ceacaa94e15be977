/*
 * Exercises the circle card screen from two sides: as a joiner of another user's open circle, and
 * as the owner of one's own. Each test sets up its circles through other clients before logging
 * in. It opens the card with open(), which waits until the circle and its members have loaded.
 * Screens that the card starts for a result are built by hand from the recorded intent, and their
 * results are passed back with receiveResult. Outcomes are checked on the card, on the IM group
 * and in the server's answers.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CircleDataCardActivityTest extends CircleTestCase {

    /** H6: another's open circle: join, circle chat and its settings, my card name, members, exit. */
    @Test
    public void joinChatRenameAndExit() throws Exception {
        EMChatManager wang = device("U1002");
        // false gives an open circle, which the chat button joins directly; the closed circle in
        // the second test is only applied to.
        String circleId = circle(wang, "英语角2", false);
        logIn("13800000001", "123456");

        CircleDataCardActivity card = open(circleId);
        TextView chat = (TextView) card.findViewById(R.id.tv_chat);
        // Before joining, the button reads 申请加入 (apply to join); after joining, 进入聊天 (enter chat).
        assertEquals("申请加入", chat.getText().toString());
        chat.performClick();
        // Waits until the server's circle list for U1001 contains the circle id, i.e. the join has
        // reached the server.
        waitServer("Getqc_circle_userList?PageIndex=1&UserCode=U1001", circleId, true);
        assertEquals("进入聊天", chat.getText().toString());
        assertTrue(EMGroupManager.getInstance().getGroupFromServer(circleId).getMembers().contains("U1001"));

        chat.performClick();
        ChatActivity chatScreen = next(card, ChatActivity.class);
        ((EditText) chatScreen.findViewById(R.id.id_inputContent)).setText("大家好");
        chatScreen.findViewById(R.id.id_send).performClick();
        // Circle messages go to the group conversation keyed by the circle id, where the owner's
        // client sees them.
        assertEquals("txt:\"大家好\"", wang.getConversation(circleId).getLastMessage().getBody().toString());
        chatScreen.findViewById(R.id.id_chatSetting).performClick();
        // Settings opened from a circle chat carry the circle id under "circleId".
        assertEquals(circleId, shadowOf(chatScreen).getNextStartedActivityForResult().intent.getStringExtra("circleId"));

        card.findViewById(R.id.ll_my_name).performClick();
        ShadowActivity.IntentForResult rename = shadowOf(card).getNextStartedActivityForResult();
        // Built from the intent the card recorded, so the rename screen gets the same extras as a
        // real start.
        CircleFriendRemarkActivity remark = Robolectric.buildActivity(CircleFriendRemarkActivity.class,
                rename.intent).setup().get();
        ((EditText) remark.findViewById(R.id.editText)).setText("小李");
        remark.findViewById(R.id.id_text_right).performClick();
        waitFinished(remark);
        // Feeding the rename screen's own result intent back runs the card's result handling with
        // the name just entered.
        shadowOf(card).receiveResult(rename.intent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("小李", card.myCardNameView.getText().toString());
        // A newly opened card shows the name too, so it was stored and not only shown.
        assertEquals("小李", open(circleId).myCardNameView.getText().toString());

        card.findViewById(R.id.ll_circle_member).performClick();
        // The member list is expected to include the circle's owner.
        waitShows(next(card, CircleSearchLocalActivity.class).findViewById(R.id.country_lvcountry), ".*王芳.*");

        card.findViewById(R.id.iv_expend).performClick();
        // Popup item 0 exits the joined circle here and dissolves the owner's circle below;
        // confirmDialog accepts the question.
        clickPopupItem(0);
        confirmDialog();
        waitServer("Getqc_circle_userList?PageIndex=1&UserCode=U1001", circleId, false);
        // Leaving finishes the card, and the group's members no longer include U1001.
        assertTrue(card.isFinishing());
        assertFalse(EMGroupManager.getInstance().getGroupFromServer(circleId).getMembers().contains("U1001"));
    }

    /** H6: my own circle: add a friend as member, change its picture, dissolve it; another's closed circle: apply. */
    @Test
    public void ownerAddsMemberChangesPictureDissolves() throws Exception {
        EMChatManager me = device("U1001");
        EMChatManager wang = device("U1002");
        befriend(wang, me);
        String circleId = circle(me, "我的数学圈", false);
        // true makes the closed circle that is applied to at the end.
        String closedId = circle(wang, "英语角2", true);
        logIn("13800000001", "123456");
        CircleDataCardActivity card = open(circleId);

        card.findViewById(R.id.iv_member_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(card).getNextStartedActivityForResult();
        CircleMemberAddActivity picker = Robolectric.buildActivity(CircleMemberAddActivity.class, add.intent)
                .setup().get();
        pick(picker, "王芳");
        picker.findViewById(R.id.id_text_right).performClick();
        // Waits until U1002's circle list on the server includes the circle, then for the picker
        // to close.
        waitServer("Getqc_circle_userList?PageIndex=1&UserCode=U1002", circleId, true);
        waitFinished(picker);
        assertTrue(EMGroupManager.getInstance().getGroupFromServer(circleId).getMembers().contains("U1002"));

        card.findViewById(R.id.iv_circle_pic).performClick();
        // Item 1 of the picture popup opens the album; the picked file comes back under "path",
        // and the card then opens the clipping screen.
        clickPopupItem(1);
        ShadowActivity.IntentForResult album = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(SelectImagesFromLocalActivity.class.getName(), album.intent.getComponent().getClassName());
        shadowOf(card).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", ChatActivityTest.png("circle.png").getPath()));
        ClippingPageActivity clip = next(card, ClippingPageActivity.class);
        clip.findViewById(R.id.id_text_right).performClick();
        waitFinished(clip);
        // After the crop is confirmed, the circle record must hold a non-empty CircleImage.
        String picture = post("Getqc_circleModelByHxId?infoId=" + circleId, "");
        assertTrue(picture, picture.matches(".*\"CircleImage\":\"[^\"]+\".*"));

        card.findViewById(R.id.iv_expend).performClick();
        clickPopupItem(0);
        confirmDialog();
        // After dissolving, the circle lookup answers with 不存在 (does not exist), and the group is
        // also gone on the other member's client.
        waitServer("Getqc_circleModelByHxId?infoId=" + circleId, "不存在", true);
        assertTrue(card.isFinishing());
        assertNull(wang.getGroupManager().getGroup(circleId));

        open(closedId).findViewById(R.id.tv_chat).performClick();
        idleFor(300);
        // Applying to a closed circle only sends a request, so the toast 发送成功 (sent) is the
        // visible result.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the friend in CircleMemberAddActivity. */
    static void pick(CircleMemberAddActivity picker, String name) throws Exception {
        final ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.my_friend);
        // The friend groups load asynchronously, so the test waits for them before expanding the
        // first one.
        waitFor("the friends", new Callable<Boolean>() {
            public Boolean call() {
                return list.getExpandableListAdapter().getGroupCount() > 0;
            }
        });
        // row() can only find the friend once the group is expanded and laid out; the checkbox is
        // then ticked directly.
        list.expandGroup(0);
        idleFor(100);
        ((CheckBox) row(list, name).findViewById(R.id.iv_checked)).setChecked(true);
    }

    /** Opens the card as the circle lists and the search open it, and waits until it shows the circle. */
    static CircleDataCardActivity open(String circleId) throws Exception {
        final CircleDataCardActivity card = Robolectric.buildActivity(CircleDataCardActivity.class,
                new Intent().putExtra("circleId", circleId)).setup().get();
        waitFor("the circle's card", new Callable<Boolean>() {
            public Boolean call() {
                // Both the circle and a non-empty member list must be in before the card counts as
                // shown.
                return card.myCircle != null && card.members.size() > 0;
            }
        });
        return card;
    }
}
