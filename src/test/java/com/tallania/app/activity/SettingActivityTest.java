/*
 * Logs a user out from the settings screen and checks every place the login was held. These are
 * the IM current user, the static question bag, the application's logged-in flag, the stored
 * UserCode, and the main screen's tabs. The order matters: main is built after login, the bag is
 * filled, settings is opened for a result from the personal tab, and the logout is confirmed. The
 * result is then handed back to main so it can redraw as logged out.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.fragment.CircleFragment;
import com.tallania.app.fragment.LoginFragment;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    /** B5: from the personal tab's settings, with questions in the bag: confirm, IM logout, login cleared, tabs logged out. */
    @Test
    public void logOutAfterConfirming() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle lets main's circle tab settle into CircleFragment for the logged-in user.
        idleFor(500);
        assertTrue(LoginActivityTest.circleTabContent(main) instanceof CircleFragment);
        Map<String, Object> question = new HashMap<String, Object>();
        question.put("QuestionCode", "Q1");
        // One question is placed in the bag so that its clearing can be seen.
        MassiveProblemFragment.questionMaps.add(question);

        main.findViewById(R.id.personal_setting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        View logOff = setting.findViewById(R.id.logOff);
        assertEquals(View.VISIBLE, logOff.getVisibility());
        logOff.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The IM user is still set after the dialog opens, so it is the confirm that logs out, not
        // the first tap.
        assertEquals("U1001", EMChatManager.getInstance().getCurrentUser());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings screen finishes once the logout has run. Only then are the toast and the
        // cleared state checked.
        waitFor("the logout", new Callable<Boolean>() {
            public Boolean call() {
                return setting.isFinishing();
            }
        });
        assertEquals(setting.getString(R.string.log_off_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertTrue(MassiveProblemFragment.questionMaps.isEmpty());
        assertFalse(mApplication.getInstance().isLoggedIn());
        assertEquals("", PreferenceUtils.get(setting, "UserCode", ""));

        // The result is delivered for the same intent main started. After the idle, the circle tab
        // shows LoginFragment and the name label shows the login entry.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleFor(300);
        assertTrue(LoginActivityTest.circleTabContent(main) instanceof LoginFragment);
        assertEquals(main.getString(R.string.personal_login_entry),
                ((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString());
    }
}
