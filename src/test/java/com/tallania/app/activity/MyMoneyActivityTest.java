/*
 * Covers the wallet screen: the balance set on the test server, recharges through the Alipay and
 * WeChat pay screens that leave the balance unchanged, and the trade search between two picked
 * dates. The search tests include a range with no trades and a refused future date. Each screen is
 * built from the intent the screen before it started. open checks that intent against the expected
 * class name and builds that class through reflection. pick drives the date dialog that a field
 * opens, and search opens the trade list and waits for rows or for its no-data text.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.alipay.PayRechargeActivity;
import com.tallania.app.wxpay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.tallania.app.activity.CoursePurchaseActivityTest.text;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E4 recharge, E5 the wallet's balance, E6 trades between two dates; MyMoneyActivity as PersonalFragment opens it. */
public class MyMoneyActivityTest extends AppTestCase {

    /**
     * The wallet counts as loaded once the balance field reads digits, a dot and exactly two
     * decimals.
     */
    static MyMoneyActivity openWallet() throws Exception {
        final MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        waitFor("the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(wallet, R.id.tv_myBalance).matches("\\d+\\.\\d\\d");
            }
        });
        return wallet;
    }

    /**
     * Depth-first search for a visible TextView with exactly this text. The children of a view
     * that is not visible are never looked at, so a hidden layout hides its whole subtree.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails when the intent targets another class. Otherwise it loads the class by name and builds
     * it with that intent, so the screen gets the extras its opener set.
     */
    static Activity open(Intent intent, String type) throws Exception {
        assertEquals(type, intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(type);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks a date in the dialog a date field opens (month 1 to 12); returns the field's text. */
    static String pick(Activity activity, int field, int year, int month, int day) throws Exception {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0 to 11, so the month given as 1 to 12 is lowered by
        // one; for example, 2 becomes 1.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the field show the chosen date after the positive button.
        idleFor(50);
        return text(activity, field);
    }

    static YiPayTransactionDetailActivity search(MyMoneyActivity wallet) throws Exception {
        wallet.findViewById(R.id.tv_search_details).performClick();
        final YiPayTransactionDetailActivity trades = (YiPayTransactionDetailActivity) open(waitForStart(wallet),
                YiPayTransactionDetailActivity.class.getName());
        waitFor("the trades", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either outcome ends the wait: at least one loaded transaction, or the loading
                // layout showing the no-data text.
                return trades.transactions.size() > 0 || shows(trades.loadingLayout, "暂无数据");
            }
        });
        return trades;
    }

    @Test
    public void theWalletShowsTheBalance() throws Exception {
        server.setBalance("U1001", 12.5);
        logIn("13800000001", "123456");
        MyMoneyActivity wallet = openWallet();
        // A balance of 12.5 must be shown with two decimals, as 12.50.
        assertEquals("12.50", text(wallet, R.id.tv_myBalance));
    }

    @Test
    public void rechargingThroughAlipayOrWeChatPaysNothing() throws Exception {
        logIn("13800000001", "123456");
        MyMoneyActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_goto_rechange).performClick();
        Intent intent = waitForStart(wallet);
        Activity recharge = open(intent, RechargeActivity.class.getName());
        ((TextView) recharge.findViewById(R.id.amount)).setText("0");
        recharge.findViewById(R.id.tv_goto_rechange).performClick();
        // An amount of 0 is refused with the amount-cannot-be-null toast, and no pay screen is
        // opened.
        assertEquals(recharge.getString(R.string.recharge_amout_cannot_be_null), ShadowToast.getTextOfLatestToast());
        ((TextView) recharge.findViewById(R.id.amount)).setText("50");
        recharge.findViewById(R.id.tv_goto_rechange).performClick();
        // An amount of 50 with the default choice, WeChat not clicked, opens the Alipay screen.
        Activity alipay = open(waitForStart(recharge), PayRechargeActivity.class.getName());
        assertEquals("充值金额：¥50", text(alipay, R.id.tv_pay_amount));
        assertEquals(alipay.getString(R.string.pay_alipay_unpaid), text(alipay, R.id.tv_pay_result));
        alipay.findViewById(R.id.tv_pay_back).performClick();
        assertTrue(alipay.isFinishing());

        // The recharge screen is rebuilt from the same intent for the WeChat round.
        recharge = open(intent, RechargeActivity.class.getName());
        ((TextView) recharge.findViewById(R.id.amount)).setText("0.5");
        recharge.findViewById(R.id.rb_weixin).performClick();
        recharge.findViewById(R.id.tv_goto_rechange).performClick();
        Activity weixin = open(waitForStart(recharge), PayActivity.class.getName());
        // The amount is shown as typed, 0.5, and is not padded to two decimals.
        assertEquals("充值金额：¥0.5", text(weixin, R.id.tv_pay_amount));
        assertEquals(weixin.getString(R.string.pay_weixin_unpaid), text(weixin, R.id.tv_pay_result));
        // Neither unpaid recharge may reach the balance on the server.
        assertEquals(0.0, server.balance("U1001"), 0.001);
    }

    @Test
    public void tradesBetweenTwoDates() throws Exception {
        logIn("13800000003", "123456");
        MyMoneyActivity wallet = openWallet();
        Calendar today = Calendar.getInstance();
        // The field shows the picked date without zero padding on month and day.
        assertEquals("2025-2-1", pick(wallet, R.id.et_begin_date, 2025, 2, 1));
        // The end date is today from the device calendar, with its 0-based month raised by one for
        // pick.
        pick(wallet, R.id.et_end_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        YiPayTransactionDetailActivity trades = search(wallet);
        assertEquals(2, trades.adapter.getCount());
        assertEquals("七年级语文直播：古诗词鉴赏",
                ((TextView) trades.adapter.getView(0, null, null).findViewById(R.id.tv_pay_channel)).getText().toString());
        View recharge = trades.adapter.getView(1, null, null);
        assertEquals("+50.00", ((TextView) recharge.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2025-02-28 09:00:00", ((TextView) recharge.findViewById(R.id.tv_consumption_time)).getText().toString());

        // A range with no trades makes search stop on the no-data text instead of on rows.
        pick(wallet, R.id.et_begin_date, 2025, 1, 1);
        pick(wallet, R.id.et_end_date, 2025, 1, 31);
        trades = search(wallet);
        assertTrue(shows(trades.loadingLayout, "暂无数据"));
    }

    @Test
    public void aFutureDateIsRefused() throws Exception {
        logIn("13800000003", "123456");
        MyMoneyActivity wallet = openWallet();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A date one day ahead is refused: the field stays empty and a toast is shown instead.
        assertEquals("", pick(wallet, R.id.et_end_date, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH)));
        assertEquals("选择了未来的时间", ShadowToast.getTextOfLatestToast());
    }
}
