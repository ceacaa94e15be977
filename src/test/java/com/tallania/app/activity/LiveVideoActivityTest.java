/*
 * Plays a live lesson and exercises its chat and danmaku. The test enters the lesson from its
 * course details, then joins the same hub channel as a second viewer through its own
 * HubConnection. It checks that messages travel both ways, that the chat rejoins after its
 * connection is stopped, and that the danmaku switch hides the overlay. The chat list and the
 * danmaku queue are read back through the helpers: chat walks the list adapter, and danmaku reads
 * private fields by reflection. While the chat runs, the choreographer is paused, so waitForChat's
 * looper steps decide when frames happen.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.bean.MessageItem;
import com.zsoft.signala.ConnectionBase;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubOnDataCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveVideoActivityTest extends AppTestCase {

    /** Another viewer of the same live lesson, on the SignalA stand-in's hub. */
    static final class Viewer extends HubOnDataCallback {
        /**
         * Index 2 of each message's arguments holds the text, the same position as in the test's
         * own Send calls.
         */
        final List<String> received = new ArrayList<String>();

        @Override
        public void OnReceived(JSONArray args) {
            received.add(args.optString(2));
        }
    }

    /**
     * Results of Invoke are ignored: the test checks each send by its effect on the chat.
     */
    static final class NoResult extends HubInvokeCallback {
        @Override
        public void OnResult(boolean succeeded, String response) {
        }

        @Override
        public void OnError(Exception ex) {
        }
    }

    static List<String> chat(LiveVideoActivity activity) {
        Adapter adapter = ((ListView) activity.chatView.findViewById(R.id.id_talkMsg)).getAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only MessageItem entries count, and any other adapter items are skipped.
            if (adapter.getItem(i) instanceof MessageItem) {
                texts.add(((MessageItem) adapter.getItem(i)).getMessage());
            }
        }
        return texts;
    }

    /** The texts waiting to scroll over the video (the danmaku stand-in keeps them until it draws). */
    static List<String> danmaku(LiveVideoActivity activity) throws Exception {
        // The danmaku view's private field "waiting" is read by reflection, so renaming it breaks
        // this helper with NoSuchFieldException.
        Field waiting = activity.danmakuView.getClass().getDeclaredField("waiting");
        waiting.setAccessible(true);
        List<String> texts = new ArrayList<String>();
        for (Object item : (Collection<?>) waiting.get(activity.danmakuView)) {
            // Each queued item keeps its text in a Layout stored in its "layout" field.
            Field layout = item.getClass().getDeclaredField("layout");
            layout.setAccessible(true);
            texts.add(((Layout) layout.get(item)).getText().toString());
        }
        return texts;
    }

    /** Waits for a chat text, running the looper (and its frames) in steps of 100 ms of the clock. */
    static void waitForChat(LiveVideoActivity activity, String text, int times) throws Exception {
        // The ten-second limit is wall-clock time, not the looper's clock, which idleFor moves on.
        long deadline = System.currentTimeMillis() + 10000;
        int n = 0;
        // The loop ends once the count equals times. An extra copy keeps it running until the
        // deadline, and the assertion then fails.
        while (n != times && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each pass counts the whole list again from zero.
            n = 0;
            for (String message : chat(activity)) {
                n += message.equals(text) ? 1 : 0;
            }
        }
        assertEquals("\"" + text + "\" in the chat", times, n);
    }

    /** D7: the lesson on air plays; its chat joins the lesson's channel, sends, receives, reconnects; danmaku. */
    @Test
    public void liveLessonPlaysWithChatAndDanmaku() throws Exception {
        logIn("13800000002", "654321");
        CourseDetailsActivity details = CourseDetailsActivityTest.open(CourseDetailsActivityTest.D01);
        CourseDetailsActivityTest.waitForLabel(details, R.string.enter_course);
        // The lesson row must be tapped before the enter button.
        HomeScreen.tapText(details.getWindow().getDecorView(), "第2讲 全等三角形的应用");
        details.findViewById(R.id.enter_class).performClick();
        CourseDetailsActivityTest.confirm();
        Intent intent = shadowOf(details).getNextStartedActivity();
        final LiveVideoActivity activity = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        // frames only as the clock moves (waitForChat moves it): the chat list's smooth scroll re-posts itself on
        // every frame, and a choreographer that advances the clock on each vsync may never let the looper rest
        ShadowChoreographer.setPaused(true);
        // The finally block unpauses the choreographer, so later tests do not inherit a paused
        // one.
        try {
            chatWithTheClass(activity);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    static void chatWithTheClass(LiveVideoActivity activity) throws Exception {
        // The connect message is the first sign that the chat joined the channel.
        waitForChat(activity, "成功连接通讯服务器...", 1);
        assertEquals("第1讲 全等三角形的判定",
                ((TextView) activity.findViewById(R.id.mediacontroller_file_name)).getText().toString());
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_dialoag).getVisibility());

        // The second connection joins with channel DT01 and user U1003, which the hub reads from
        // its headers.
        HubConnection other = new HubConnection("http://www.livechat.example/signalr/hubs", activity,
                new LongPollingTransport());
        IHubProxy proxy = other.CreateHubProxy("chatHub");
        other.getHeaders().put("channelId", "DT01");
        other.getHeaders().put("userId", "U1003");
        Viewer viewer = new Viewer();
        proxy.On("addNewMessageToPage", viewer);
        other.Start();
        // This viewer's arrival shows up in the lesson's chat as a greeting.
        waitForChat(activity, "大家好，我是U1003", 1);
        // The arguments are channel, user and text, then two flags.
        proxy.Invoke("Send", Arrays.asList("DT01", "U1003", "老师好", "False", "1"), new NoResult());
        waitForChat(activity, "老师好", 1);

        ((EditText) activity.findViewById(R.id.et_input)).setText("同学们好");
        activity.findViewById(R.id.btn_send).performClick();
        waitForChat(activity, "同学们好", 1);
        // The lesson's own message reached the other viewer, so sending goes over the hub.
        assertTrue(viewer.received.contains("同学们好"));
        // All three messages are queued for the danmaku in the order they arrived.
        assertEquals(Arrays.asList("大家好，我是U1003", "老师好", "同学们好"), danmaku(activity));

        // the chat connection drops: the view joins the channel again and goes on receiving
        Field connection = activity.chatView.getClass().getDeclaredField("hubConnection");
        connection.setAccessible(true);
        ((ConnectionBase) connection.get(activity.chatView)).Stop();
        waitForChat(activity, "成功连接通讯服务器...", 2);
        proxy.Invoke("Send", Arrays.asList("DT01", "U1003", "又连上了", "False", "1"), new NoResult());
        waitForChat(activity, "又连上了", 1);
        other.Stop();
        // danmaku off: a message still goes to the chat but not over the video (sending shows it at once)
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        // Switching danmaku off makes the view INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.danmakuView.getVisibility());
        ((EditText) activity.findViewById(R.id.et_input)).setText("弹幕关了");
        activity.findViewById(R.id.btn_send).performClick();
        assertTrue(chat(activity).contains("弹幕关了"));
        // The new message is left out of the danmaku queue while the switch is off.
        assertFalse(danmaku(activity).contains("弹幕关了"));
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        // Switching it back on shows the view again.
        assertEquals(View.VISIBLE, activity.danmakuView.getVisibility());
    }
}
