/*
 * Checks that the lecturer link on a recorded course's details page opens the teacher's page,
 * which shows the teacher's name, satisfaction, follower count and course count. It then checks
 * that each course row and the school name start the right screen with the right code extra. Each
 * screen is built from the intent the previous one started, so extras pass along as they would on
 * a device. waitForText polls because the labels fill in only after an asynchronous load.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherActivityTest extends AppTestCase {

    /**
     * Polls through waitFor, using the expected text as its description, until the TextView with
     * this id shows exactly that text. The string is compared with equals, so extra spaces or a
     * different count make it keep waiting. The view must be a TextView or the cast throws.
     */
    static void waitForText(final android.app.Activity activity, final int id, final String text) throws Exception {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(id)).getText().toString().equals(text);
            }
        });
    }

    /** D10: the lecturer of a course opens the teacher's page: profile, courses, school. */
    @Test
    public void teacherPageShowsTheTeacherAndOpensCoursesAndSchool() throws Exception {
        // The teacher's name is loaded asynchronously, so the test waits for it before clicking
        // through to the teacher's page.
        CourseDetailsRecordActivity details = CourseDetailsRecordActivityTest.open("八年级数学：一次函数").get();
        waitForText(details, R.id.Lecturer_name, "陈静");
        details.findViewById(R.id.ll_enterMainPage).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so it receives whatever extras the
        // details page put in for the teacher.
        TeacherActivity activity = Robolectric.buildActivity(TeacherActivity.class, intent).setup().get();
        // "全部课程(2门)" reports two courses, matching the two rows clicked below at positions 0 and
        // 1.
        waitForText(activity, R.id.tv_size, "全部课程(2门)");
        assertEquals("陈静", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        assertEquals("满意度:99%", ((TextView) activity.findViewById(R.id.tv_pleased)).getText().toString());
        assertEquals("粉丝数:860", ((TextView) activity.findViewById(R.id.tv_stu_number)).getText().toString());

        ListView courses = (ListView) activity.findViewById(R.id.listview);
        // Row 0 is a live course. Its intent must target CourseDetailsActivity with code D01 and
        // carry both isLive and dontShow as true. Each flag defaults to false when read, so a
        // missing extra fails the test.
        courses.performItemClick(null, 0, 0);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("D01", live.getStringExtra("videoCode"));
        assertTrue(live.getBooleanExtra("isLive", false) && live.getBooleanExtra("dontShow", false));
        // Row 1 is a recorded course, so it opens CourseDetailsRecordActivity with code R01
        // instead.
        courses.performItemClick(null, 1, 1);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("R01", record.getStringExtra("videoCode"));

        // The school is found by its displayed name anywhere in the window, and tapping it must
        // pass school code S01.
        HomeScreen.tapText(activity.getWindow().getDecorView(), "星光网校");
        Intent school = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetSchoolActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("S01", school.getStringExtra("schoolCode"));
    }
}
