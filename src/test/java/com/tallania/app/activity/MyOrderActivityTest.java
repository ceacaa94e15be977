/*
 * Tests the order screen's paid and unpaid tabs against the test server. Both lists load, the
 * older unpaid order is cancelled, and the newer one is paid through the purchase screen. After a
 * pause and resume, the tabs show the new counts. The static helpers orders, rows, row and text
 * find a loaded list, strip header rows from its adapter and read fields from adapter-built rows,
 * and the cart test imports them. cancelAndPay needs an unpaid list of exactly two rows and a
 * balance of 99.00.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.fragment.MyLessonPayedFragment;
import com.tallania.app.fragment.MyLessonPendingPayedFragment;
import com.tallania.app.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.tallania.app.activity.CoursePurchaseActivityTest.pay;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForStart;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;

/** E7 My orders: the paid and unpaid tabs; paying and cancelling an unpaid order. */
public class MyOrderActivityTest extends AppTestCase {

    /** The order list of a screen (or of its tab of the given type), once it has loaded. */
    static ListView orders(final FragmentActivity activity, final Class<? extends Fragment> tab, final int count) throws Exception {
        // A one-element array lets the anonymous check hand back the list it found, since an
        // anonymous class may only capture final locals.
        final ListView[] list = new ListView[1];
        waitFor(count + " orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = activity.getWindow().getDecorView();
                // With no tab, the whole window is searched. Otherwise the view of a matching
                // fragment is used, and if several match, the last one with a view wins because
                // the loop does not stop. If none has a view yet, the window is searched.
                if (tab != null) {
                    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                        if (tab.isInstance(f) && f.getView() != null) {
                            root = f.getView();
                        }
                    }
                }
                // The id names the pull-to-refresh wrapper; getRefreshableView returns the
                // ListView inside it that holds the adapter.
                list[0] = ((PullToRefreshListView) root.findViewById(R.id.video_listview)).getRefreshableView();
                // The count comes from the unwrapped adapter, so header or footer views never
                // count as orders.
                return rows(list[0]).getCount() == count;
            }
        });
        // The list found by the last check, the one whose count matched.
        return list[0];
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
     * unwrapping makes index 0 the first data row.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Builds a new row view from the adapter with no view to recycle, so it need not be the
     * on-screen child; listeners the adapter sets on it still fire when it is clicked.
     */
    static View row(ListView list, int index) {
        return rows(list).getView(index, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Cancels the older unpaid order (O1002) and pays the newer (O1005, 99.0) with the pay password 123456. */
    static void cancelAndPay(FragmentActivity activity, ListView unpaid) throws Exception {
        // Row 1 is the older order and row 0 the newer.
        View older = row(unpaid, 1);
        assertEquals("高一物理直播：牛顿运动定律", text(older, R.id.tv_course_name));
        older.findViewById(R.id.tv_cancle).performClick();
        waitForToast(activity.getString(R.string.cancel_success));
        // Cancelling drops the unpaid count from 2 to 1, which leaves the newer order at index 0.
        assertEquals(1, rows(unpaid).getCount());
        View newer = row(unpaid, 0);
        assertEquals("¥99.00", text(newer, R.id.tv_course_price));
        newer.findViewById(R.id.tv_pay).performClick();
        Intent intent = waitForStart(activity);
        assertEquals("O1005", intent.getStringExtra("orderId"));
        // The purchase screen is built from the very intent the pay button started, so it carries
        // the order id checked above.
        final CoursePurchaseActivity purchase = Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup().get();
        // 99.00 is the balance the test seeds, equal to the order price, so the payment neither
        // falls short nor leaves a remainder.
        waitFor("the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "99.00".equals(((TextView) purchase.findViewById(R.id.MyBalance)).getText().toString());
            }
        });
        pay(purchase, "123456");
        assertEquals(activity.getString(R.string.already_buy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidAndUnpaidOrdersArePaidOrCancelled() throws Exception {
        // 99 exactly covers order O1005 at 99.0; the last check expects 0.0 on the same account.
        server.setBalance("U1001", 99);
        logIn("13800000001", "123456");
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity activity = controller.get();
        ListView paid = orders(activity, MyLessonPayedFragment.class, 2);
        assertEquals(activity.getString(R.string.success_join), text(row(paid, 0), R.id.tv_course_statu));
        assertEquals(activity.getString(R.string.already_payed), text(row(paid, 1), R.id.tv_course_statu));
        // Paid rows hide the pay and cancel layout.
        assertEquals(View.GONE, row(paid, 0).findViewById(R.id.ll_pay_status_layout).getVisibility());
        ListView unpaid = orders(activity, MyLessonPendingPayedFragment.class, 2);
        assertEquals(activity.getString(R.string.waiting_to_pay), text(row(unpaid, 0), R.id.tv_course_statu));
        cancelAndPay(activity, unpaid);
        // The counts below are checked only after a pause and resume: paid goes from 2 to 3, and
        // unpaid from 2 (one cancelled, one paid) to 0.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.waiting_to_pay), ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).getText());
        orders(activity, MyLessonPayedFragment.class, 3);
        orders(activity, MyLessonPendingPayedFragment.class, 0);
        assertEquals(0.0, server.balance("U1001"), 0.001);
    }
}
