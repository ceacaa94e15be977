/*
 * Tests the circle tab of the main screen: the circles the user created and joined, the friends
 * list, the info entry and the four items of the "+" menu. showCircleTab is public and static, so
 * other tests can reuse it to open the tab. It waits until both child fragments have loaded their
 * group counts, then expands every group so the texts of the child rows can be read.
 */
package com.tallania.app.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallania.app.R;
import com.tallania.app.activity.CircleInfoActivity;
import com.tallania.app.activity.CircleNearByActivity;
import com.tallania.app.activity.CircleSearchActivity;
import com.tallania.app.activity.CreateCircleActivity;
import com.tallania.app.activity.MainActivity;
import com.tallania.app.activity.CircleTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CircleFragmentTest extends CircleTestCase {

    /** H1: the circle tab shows my created and joined circles and my friends (the seed's); "+" and the messages entry open their screens. */
    @Test
    public void circleTabShowsCirclesFriendsAndMenu() throws Exception {
        // This user is the one whose seeded circles and friends are listed below.
        logIn("13800000001", "123456");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView[] lists = showCircleTab(main);
        Fragment circleTab = main.getSupportFragmentManager().findFragmentByTag("Circle_TAB");
        String circles = texts(lists[0]);
        // The regex fixes the order: the created group with its two circles, then the joined group
        // with its two.
        assertTrue(circles, circles.matches(".*我创建的圈子.*数学学习圈.*物理实验小组.*我加入的圈子.*英语角.*阅读打卡.*"));
        // The lookaheads need both friends present, in either order.
        assertTrue(texts(lists[1]), texts(lists[1]).matches("(?=.*王芳)(?=.*赵强).*"));

        circleTab.getView().findViewById(R.id.id_circle_info).performClick();
        next(main, CircleInfoActivity.class);
        // The two arrays run in parallel: items[i] must open screens[i]. The friend request and
        // circle search items both open CircleSearchActivity.
        int[] items = {R.id.circlesApply, R.id.friendsApply, R.id.nearBy, R.id.circlesSearch};
        Class<?>[] screens = {CreateCircleActivity.class, CircleSearchActivity.class, CircleNearByActivity.class,
                CircleSearchActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The popup is opened again on every pass and read from the latest popup window, so
            // each item click comes from a fresh menu.
            circleTab.getView().findViewById(R.id.id_img_right).performClick();
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Opens the circle tab and waits for its two lists (circles, friends), expanded. */
    public static ExpandableListView[] showCircleTab(MainActivity main) throws Exception {
        main.findViewById(R.id.circle).performClick();
        // Gives the tab switch 500 ms to add the fragment before it is looked up by its tag.
        idleFor(500);
        final Fragment circleTab = main.getSupportFragmentManager().findFragmentByTag("Circle_TAB");
        assertTrue(circleTab instanceof CircleFragment);
        final ExpandableListView[] lists = new ExpandableListView[2];
        waitFor("the circles and the friends", new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < 2; i++) {
                    // Both child lists are read again on every poll, since the child fragments'
                    // views may not exist yet on the first tries.
                    lists[i] = (ExpandableListView) circleTab.getChildFragmentManager().getFragments().get(i)
                            .getView().findViewById(R.id.elv_circle_list);
                }
                // Done when the circle list has its two groups, created and joined, and the friend
                // list has its one.
                return lists[0].getExpandableListAdapter().getGroupCount() == 2
                        && lists[1].getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        // Every group is expanded so its children are laid out and show up in the list's text.
        lists[0].expandGroup(0);
        lists[0].expandGroup(1);
        lists[1].expandGroup(0);
        idleFor(100);
        return lists;
    }
}
