/*
 * Opens the net-school list from the "more" button of the home's net-school section and waits for
 * the list to fill. It checks the two schools and the first one's description, then taps the
 * second school and checks that NetSchoolActivity opens with its code and name. Pressing back must
 * pop the list and show the home tab again.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.tallania.app.activity.MainActivityTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C4 the net-school list, opened by "more" of the home's net-school section. */
public class NetSchoolFragmentTest extends AppTestCase {

    @Test
    public void schoolsAreListedAndOpenTheirPage() throws Exception {
        MainActivity main = MainActivityTest.startApp();
        ((ViewGroup) MainFragmentTest.section(main, R.string.net_school).getParent()).findViewById(R.id.video_more).performClick();
        idleFor(100);
        final NetSchoolFragment schools = (NetSchoolFragment) main.getSupportFragmentManager().findFragmentByTag("school");
        final ListView list = (ListView) schools.getView().findViewById(R.id.lv_net_school);
        // The schools arrive after the click, so the adapter is polled; asserting on it straight
        // away would see an empty list.
        waitFor("the schools", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(Arrays.asList("星光网校", "启航教育"), CourseListsTest.titles(list));
        TextView about = (TextView) list.getChildAt(0).findViewById(R.id.video_content_info);
        assertTrue(about.getText().toString().startsWith("星光网校专注初中数理化"));

        // Position 1 is the second school, which is why the extras checked below carry S02 and the
        // second name.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        opens(intent, NetSchoolActivity.class, "schoolCode", "S02");
        assertEquals("启航教育", intent.getStringExtra("videoName"));

        schools.getView().findViewById(R.id.id_back).performClick();
        idleFor(100);
        // An empty back stack and a Main_TAB that is not hidden together show that back removed
        // the list and brought the home fragment back.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("Main_TAB").isHidden());
        View home = main.getSupportFragmentManager().findFragmentByTag("Main_TAB").getView();
        assertTrue(home.isShown());
    }
}
