/*
 * Tests the shopping cart screen: it lists the unpaid orders, cancels one, pays another, and
 * reloads after a failed load. The list, row and text helpers come from the order and purchase
 * tests, and orders is given the row count expected at each step.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.fragment.CourseListsTest;
import com.tallania.app.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForStart;
import static com.tallania.app.activity.CoursePurchaseActivityTest.waitForToast;
import static com.tallania.app.activity.MyOrderActivityTest.orders;
import static com.tallania.app.activity.MyOrderActivityTest.row;
import static com.tallania.app.activity.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;

/** E8 the shopping cart: the unpaid items, each to pay or cancel. */
public class MyShoppingCartActivityTest extends AppTestCase {

    @Test
    public void theCartListsTheUnpaidItemsToPayOrCancel() throws Exception {
        logIn("13800000001", "123456");
        MyShoppingCartActivity cart = Robolectric.buildActivity(MyShoppingCartActivity.class).setup().get();
        ListView items = orders(cart, null, 2);
        // The page requests the list made to the NotPay endpoint must read "2 1".
        assertEquals("2 1", CourseListsTest.pagesAsked((PullToRefreshListView) cart.findViewById(R.id.video_listview), "NotPay?"));
        assertEquals("八年级数学：一次函数", text(row(items, 0), R.id.tv_course_name));
        // Cancelling the second row shows the success toast and leaves one row.
        row(items, 1).findViewById(R.id.tv_cancle).performClick();
        waitForToast(cart.getString(R.string.cancel_success));
        orders(cart, null, 1);
        // Paying the remaining row opens the purchase screen with that order's id and its price of
        // 99.0.
        row(items, 0).findViewById(R.id.tv_pay).performClick();
        Intent purchase = waitForStart(cart);
        assertEquals(CoursePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("O1005", purchase.getStringExtra("orderId"));
        assertEquals(99.0, purchase.getDoubleExtra("price", 0), 0.001);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.video_listview).getVisibility());
    }

    @Test
    public void tappingTheFailureViewLoadsTheCartAgain() throws Exception {
        logIn("13800000001", "123456");
        // Port 1 makes the first load fail, and server.useAsProxy puts the server back before the
        // retry.
        System.setProperty("http.proxyPort", "1"); // no server
        final MyShoppingCartActivity cart = Robolectric.buildActivity(MyShoppingCartActivity.class).setup().get();
        waitFor("the failure view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cart.findViewById(R.id.request_failure).getVisibility() == View.VISIBLE;
            }
        });
        server.useAsProxy();
        // A tap on the failure view loads the cart again, and both rows come back.
        cart.findViewById(R.id.request_failure).performClick();
        orders(cart, null, 2);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.video_listview).getVisibility());
    }
}
