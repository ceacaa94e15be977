/*
 * Drives the personal tab from logged out to logged in. While logged out, its header shows the
 * login label and opens LoginActivity. The test logs in, hands LoginActivity a RESULT_OK result,
 * and waits for the header to show the user's name. It then clicks each row and checks which
 * activity that row starts.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.activity.MyClassActivity;
import com.tallania.app.activity.MyCollectionActivity;
import com.tallania.app.activity.MyCreditActivity;
import com.tallania.app.activity.MyDownloadActivity;
import com.tallania.app.activity.MyMoneyActivity;
import com.tallania.app.activity.MyOrderActivity;
import com.tallania.app.activity.MyShoppingCartActivity;
import com.tallania.app.activity.MyVideoHistoryActivity;
import com.tallania.app.activity.PaperCenterActivity;
import com.tallania.app.activity.SettingActivity;
import com.tallania.app.activity.UserModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** I1: the personal tab shows the login entry, logs in from its header, then shows the user and opens each row. */
public class PersonalFragmentTest extends AppTestCase {

    @Test
    public void personalTabLogsInAndOpensEachRow() throws Exception {
        // The activity is built directly with a "conflict" extra of false rather than through a
        // shared start helper, and idleFor after setup and after the tab click lets the tabs
        // attach.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("conflict", false)).setup().get();
        idleFor(300);
        main.findViewById(R.id.personal).performClick();
        idleFor(300);
        final TextView name = (TextView) personal(main).getView().findViewById(R.id.tv_personal_name);
        assertEquals("登录 / 注册", name.getText().toString());

        main.findViewById(R.id.rl_personal_header).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn("13800000001", "123456");
        // Feeding RESULT_OK back for the login intent is what makes the tab reload the user; the
        // name is then polled because it is filled in asynchronously.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitFor("the user's name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李明".equals(name.getText().toString());
            }
        });

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. A row
        // added to only one of them shifts every later pair, or runs past the end of screens. Now
        // that a user is logged in, the header opens UserModifyActivity rather than LoginActivity.
        int[] rows = {R.id.rl_personal_header, R.id.personal_collection, R.id.personal_download,
                R.id.personal_video_history, R.id.personal_my_class, R.id.personal_order, R.id.personal_shopping_cart,
                R.id.personal_money, R.id.personal_credit, R.id.personal_paper_center, R.id.personal_setting};
        Class<?>[] screens = {UserModifyActivity.class, MyCollectionActivity.class, MyDownloadActivity.class,
                MyVideoHistoryActivity.class, MyClassActivity.class, MyOrderActivity.class,
                MyShoppingCartActivity.class, MyMoneyActivity.class, MyCreditActivity.class,
                PaperCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the credit screen is checked for an extra: it must receive the logged-in user's
            // name as userName.
            if (screens[i] == MyCreditActivity.class) {
                assertEquals("李明", next.getStringExtra("userName"));
            }
        }
    }

    /**
     * Finds the tab by its type among all attached fragments rather than by tag, and fails the
     * test with an AssertionError when none is a PersonalFragment.
     */
    static PersonalFragment personal(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                return (PersonalFragment) fragment;
            }
        }
        throw new AssertionError("no personal tab");
    }
}
