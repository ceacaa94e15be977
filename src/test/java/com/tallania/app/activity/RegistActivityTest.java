/*
 * Covers registration. One test goes from the login screen through the phone check, the SMS code,
 * the two passwords and the submit, then logs in with the new account. The other gives a phone
 * that already has an account and checks that the code request is refused and nothing is sent.
 * Each step waits with waitFor for the screen's answer before taking the next, and sentCode reads
 * the code back from the log entries under the SMSSDK tag.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends AppTestCase {

    /** B3: from the login screen, a free phone, the SMS code, the password twice; then the new account logs in. */
    @Test
    public void registerThenLogIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        // The register screen is built from the intent the login screen's tv_regist tap started,
        // so it gets whatever extras that screen passes.
        Intent intent = shadowOf(login).getNextStartedActivity();
        final RegistActivity regist = (RegistActivity) Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13900000009");
        // A phoneStatus of 0 is the state this flow needs before a code can be asked for.
        waitFor("the phone check", new Callable<Boolean>() {
            public Boolean call() {
                return regist.phoneStatus == 0;
            }
        });
        regist.findViewById(R.id.tv_get_code).performClick();
        waitFor("the code to be sent", new Callable<Boolean>() {
            public Boolean call() {
                return regist.getString(R.string.account_code_sent).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) regist.findViewById(R.id.et_code)).setText(sentCode("13900000009"));
        ((EditText) regist.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) regist.findViewById(R.id.et_sure_password)).setText("abc123");
        regist.findViewById(R.id.tv_regist_submit).performClick();
        // The screen finishes once registration succeeds. The success toast is then checked.
        waitFor("the registration", new Callable<Boolean>() {
            public Boolean call() {
                return regist.isFinishing();
            }
        });
        assertEquals(regist.getString(R.string.success_regist), ShadowToast.getTextOfLatestToast());

        // Logging in with the new pair stores the phone number and a non-empty UserCode in
        // preferences.
        logIn("13900000009", "abc123");
        assertEquals("13900000009", PreferenceUtils.get(regist, "phoneNumber", ""));
        assertTrue(PreferenceUtils.get(regist, "UserCode", "").toString().length() > 0);
    }

    /** A phone that already has an account is refused: no code is sent and the form is not submitted. */
    @Test
    public void takenPhoneIsRefused() throws Exception {
        final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000002");
        waitFor("the phone check", new Callable<Boolean>() {
            public Boolean call() {
                // The exists toast shows the phone check has answered.
                return regist.getString(R.string.phoneNumExist).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The reset makes the next assertion see a toast raised by the code tap itself, not the
        // one left by the phone check.
        ShadowToast.reset();
        regist.findViewById(R.id.tv_get_code).performClick();
        assertEquals(regist.getString(R.string.phoneNumExist), ShadowToast.getTextOfLatestToast());
        // Idling gives any code request time to log. The SMSSDK tag staying empty proves none was
        // made.
        idleFor(300);
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        assertFalse(regist.isFinishing());
    }

    /** The code the SMSSDK stand-in "sent" to the phone: it logs it under the tag SMSSDK. */
    static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String last = null;
        // The scan keeps the last message that contains the phone, so a later resend wins over an
        // earlier code.
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.contains(phone)) {
                last = item.msg;
            }
        }
        // The code is the last four characters, so a message ending "… 4821" gives "4821". If no
        // message names the phone, last is null and this throws.
        return last.substring(last.length() - 4);
    }
}
