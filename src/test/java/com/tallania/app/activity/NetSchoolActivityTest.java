/*
 * Tests the net school screen opened from a home-tab entry: the header text, the expanding
 * description, and the two fragment lists of courses and teachers. Each row of those lists starts
 * its own detail screen. list looks up a tab's ListView by fragment type.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.fragment.AllClassFragment;
import com.tallania.app.fragment.TeacherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetSchoolActivityTest extends AppTestCase {

    /**
     * Returns the list of the first fragment of the given type, or null when no such fragment is
     * attached.
     */
    static ListView list(NetSchoolActivity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    /** D11: a net school from the home tab: its profile, all its courses and its teachers. */
    @Test
    public void netSchoolListsItsCoursesAndTeachers() throws Exception {
        Intent intent = HomeScreen.tap("星光网校");
        assertEquals(NetSchoolActivity.class.getName(), intent.getComponent().getClassName());
        NetSchoolActivity activity = Robolectric.buildActivity(NetSchoolActivity.class, intent).setup().get();
        // The school name appearing shows that the profile has loaded before the description is
        // read.
        TeacherActivityTest.waitForText(activity, R.id.tv_pleased, "星光网校");
        assertTrue(((TextView) activity.findViewById(R.id.tv_desc)).getText().toString().startsWith("星光网校专注初中数理化"));
        // show_more toggles the description: the first click shows shrink_up and the second shows
        // spread.
        activity.findViewById(R.id.show_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shrink_up).getVisibility());
        activity.findViewById(R.id.show_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spread).getVisibility());

        ListView courses = list(activity, AllClassFragment.class);
        assertEquals(2, courses.getAdapter().getCount());
        // The row view passed is null, so the screen started is expected from the position alone.
        // Position 0 (D01) opens the live course screen, and position 1 (R01) opens the recorded
        // course screen.
        courses.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next start.
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("D01", live.getStringExtra("videoCode"));
        courses.performItemClick(null, 1, 1);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("R01", record.getStringExtra("videoCode"));

        // The teacher tab holds one teacher, and its row passes both a code and a name.
        ListView teachers = list(activity, TeacherFragment.class);
        assertEquals(1, teachers.getAdapter().getCount());
        teachers.performItemClick(null, 0, 0);
        Intent teacher = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("T01", teacher.getStringExtra("code"));
        assertEquals("陈静", teacher.getStringExtra("teacherName"));
    }
}
