/*
 * Tests logging in from the circle tab against IM and backend state set up before the app starts.
 * givenImCircleAndFriend uses two separate IM clients to create the user's account and a friend's
 * account, and makes them contacts. It also creates a private group that the user owns, registers
 * that group as a circle on the backend by POST, then logs both clients out. The test first checks
 * that an empty password is refused, both as the field's error and as a toast, and that the user
 * stays logged out. After a valid login it waits until the tab's container holds a CircleFragment.
 * It then checks the saved login, the current IM user, the stored circle, the friend in the
 * contact list and the personal name shown.
 */
package com.tallania.app.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.database.CircleDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginFragmentTest extends AppTestCase {

    /**
     * B1 in the circle tab: an empty password is refused; then the login reaches the IM account the user already
     * has (made by an earlier login), saves circles, friends and the login, and the tab turns to the circles.
     */
    @Test
    public void logInFromTheCircleTab() throws Exception {
        // The IM and backend state must exist before MainActivity is built, because the login
        // reads it.
        String hxId = givenImCircleAndFriend("U1001", "U1002");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(500);
        final View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_circle_container).getView();
        TextInputLayout name = (TextInputLayout) tab.findViewById(R.id.et_loginName_textInput);
        TextInputLayout password = (TextInputLayout) tab.findViewById(R.id.et_password_textInput);
        name.getEditText().setText("13800000001");
        // Typing and then clearing gives the field a change to empty text, which makes the inline
        // error appear.
        password.getEditText().setText("1");
        password.getEditText().setText("");
        assertEquals(main.getString(R.string.password_canot_be_null), password.getError().toString());
        tab.findViewById(R.id.tv_login).performClick();
        assertEquals(main.getString(R.string.password_canot_be_null), ShadowToast.getTextOfLatestToast());
        // The refused login must not leave a logged-in session behind.
        assertFalse(mApplication.getInstance().isLoggedIn());

        password.getEditText().setText("123456");
        tab.findViewById(R.id.tv_login).performClick();
        // A successful login replaces the fragment in the circle container, so its type shows when
        // the login flow has finished.
        waitFor("the circles in the tab", new Callable<Boolean>() {
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.fragment_circle_container)
                        instanceof CircleFragment;
            }
        });
        assertEquals("13800000001", PreferenceUtils.get(main, "LoginName", ""));
        assertEquals("123456", PreferenceUtils.get(main, "Password", ""));
        assertEquals("U1001", EMChatManager.getInstance().getCurrentUser());
        assertEquals("测试圈", new CircleDao(main).findCircle(hxId).getCircleName());
        boolean friendSaved = false;
        for (EaseUser user : ImHelper.getInstance().getContactList()) {
            // The flag becomes true if any contact in the list is the friend; order does not
            // matter.
            friendSaved |= user.getUsername().equals("U1002");
        }
        assertTrue(friendSaved);
        // The personal name is filled in after the login settles, so the main looper runs a little
        // longer before it is read.
        idleFor(300);
        TextView personalName = (TextView) main.findViewById(R.id.tv_personal_name);
        assertEquals(PreferenceUtils.get(main, "UserName", ""), personalName.getText().toString());
    }

    /**
     * What the IM and the backend know before the login: the user's IM account (with the password the app gives it)
     * owning a circle registered on the backend, and a friend who accepted.
     */
    public static String givenImCircleAndFriend(String user, String friend) throws Exception {
        EMChatManager me = EMChatManager.createClient();
        // The account is created with this derived password so the app's own IM login, which uses
        // the password it gives the user, can sign in.
        String password = EncryptUtils.encrypt("PASSWORD_SALT_PLACEHOLDER" + user);
        me.createAccountOnServer(user, password);
        me.login(user, password, new NoCallBack());
        EMChatManager other = EMChatManager.createClient();
        other.createAccountOnServer(friend, "pwd");
        other.login(friend, "pwd", new NoCallBack());
        // The friend invites and the user accepts, which makes each one a contact of the other.
        other.getContactManager().addContact(user, "hi");
        me.acceptInvitation(friend);
        // The group id returned by the IM server becomes the circle's HxCircleId, the key later
        // used to find the stored circle.
        String hxId = me.getGroupManager().createPrivateGroup("测试圈", "", new String[0], true).getGroupId();
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://api.school-app.example/api/app/home/PostQcCirleAdd").openConnection();
        // setDoOutput makes this connection send a body, which HttpURLConnection sends as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(("{\"HxCircleId\":\"" + hxId + "\",\"CircleName\":\"测试圈\",\"CircleOwner\":\"" + user + "\"}")
                .getBytes("UTF-8"));
        out.close();
        // The backend must accept the circle; reading the response code completes the request, and
        // closing the stream releases the connection.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
        // Both clients log out so the app's login starts with no IM session already open.
        me.logout(false, new NoCallBack());
        other.logout(false, new NoCallBack());
        return hxId;
    }
}
