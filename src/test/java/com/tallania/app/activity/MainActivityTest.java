/*
 * Starts the app the way a user does, from the splash screen, and checks MainActivity's tab shell,
 * its Back handling and the check of a saved login at start. openMainScreen builds
 * WelcomeActivity, waits until it starts a screen, and builds MainActivity from that same intent.
 * It keeps the controller in a static field so a test can pause, stop and restart that instance.
 * The tests drive the bottom menu and the pager, press Back, log in through the personal tab, or
 * store a login before the start. They then check whether the stored password is accepted or the
 * user is logged out and a dialog is shown.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.application.mApplication;
import com.tallania.app.fragment.*;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A2 the tab shell and Back, A3 the session check, from the app's start. */
public class MainActivityTest extends AppTestCase {

    /**
     * Holds the controller of the MainActivity built by the latest openMainScreen call, and each
     * call replaces it. The personal-tab test uses it to pause, stop and restart the screen around
     * a login.
     */
    static ActivityController<MainActivity> controller;

    /** The app's start: the splash, then MainActivity as the splash opens it, until the home tab shows its lists. */
    public static MainActivity startApp() throws Exception {
        MainActivity main = openMainScreen();
        waitForHomeLists(main);
        return main;
    }

    /**
     * Ready once the home tab's recommendation grid is in the view tree and its adapter has at
     * least one item.
     */
    static void waitForHomeLists(final MainActivity main) throws Exception {
        waitFor("the home recommendations", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.videos);
                // The grid may not be inflated yet, so null counts as not ready instead of
                // failing.
                return grid != null && grid.getAdapter().getCount() > 0;
            }
        });
    }

    /** The splash, then MainActivity as the splash opens it. */
    static MainActivity openMainScreen() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("the splash to open the main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the started intent in the queue, so it can be taken when
                // MainActivity is built below.
                return shadowOf(welcome).peekNextStartedActivity() != null;
            }
        });
        // MainActivity is built from the splash's own intent, so it gets whatever extras the
        // splash put there.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * Passes when the intent targets the given class and carries value under key; a missing extra
     * matches only a null value.
     */
    public static void opens(Intent intent, Class<?> type, String key, String value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * Back is sent as a down event and then an up event, like a real key press. The main looper is
     * then idled so work posted by the press has run before the caller checks.
     */
    static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String personalName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString();
    }

    static Fragment circleContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_circle_container);
    }

    @Test
    public void tabsFollowTheMenuAndSwipesAndBackPopsThenAsksThenExits() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_container);
        RadioGroup menu = (RadioGroup) main.findViewById(R.id.main_menu);
        assertEquals(R.id.first_page, menu.getCheckedRadioButtonId());
        main.findViewById(R.id.personal).performClick();
        // The personal button selects page 3 and the circle button page 2; with search at page 1
        // below, the pages run home, search, circle and personal from index 0.
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.circle).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(circleContent(main) instanceof LoginFragment);
        pager.setCurrentItem(1); // a swipe
        // Moving the pager must also move the menu's checked button, not only the other way round.
        assertEquals(R.id.search, menu.getCheckedRadioButtonId());
        pager.setCurrentItem(0);
        assertEquals(R.id.first_page, menu.getCheckedRadioButtonId());

        // Back first closes a list opened on the home tab, then asks, then exits
        main.findViewById(R.id.live_online).performClick();
        idleFor(200);
        // Opening a list from the home tab pushes one back-stack entry. Back pops it and shows the
        // home fragment tagged Main_TAB again.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        pressBack(main);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("Main_TAB").isHidden());
        // exitPending is static, so it is cleared in case an earlier test left it set. The first
        // Back then only shows the press-again toast and the second finishes the screen.
        MainActivity.exitPending = false;
        pressBack(main);
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggingInFromThePersonalTabRefreshesTheTabs() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.personal).performClick();
        assertEquals(main.getString(R.string.personal_login_entry), personalName(main));
        main.findViewById(R.id.rl_personal_header).performClick();
        // The header opens the login screen for a result; its intent is kept so the result can be
        // handed back later.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Pausing and stopping MainActivity matches it going to the background while the login
        // screen is on top.
        controller.pause().stop();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        logIn("13800000002", "654321"); // the screen the tab opened (no extras)
        // The login screen's RESULT_OK, with no data, is handed to MainActivity by hand before it
        // is restarted and resumed.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        idleFor(200);
        String name = PreferenceUtils.get(main, "UserName", "").toString();
        assertFalse(name.isEmpty());
        assertEquals(name, personalName(main));
        assertTrue(circleContent(main) instanceof CircleFragment);
        // the rebuilt home tab shows one home page, not a copy on top of the old one
        int homes = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof MainFragment ? 1 : 0;
        }
        // Exactly one MainFragment may exist among all the fragments after the rebuild.
        assertEquals(1, homes);
        waitForHomeLists(main);
    }

    @Test
    public void theSavedLoginIsCheckedAgainAtTheStart() throws Exception {
        // The login made before the start is the saved login that the start checks again; the
        // stale name stored next must then be replaced.
        logIn("13800000001", "123456");
        PreferenceUtils.put(mApplication.getInstance(), "UserName", "stale name");
        final MainActivity main = startApp();
        waitFor("the name from the check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the shown name must differ from the stale one and
                // also equal the saved UserName, so it is the refreshed value.
                return !personalName(main).equals("stale name")
                        && personalName(main).equals(PreferenceUtils.get(main, "UserName", "").toString());
            }
        });
        assertTrue(circleContent(main) instanceof CircleFragment);
        // A check that succeeds shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedCheckLogsOutAndSaysSo() throws Exception {
        logIn("13800000001", "123456");
        // Changing the saved password makes the check at start fail.
        PreferenceUtils.put(mApplication.getInstance(), "Password", "changed elsewhere");
        // the logout rebuilds the tabs, so the test waits for what it checks, not for the home lists
        MainActivity main = openMainScreen();
        waitFor("the login-is-out dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // The dialog text is read from the platform's android.R.id.message view.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.login_is_out), message.getText().toString());
        assertFalse(mApplication.getInstance().isLoggedIn());
        // A short idle lets the rebuilt tabs show the logged-out state before they are checked.
        idleFor(200);
        assertEquals(main.getString(R.string.personal_login_entry), personalName(main));
        assertTrue(circleContent(main) instanceof LoginFragment);
    }
}
