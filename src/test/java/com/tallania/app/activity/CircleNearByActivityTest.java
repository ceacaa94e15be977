/*
 * Checks the nearby screen's two tabs and their titles, the fragment class behind each, that each
 * list holds 7 rows, and that back finishes the screen.
 */
package com.tallania.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.fragment.CircleNearByCircleFragment;
import com.tallania.app.fragment.CircleNearByPersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.*;

public class CircleNearByActivityTest extends CircleTestCase {

    /** H10: nearby circles and people, as far as the code goes: two tabs on the placeholder lists, no location, no API. */
    @Test
    public void nearbyTabs() throws Exception {
        logIn("13800000001", "123456");
        CircleNearByActivity nearBy = Robolectric.buildActivity(CircleNearByActivity.class).setup().get();
        // Idling lets the pager attach both fragments before they are looked up.
        idleFor(200);
        TabLayout tabs = (TabLayout) nearBy.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("附近的圈子", tabs.getTabAt(0).getText().toString());
        assertEquals("附近的人", tabs.getTabAt(1).getText().toString());
        // Index 0 is expected to be the circles page and index 1 the people page, in tab order.
        List<Fragment> pages = nearBy.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof CircleNearByCircleFragment);
        assertTrue(pages.get(1) instanceof CircleNearByPersonFragment);
        for (Fragment page : pages) {
            // Each page's list is expected to hold exactly 7 rows.
            assertEquals(7, ((ListView) page.getView().findViewById(R.id.lv_nearBy)).getAdapter().getCount());
        }
        nearBy.findViewById(R.id.id_back).performClick();
        assertTrue(nearBy.isFinishing());
    }
}
