package com.tallania.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.utils.EncryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM stand-in starts from the backend's seed: its users are IM users whose password the app's first
 * createAccountOnServer sets, its circles (hx1001-hx1004) are groups, its friendships contacts. Further friends and
 * circles are made as the app makes them on a device (an account per UserCode with LoginActivity's password; a
 * circle = EaseMob group + PostQcCirleAdd).
 */
public abstract class CircleTestCase extends AppTestCase {

    /**
     * Shared by every device call; an IM error is rethrown with the server's message, so it cannot
     * pass unnoticed.
     */
    static final EMCallBack CALLBACK = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String message) {
            throw new IllegalStateException(message);
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** The app's local broadcasts are statics: screens of earlier tests would still receive this test's. */

    /** Another device logged in on IM as the user. */
    public static EMChatManager device(String userCode) throws Exception {
        // The password is derived from the user code as LoginActivity does, so the app and these
        // devices log in as the same account.
        String password = EncryptUtils.encrypt("PASSWORD_SALT_PLACEHOLDER" + userCode);
        EMChatManager client = EMChatManager.createClient();
        try {
            // Creating the account is expected to fail on every later call for the same user; that
            // failure is accepted.
            client.createAccountOnServer(userCode, password);
        } catch (EaseMobException e) {
            // Only error -1015 is tolerated; any other creation error fails the test before login.
            assertEquals(-1015, e.getErrorCode());
        }
        client.login(userCode, password, CALLBACK);
        return client;
    }

    /** Makes the two accounts friends: a asks, b agrees. */
    public static void befriend(EMChatManager a, EMChatManager b) throws Exception {
        // The request reason is left empty.
        a.getContactManager().addContact(b.getCurrentUser(), "");
        b.acceptInvitation(a.getCurrentUser());
    }

    /** A public circle made by the owner's device, known to the server. */
    public static String circle(EMChatManager owner, String name, boolean approval, String... members) throws Exception {
        // The owner's device makes the IM group first, because the server record needs its group
        // id.
        EMGroup group = owner.getGroupManager().createPublicGroup(name, name + "简介", members, approval);
        JSONObject circle = new JSONObject().put("CircleName", name).put("CircleProfile", name + "简介")
                .put("HxCircleId", group.getGroupId()).put("CircleOwner", owner.getCurrentUser())
                .put("UserCodes", new JSONArray(members));
        // The server's message must be exactly "创建成功", or the circle would exist on IM only.
        assertEquals("创建成功", new JSONObject(post("PostQcCirleAdd", circle.toString())).getString("message"));
        // The IM group id is returned, which is what the cards' circleId is compared to.
        return group.getGroupId();
    }

    static void sendText(EMChatManager from, String to, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        // The recipient is a user name for a chat, or a group id for a circle chat.
        message.setReceipt(to);
        from.sendMessage(message, CALLBACK);
    }

    /** The server's answer to an api/app/home/ path. */
    public static String post(String path, String json) throws Exception {
        // The path may carry its own query string, as the callers pass it.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/api/app/home/" + path)
                .openConnection();
        // With output enabled, even an empty body is sent as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        // The "\\A" delimiter reads the whole answer as one token; an empty answer makes next()
        // throw.
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return text;
    }

    /** Waits until the server's answer to the path contains the text, or no longer does. */
    static void waitServer(final String path, final String text, final boolean contains) throws Exception {
        // The label only names the wait in its failure message.
        waitFor(path + (contains ? " with " : " without ") + text, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // One check serves both directions: it passes when containment equals the wanted
                // flag.
                return post(path, "").contains(text) == contains;
            }
        });
    }

    /** Waits until what the view shows matches the pattern. */
    public static void waitShows(final View view, final String regex) throws Exception {
        waitFor(regex, new Callable<Boolean>() {
            public Boolean call() {
                // matches needs the whole joined text to fit, so patterns must allow for the text
                // before and after.
                return texts(view).matches(regex);
            }
        });
    }

    static void waitFinished(final Activity activity) throws Exception {
        waitFor(activity + " to finish", new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Builds the activity the given one started last (it must have started one). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the recorded intent: calling this twice for one start finds nothing the second
        // time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        // A start of the wrong screen fails here, not as a later cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickPopupItem(int position) {
        ListView buttons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_button);
        // The position is passed as the row id too.
        buttons.performItemClick(buttons.getChildAt(position), position, position);
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of the list showing the text. */
    static View row(ListView list, String text) {
        // Only rows that are laid out are searched; rows scrolled off are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the row showing the text in the innermost list under the view. */
    public static void tap(View view, String text) {
        if (!tapIn(view, text)) {
            throw new AssertionError("no row " + text + " in " + texts(view));
        }
    }

    private static boolean tapIn(View view, String text) {
        // Children are searched first, so a list inside a list is tapped before the outer one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    // Child indexes count from the first visible row, so the adapter position is
                    // offset by it.
                    int position = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
        }
        return false;
    }

    /** Every text shown under the view, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text, the last included, is followed by "|", so a name can be matched whole as
            // "name|".
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
