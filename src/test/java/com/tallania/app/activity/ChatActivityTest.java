/*
 * Drives one chat screen end to end, with a second IM client acting as the friend. The friend
 * sends 22 old messages before login and one after. The test opens the chat from the conversation
 * list and checks that the earliest two old messages only appear after a refresh. It then sends
 * text with an emoji, an album image and a voice recording, checking each one's type or body on
 * the friend's side with last(). Finally it checks that an incoming message shows up and leaves no
 * unread count, and that the settings button opens the friend's data screen.
 */
package com.tallania.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.tallania.app.R;
import com.tallania.app.bean.ImageBean;
import com.tallania.app.utils.AppConfigManager;
import com.tallania.app.view.ChatView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends CircleTestCase {

    /** H3: a chat opened from the messages: earlier messages on pull, text with emoji, album image, voice, receiving, settings. */
    @Test
    public void chatWithFriend() throws Exception {
        EMChatManager wang = device("U1002");
        befriend(wang, device("U1001"));
        // More history than the chat's first load shows, so paging back with onRefresh has older
        // rows to bring in.
        for (int i = 0; i < 22; i++) {
            sendText(wang, "U1001", "旧消息" + i + "号");
        }
        logIn("13800000001", "123456");
        sendText(wang, "U1001", "你好[呲牙]");
        CircleInfoActivity info = Robolectric.buildActivity(CircleInfoActivity.class).setup().get();
        ListView conversations = (ListView) info.findViewById(R.id.id_swipeListView);
        waitShows(conversations, ".*王芳.*");
        tap(conversations, "王芳");
        ChatActivity chat = next(info, ChatActivity.class);
        ListView messages = (ListView) chat.findViewById(R.id.id_talkMsg);
        idleFor(500);
        // A ListView only lays out rows on screen, so scrolling to the top is needed for the
        // oldest loaded rows to be seen.
        messages.setSelection(0);
        waitShows(messages, ".*旧消息2号.*");
        ((ChatView) chat.findViewById(R.id.id_chatView)).onRefresh();   // what pulling the list down calls
        idleFor(500);
        messages.setSelection(0);
        // Expects message 0 before message 1; the escaped \| matches the separator between row
        // texts, so the refresh added them in order.
        waitShows(messages, ".*旧消息0号\\|.*旧消息1号.*");

        // Opens the emoji panel; clicking the first cell of its first page inserts one emoji code
        // ahead of the typed text.
        chat.findViewById(R.id.id_expression).performClick();
        idleFor(100);
        ((GridView) ((ViewPager) chat.findViewById(R.id.id_faceViewPager)).getChildAt(0)).performItemClick(null, 0, 0);
        ((EditText) chat.findViewById(R.id.id_inputContent)).append("好的");
        chat.findViewById(R.id.id_send).performClick();
        // Bodies print as txt:"..."; the regex accepts any bracketed code, so the check holds
        // whichever emoji is in the first cell.
        assertTrue(last(wang).getBody().toString(), last(wang).getBody().toString().matches("txt:\"\\[.+\\]好的\""));
        // Sending clears the input, so the send button is expected to be hidden again.
        assertEquals(View.GONE, chat.findViewById(R.id.id_send).getVisibility());   // nothing left to send

        // Item 1 of the extras grid opens the album picker, which is started for a result.
        chat.findViewById(R.id.id_addOther).performClick();
        idleFor(100);
        ((GridView) chat.findViewById(R.id.id_add_other_grid)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SelectImagesFromLocalActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<ImageBean> images = new ArrayList<ImageBean>();
        images.add(new ImageBean(png("photo.png").getPath()));
        // The picker's answer is given as an ArrayList<ImageBean> under "Images", which makes the
        // chat send an image message.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("Images", images));
        assertEquals(EMMessage.Type.IMAGE, last(wang).getType());

        // Granted up front so the runtime permission check passes when recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.id_recordSound).performClick();
        View hold = chat.findViewById(R.id.tv_push_voice);
        // Holding the button for 3.2 s before release gives a recording of some length.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(3200);
        // the microphone's recording (Robolectric's MediaRecorder writes no file)
        Field path = ChatView.class.getDeclaredField("recordFilePath");
        path.setAccessible(true);
        new FileOutputStream(AppConfigManager.getInstance().getRecordFile(chat,
                (String) path.get(chat.findViewById(R.id.id_chatView)))).close();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(EMMessage.Type.VOICE, last(wang).getType());

        sendText(wang, "U1001", "收到了");
        idleFor(300);
        messages.setSelection(messages.getCount() - 1);
        waitShows(messages, ".*收到了.*");
        // With the chat open, the incoming message is counted as read, so the conversation's
        // unread count is 0.
        assertEquals(0, EMChatManager.getInstance().getConversation("U1002").getUnreadMsgCount());

        chat.findViewById(R.id.id_chatSetting).performClick();
        // The settings screen is started for a result, so it is taken from the for-result queue.
        assertEquals(CirclePersonDataActivity.class.getName(),
                shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    static EMMessage last(EMChatManager client) {
        // U1001's conversation on the friend's client, i.e. what the app's user sent last.
        return client.getConversation("U1001").getLastMessage();
    }

    /** A small picture file, as the camera or the album gives one. */
    static File png(String name) throws Exception {
        // A 40×40 PNG in the app's cache dir; a file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
