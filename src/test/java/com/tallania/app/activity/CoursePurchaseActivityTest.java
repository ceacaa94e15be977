/*
 * Drives the priced record course R01 from its details screen through purchase and wallet payment.
 * openR01 builds the details screen from an intent, buy clicks its action button and builds
 * CoursePurchaseActivity from the intent that was started, and pay opens, fills and confirms the
 * pay password dialog. The tests call these helpers in that order, setting server balances first
 * and checking them last. Answers from the server and UI changes arrive asynchronously, so each
 * helper hands waitFor a condition to wait on rather than asserting at once: a started intent, a
 * formatted balance, a toast, a dialog, or a finishing activity.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.ijkplayer.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1 buying a course, E2 paying it from the wallet. */
public class CoursePurchaseActivityTest extends AppTestCase {

    /** The details of the priced record course R01 (99.0), as ExcellentCourseFragment opens them. */
    static ActivityController<CourseDetailsRecordActivity> openR01() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.tallania.app", CourseDetailsRecordActivity.class.getName())
                .putExtra("isLive", false).putExtra("videoCode", "R01").putExtra("userCode", "T01")
                .putExtra("videoName", "八年级数学：一次函数").putExtra("coverPic", "images/course/r01.jpg")
                .putExtra("price", 99.0).putExtra("studyNumber", "357").putExtra("isCollection", false)
                .putExtra("videoAbstruct", "<p>从函数概念到一次函数的图像与应用，配套练习。</p>");
        // setup() runs the lifecycle through resume and makes the window visible, so the action
        // button's label can be read as soon as this returns.
        return Robolectric.buildActivity(CourseDetailsRecordActivity.class, intent).setup();
    }

    /**
     * The cast is unchecked: the id must name a TextView or a subclass of it, and an id that is
     * not in the layout ends in a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent waitForStart(final Activity from) throws Exception {
        // A one-element array carries the intent out of the anonymous Callable, which can only
        // capture final locals.
        final Intent[] next = new Intent[1];
        waitFor("a screen to be started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the shadow's queue, so each call
                // yields the next screen started after the previous read.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** E1: the order is made, then CoursePurchaseActivity opens; the purchase screen shows the balance. */
    static CoursePurchaseActivity buy(CourseDetailsRecordActivity details) throws Exception {
        details.findViewById(R.id.action_name).performClick();
        Intent purchase = waitForStart(details);
        // The target class is checked before the activity is built, so a wrong screen fails here
        // with a clear message.
        assertEquals(CoursePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // Robolectric does not launch started intents itself, so building the activity from the
        // captured intent is what opens the purchase screen.
        final CoursePurchaseActivity activity = Robolectric.buildActivity(CoursePurchaseActivity.class, purchase).setup().get();
        waitFor("the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pattern needs digits, a dot and exactly two decimals, such as "0.00" or
                // "120.00", so an empty or unformatted label keeps the wait going.
                return text(activity, R.id.MyBalance).matches("\\d+\\.\\d\\d");
            }
        });
        return activity;
    }

    static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared. Before any toast it is null, and
                // text.equals(null) is false, so the wait simply goes on.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static AlertDialog waitForPasswordDialog() throws Exception {
        waitFor("the pay password dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Checking isShowing keeps a dismissed AlertDialog from an earlier step from
                // counting.
                return d instanceof AlertDialog && d.isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void pay(final CoursePurchaseActivity activity, String payPassword) throws Exception {
        // The purchase screen's button is actionName, unlike action_name on the details screen.
        activity.findViewById(R.id.actionName).performClick();
        AlertDialog dialog = waitForPasswordDialog();
        ((GridPasswordView) dialog.findViewById(R.id.pswView)).setPassword(payPassword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the payment to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing marks the end of the payment whether or not it succeeds. The last test
                // shows that a refused payment also finishes, so callers read the toast and the
                // balance afterwards.
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void buyingAPricedCourseMakesAnUnpaidOrderAndOpensThePurchase() throws Exception {
        logIn("13800000003", "123456");
        CourseDetailsRecordActivity details = openR01().get();
        assertEquals(details.getString(R.string.Purchase_immediately), text(details, R.id.action_name));
        CoursePurchaseActivity purchase = buy(details);
        Intent intent = purchase.getIntent();
        assertEquals(99.0, intent.getDoubleExtra("price", 0), 0.001);
        assertEquals("八年级数学：一次函数", text(purchase, R.id.videoName));
        // Buying only creates the order: no money moves, so both the screen and the server keep a
        // balance of 0.
        assertEquals("0.00", text(purchase, R.id.MyBalance));
        assertNotNull(intent.getStringExtra("orderId"));
        assertEquals(0.0, server.balance("U1003"), 0.001);
    }

    @Test
    public void payingFromTheWalletUnlocksTheCourse() throws Exception {
        // The balance is set before logging in so that the purchase screen reads it when it loads.
        server.setBalance("U1003", 120);
        logIn("13800000003", "123456");
        ActivityController<CourseDetailsRecordActivity> controller = openR01();
        final CourseDetailsRecordActivity details = controller.get();
        CoursePurchaseActivity purchase = buy(details);
        // The details screen goes to the background as it would behind the purchase screen, so
        // restarting it later replays the return.
        controller.pause().stop();
        assertEquals("120.00", text(purchase, R.id.MyBalance));
        pay(purchase, "888888");
        assertEquals(details.getString(R.string.already_buy_success), ShadowToast.getTextOfLatestToast());
        // 120 − 99 = 21 is left in the wallet.
        assertEquals(21.0, server.balance("U1003"), 0.001);
        // back on the details: the order is paid, the course can be entered and played
        controller.restart().start().resume();
        waitFor("enter_course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.getString(R.string.enter_course).equals(text(details, R.id.action_name));
            }
        });
        details.findViewById(R.id.action_name).performClick();
        // Tapping the button may show an AlertDialog first. It is confirmed only if one is
        // showing, so the test passes either way.
        Dialog notWifi = ShadowDialog.getLatestDialog();
        if (notWifi instanceof AlertDialog && notWifi.isShowing()) {
            ((AlertDialog) notWifi).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor("the course to play", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playback starting proves the paid course is now open to this account.
                return ((IjkVideoView) details.findViewById(R.id.videoView)).isPlaying();
            }
        });
    }

    @Test
    public void anAccountWithoutPayPasswordSetsOneFirstThenPays() throws Exception {
        // The balance equals the price exactly, so the payment leaves 99 − 99 = 0.
        server.setBalance("U1002", 99);
        logIn("13800000002", "654321");
        CoursePurchaseActivity purchase = buy(openR01().get());
        // Unlike the first test, which only checks that an order id exists, this test pins the
        // exact id.
        assertEquals("O1003", purchase.getIntent().getStringExtra("orderId"));
        purchase.findViewById(R.id.actionName).performClick();
        // With no pay password set, the purchase button starts the password screen in "setpayword"
        // mode instead of showing the dialog.
        Intent set = waitForStart(purchase);
        assertEquals(TransactionPassWordModifyActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("setpayword", set.getStringExtra("score"));
        final Activity modify = Robolectric.buildActivity(TransactionPassWordModifyActivity.class, set).setup().get();
        ((TextView) modify.findViewById(R.id.id_loginPassword)).setText("654321");
        ((TextView) modify.findViewById(R.id.id_newPassword)).setText("246810");
        ((TextView) modify.findViewById(R.id.id_surePassword)).setText("246810");
        // The form holds the login password, then the new pay password twice.
        modify.findViewById(R.id.id_text_right).performClick();
        waitForToast(modify.getString(R.string.passwordsetok));
        // The screen finishes once the password is set, and the purchase screen is used again.
        assertTrue(modify.isFinishing());
        pay(purchase, "246810");
        assertEquals(purchase.getString(R.string.already_buy_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, server.balance("U1002"), 0.001);
    }

    @Test
    public void tooLittleMoneyOrAWrongPayPasswordBuysNothing() throws Exception {
        // The balance is one cent below the 99.0 price.
        server.setBalance("U1001", 98.99);
        logIn("13800000001", "123456");
        CourseDetailsRecordActivity details = openR01().get();
        CoursePurchaseActivity purchase = buy(details);
        // With too little money, the button starts RechargeActivity with type "normal" instead of
        // asking for a password.
        purchase.findViewById(R.id.actionName).performClick();
        Intent recharge = waitForStart(purchase);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("normal", recharge.getStringExtra("type"));
        server.setBalance("U1001", 99);
        // After the balance is raised to exactly the price, a second purchase goes through the
        // same details screen.
        purchase = buy(details);
        pay(purchase, "654321");
        assertEquals(purchase.getString(R.string.buy_failure_later_try), ShadowToast.getTextOfLatestToast());
        // The rejected password leaves the 99 untouched.
        assertEquals(99.0, server.balance("U1001"), 0.001);
    }
}
