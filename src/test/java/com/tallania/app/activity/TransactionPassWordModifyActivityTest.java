/*
 * Tests changing the pay password, reached from the pay dialog during a purchase, and the checks
 * the change screen makes on its input. fill types all four fields and taps the title-bar confirm
 * button. The success test then pays with the new password to show the server accepted it. The
 * refusal test submits four bad inputs in turn and reads the toast each one raises.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.tallania.app.activity.CoursePurchaseActivityTest.buy;
import static com.tallania.app.activity.CoursePurchaseActivityTest.openR01;
import static com.tallania.app.activity.CoursePurchaseActivityTest.pay;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForPasswordDialog;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForStart;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E3 changing the pay password (from the pay dialog's "set new password"). */
public class TransactionPassWordModifyActivityTest extends AppTestCase {

    /**
     * Takes the fields in order: login password, old pay password, new pay password, confirmation.
     * Every call overwrites all four fields before tapping confirm, so successive calls never
     * carry text over.
     */
    static void fill(Activity modify, String login, String old, String pay, String sure) {
        ((TextView) modify.findViewById(R.id.id_loginPassword)).setText(login);
        ((TextView) modify.findViewById(R.id.id_oldPassword)).setText(old);
        ((TextView) modify.findViewById(R.id.id_newPassword)).setText(pay);
        ((TextView) modify.findViewById(R.id.id_surePassword)).setText(sure);
        modify.findViewById(R.id.id_text_right).performClick();
    }

    @Test
    public void changingThePayPasswordFromThePayDialog() throws Exception {
        // Starting at 100 and ending at 1.0 means the single purchase below charged 99. Paying
        // with a wrong password would leave the balance unchanged.
        server.setBalance("U1001", 100);
        logIn("13800000001", "123456");
        CoursePurchaseActivity purchase = buy(openR01().get());
        purchase.findViewById(R.id.actionName).performClick();
        // The password dialog's "set new password" link is the only route into the change screen
        // here. waitForStart captures the intent it launches.
        waitForPasswordDialog().findViewById(R.id.set_new_password).performClick();
        Intent intent = waitForStart(purchase);
        assertEquals(TransactionPassWordModifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity modify = Robolectric.buildActivity(TransactionPassWordModifyActivity.class, intent).setup().get();
        // The login password matches the one passed to logIn, and the old pay password is 123456.
        // The new one, 135790, is six digits and confirmed identically, so it passes every local
        // check.
        fill(modify, "123456", "123456", "135790", "135790");
        // The success toast is asynchronous, so the test waits for it before checking that the
        // screen is closing.
        waitForToast(modify.getString(R.string.modifypasswordok));
        assertTrue(modify.isFinishing());
        // Paying on the original purchase screen with 135790 succeeds only if the server stored
        // the new pay password.
        pay(purchase, "135790");
        assertEquals(purchase.getString(R.string.already_buy_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, server.balance("U1001"), 0.001);
    }

    @Test
    public void badNewPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        logIn("13800000001", "123456");
        Activity modify = Robolectric.buildActivity(TransactionPassWordModifyActivity.class).setup().get();
        // An empty login password triggers the loginpassword toast.
        fill(modify, "", "123456", "135790", "135790");
        assertEquals(modify.getString(R.string.loginpassword), ShadowToast.getTextOfLatestToast());
        // A five-digit pay password triggers the minimum-length message, because 5 is below 6.
        fill(modify, "123456", "123456", "13579", "13579");
        assertEquals(modify.getString(R.string.new_Transaction_password_canot_be_less_six), ShadowToast.getTextOfLatestToast());
        // Six digits that differ between the new and confirmation fields, 135790 against 135791,
        // trigger the mismatch toast.
        fill(modify, "123456", "123456", "135790", "135791");
        assertEquals(modify.getString(R.string.Two_password_is_not_same), ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one, 123456, is refused last.
        fill(modify, "123456", "123456", "123456", "123456");
        assertEquals(modify.getString(R.string.oldpasswordsamenewpassword), ShadowToast.getTextOfLatestToast());
        // Lets any queued work run for 300 ms. The screen must still be open afterwards, which
        // shows none of the four attempts was accepted.
        idleFor(300);
        assertFalse(modify.isFinishing());
    }
}
