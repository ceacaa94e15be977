/*
 * Tests the two-step reset screen in both of its modes. In "normal" mode, opened from the login
 * screen, the user types a phone, gets an SMS code and sets a new login password that a later
 * login accepts. In "Transaction" mode, the logged-in user's phone is filled in and locked. The
 * new pay password is then accepted as the current one on the pay password change screen. runSteps
 * drives steps one and two and waits for step three, and text reads a TextView's text.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PasswordForgetActivityTest extends AppTestCase {

    /** B4 "normal": from the login screen's tv_forget, phone and SMS code, the new password twice; it then logs in. */
    @Test
    public void resetLoginPassword() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // The forget link starts the reset screen with type normal, and that intent is reused to
        // build the screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("normal", intent.getStringExtra("type"));
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class, intent).setup().get();
        runSteps(forget, "13800000002", "newpw1");
        assertEquals(forget.getString(R.string.account_reset_password_success), text(forget, R.id.tv_reset_result));
        forget.findViewById(R.id.tv_finish).performClick();
        // The finish button on step three closes the screen.
        assertEquals(true, forget.isFinishing());

        logIn("13800000002", "newpw1");
        // The stored user code U1002 shows that the new password logged in to that account.
        assertEquals("U1002", PreferenceUtils.get(forget, "UserCode", ""));
    }

    /** B4 "Transaction" (as the pay dialog starts it): the bound phone, the SMS code, a new pay password that then works. */
    @Test
    public void resetPayPassword() throws Exception {
        logIn("13800000003", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordForgetActivity.class).putExtra("type", "Transaction");
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class, intent).setup().get();
        EditText phone = (EditText) forget.findViewById(R.id.et_phone);
        // The field holds the logged-in account's phone and cannot be edited, so runSteps is given
        // no phone below.
        assertEquals("13800000003", phone.getText().toString());
        assertFalse(phone.isEnabled());
        runSteps(forget, null, "246810");
        assertEquals(forget.getString(R.string.account_reset_pay_password_success), text(forget, R.id.tv_reset_result));

        // The change screen takes the login password, the current pay password and the new one
        // twice. The current one is the 246810 just set, so success shows the reset took effect.
        final TransactionPassWordModifyActivity modify =
                Robolectric.buildActivity(TransactionPassWordModifyActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.id_loginPassword)).setText("123456");
        ((EditText) modify.findViewById(R.id.id_oldPassword)).setText("246810");
        ((EditText) modify.findViewById(R.id.id_newPassword)).setText("135790");
        ((EditText) modify.findViewById(R.id.id_surePassword)).setText("135790");
        modify.findViewById(R.id.id_text_right).performClick();
        waitFor("the pay password change", new Callable<Boolean>() {
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        // Once the screen is finishing, the latest toast must be the success message.
        assertEquals(modify.getString(R.string.modifypasswordok), ShadowToast.getTextOfLatestToast());
    }

    /** Step one (phone, when given, and the SMS code), step two (the new password twice), until step three shows. */
    static void runSteps(final PasswordForgetActivity forget, String phone, String password) throws Exception {
        // With a null phone, the field keeps whatever the screen filled in.
        if (phone != null) {
            ((EditText) forget.findViewById(R.id.et_phone)).setText(phone);
        }
        // The number is read back from the field after any typing, so sentCode looks up the code
        // for the number actually used.
        String number = ((EditText) forget.findViewById(R.id.et_phone)).getText().toString();
        forget.findViewById(R.id.tv_get_code).performClick();
        // The code is fetched only after the sent toast appears.
        waitFor("the code to be sent", new Callable<Boolean>() {
            public Boolean call() {
                return forget.getString(R.string.account_code_sent).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) forget.findViewById(R.id.et_code)).setText(RegistActivityTest.sentCode(number));
        forget.findViewById(R.id.tv_next).performClick();
        waitFor("step two", new Callable<Boolean>() {
            public Boolean call() {
                // The new-password field becoming findable marks the switch to step two.
                return forget.findViewById(R.id.et_new_password) != null;
            }
        });
        ((EditText) forget.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) forget.findViewById(R.id.et_sure_password)).setText(password);
        forget.findViewById(R.id.tv_submit).performClick();
        // The result must exist and be shown, which also needs its parent views to be visible, not
        // merely present in the tree.
        waitFor("step three", new Callable<Boolean>() {
            public Boolean call() {
                View result = forget.findViewById(R.id.tv_reset_result);
                return result != null && result.isShown();
            }
        });
    }

    /**
     * Expects the id to name a TextView on the activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
