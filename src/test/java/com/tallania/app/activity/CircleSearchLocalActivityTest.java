/*
 * Exercises the local A–Z lists reached from the circle tab of MainActivity. U1002 and U1003
 * become U1001's friends, and U1001 owns one circle. The friend list must sort 王芳 under W before
 * 赵强 under Z. A touch on the side bar must move the list to the Z row, and typing a filter must
 * leave one row. Rows must open the person card or the circle card for the right ids.
 */
package com.tallania.app.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.easemob.chat.EMChatManager;
import com.tallania.app.R;
import com.tallania.app.fragment.CircleFragmentTest;
import com.tallania.app.view.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class CircleSearchLocalActivityTest extends CircleTestCase {

    /** H9: the A–Z lists of my friends and circles from the circle tab: sorted, side bar, filter, opening the cards. */
    @Test
    public void localFriendsAndCircles() throws Exception {
        EMChatManager me = device("U1001");
        befriend(device("U1003"), me);
        befriend(device("U1002"), me);
        String circleId = circle(me, "我的数学圈", false);
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView[] lists = CircleFragmentTest.showCircleTab(main);

        // lists[1] is the friends list of the circle tab; lists[0], used further down, is the
        // circles list.
        searchButton(lists[1]).performClick();
        CircleSearchLocalActivity friends = next(main, CircleSearchLocalActivity.class);
        idleFor(300);
        ListView list = (ListView) friends.findViewById(R.id.country_lvcountry);
        String shown = texts(list);
        assertTrue(shown, shown.matches(".*W\\|王芳.*Z\\|赵强.*"));
        SideBar bar = (SideBar) friends.findViewById(R.id.sidrbar);
        // Aims at the middle of the side bar slot with index 25, each slot being height /
        // LETTERS.length tall. For example, with 26 letters and a height of 520, each slot is 20
        // and y = 510.
        float z = bar.getHeight() * 25.5f / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, z, 0));
        idleFor(100);
        // ListView may not keep a selection under touch, so the first visible row is taken
        // instead. Position 1 is the 赵强 row after 王芳.
        assertEquals(1, list.getSelectedItemPosition() == ListView.INVALID_POSITION
                ? list.getFirstVisiblePosition() : list.getSelectedItemPosition());
        ((EditText) friends.findViewById(R.id.id_circle_search_keys)).setText("赵");
        idleFor(100);
        // Typing 赵 must leave only 赵强 in the adapter.
        assertEquals(1, list.getAdapter().getCount());
        tap(list, "赵强");
        assertEquals("U1003", next(friends, CirclePersonDataActivity.class).userCode);

        searchButton(lists[0]).performClick();
        CircleSearchLocalActivity circles = next(main, CircleSearchLocalActivity.class);
        idleFor(300);
        tap(circles.findViewById(R.id.country_lvcountry), "我的数学圈");
        assertEquals(circleId, next(circles, CircleDataCardActivity.class).circleId);
    }

    /**
     * The search button lives two layout levels above each expandable list, so it is found from
     * the list's grandparent.
     */
    static View searchButton(ExpandableListView list) {
        return ((View) list.getParent().getParent()).findViewById(R.id.tv_circle_search);
    }
}
