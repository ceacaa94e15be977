/*
 * Drives the password login screen next to a main screen built beforehand. A wrong password must
 * leave the screen open, show the error toast and leave no IM user. The right password must finish
 * the screen and store the login fields. It must also sign in to the IM with the user code, save
 * the circle and friend prepared at the start, and swap the main screen's circle tab from the
 * login form to the circle list. A second test clicks each third-party button and expects the
 * authorisation-error toast every time.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.database.CircleDao;
import com.tallania.app.fragment.CircleFragment;
import com.tallania.app.fragment.LoginFragment;
import com.tallania.app.fragment.LoginFragmentTest;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    /** B1: a wrong password is refused; then the right one logs in to the IM, saves the circles and friends and the login, and the tabs follow. */
    @Test
    public void logInSavesTheAccountAndRefreshesTheTabs() throws Exception {
        // The id this helper returns is the key the saved circle is later found by through
        // CircleDao.findCircle.
        String hxId = LoginFragmentTest.givenImCircleAndFriend("U1001", "U1002");
        // MainActivity is built before any login so the same instance can be checked for the tab
        // change afterwards, without rebuilding it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(500);
        // While logged out, the circle tab's container holds the login form.
        assertTrue(circleTabContent(main) instanceof LoginFragment);

        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "13800000001", "wrong");
        login.findViewById(R.id.tv_login).performClick();
        // The toast is checked through waitFor rather than once, so it may appear after the click
        // has returned.
        waitFor("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return login.getString(R.string.user_error).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login must change nothing: the screen stays open, the app is not logged in and
        // the IM has no current user.
        assertFalse(login.isFinishing());
        assertFalse(mApplication.getInstance().isLoggedIn());
        assertNull(EMChatManager.getInstance().getCurrentUser());

        type(login, "13800000001", "123456");
        login.findViewById(R.id.tv_login).performClick();
        // Finishing the login screen is taken as the sign that the whole login flow is done, so
        // the saved values can be checked after it.
        waitFor("the login to finish", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("13800000001", PreferenceUtils.get(login, "LoginName", ""));
        assertEquals("123456", PreferenceUtils.get(login, "Password", ""));
        // The saved UserCode and the IM user name are the user code, not the login name that was
        // typed.
        assertEquals("U1001", PreferenceUtils.get(login, "UserCode", ""));
        assertEquals("U1001", EMChatManager.getInstance().getCurrentUser());
        assertEquals("测试圈", new CircleDao(login).findCircle(hxId).getCircleName());
        // The friend is looked for by user name anywhere in the contact list, so its position does
        // not matter.
        boolean friendSaved = false;
        for (EaseUser user : ImHelper.getInstance().getContactList()) {
            friendSaved |= user.getUsername().equals("U1002");
        }
        assertTrue(friendSaved);
        // A short idle lets the main screen apply the login before its tab and name are checked.
        idleFor(300);
        assertTrue(circleTabContent(main) instanceof CircleFragment);
        TextView name = (TextView) main.findViewById(R.id.tv_personal_name);
        assertEquals(PreferenceUtils.get(login, "UserName", ""), name.getText().toString());
        // The name must also be non-empty, so an empty saved name shown as an empty label cannot
        // pass the equality above.
        assertTrue(name.getText().length() > 0);
    }

    /** B2: the Weibo, QQ and WeChat buttons end in the ShareSDK stand-in's outcome (a failed authorisation). */
    @Test
    public void thirdPartyLoginShowsTheOutcome() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] buttons = {R.id.im_sina_login, R.id.im_qq_login, R.id.im_wechat_login};
        for (int button : buttons) {
            // The toast record is cleared before each click, so one button's toast cannot satisfy
            // the next button's wait.
            ShadowToast.reset();
            login.findViewById(button).performClick();
            waitFor("the outcome", new Callable<Boolean>() {
                public Boolean call() {
                    return login.getString(R.string.auth_error).equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        // After all three buttons the screen is still open and no login has taken place.
        assertFalse(login.isFinishing());
        assertFalse(mApplication.getInstance().isLoggedIn());
    }

    /**
     * Text is set on the EditText inside each TextInputLayout, because the ids belong to the
     * layouts.
     */
    static void type(Activity activity, String name, String password) {
        ((TextInputLayout) activity.findViewById(R.id.et_loginName_textInput)).getEditText().setText(name);
        ((TextInputLayout) activity.findViewById(R.id.et_password_textInput)).getEditText().setText(password);
    }

    /**
     * Returns whatever fragment fills the circle tab's container; in these tests that is
     * LoginFragment when logged out and CircleFragment after login.
     */
    static Fragment circleTabContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_circle_container);
    }
}
