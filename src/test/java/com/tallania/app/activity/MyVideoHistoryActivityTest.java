/*
 * Tests the watch history screen. With no history, it finishes at once with a toast. Once a
 * recorded course screen has loaded its chapters and been destroyed, the history lists that course
 * and reopens it on a tap. In edit mode, it deletes the course once its check box is ticked, which
 * leaves the history empty again.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K1: the courses watched are listed, reopened, selected and deleted; an empty history says so. */
public class MyVideoHistoryActivityTest extends AppTestCase {

    @Test
    public void watchedCourseIsListedReopenedAndDeleted() throws Exception {
        // Nothing has been watched yet, so the screen is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(MyVideoHistoryActivity.class).setup().get().isFinishing());
        assertEquals("暂无观看记录", ShadowToast.getTextOfLatestToast());

        logIn("13800000001", "123456");
        // The extras a recorded course screen is opened with; only videoCode and videoName are
        // checked later.
        Intent watch = new Intent().putExtra("videoCode", "R03").putExtra("videoName", "九年级物理：电路基础")
                .putExtra("coverPic", "images/course/r03.jpg").putExtra("videoAbstruct", "<p>串联与并联</p>")
                .putExtra("studyNumber", "208");
        ActivityController<CourseDetailsRecordActivity> course = Robolectric.buildActivity(
                CourseDetailsRecordActivity.class, watch).setup();
        final ExpandableListView chapters = (ExpandableListView) course.get().findViewById(R.id.exListView);
        // Rows in the chapter list show that the course screen finished loading before it is torn
        // down.
        waitFor("the chapters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chapters.getAdapter() != null && chapters.getAdapter().getCount() > 0;
            }
        });
        // The full pause, stop and destroy sequence runs before the history is opened, and the
        // history then expects exactly one entry.
        course.pause().stop().destroy();

        MyVideoHistoryActivity history = Robolectric.buildActivity(MyVideoHistoryActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.mlv_videoHistory);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("九年级物理：电路基础", ((TextView) row.findViewById(R.id.id_videohistory_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent reopened = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailsRecordActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("R03", reopened.getStringExtra("videoCode"));

        history.findViewById(R.id.id_text_right).performClick();
        // getChildAt reads laid-out children, not adapter-built views, so the check box is fetched
        // only after idling.
        idleFor(100);
        CheckBox check = (CheckBox) list.getChildAt(0).findViewById(R.id.isCheck);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        history.findViewById(R.id.id_text_alldelete).performClick();
        // With the only entry checked, deleting leaves the adapter empty.
        assertEquals(0, list.getAdapter().getCount());
        // The history is empty again, so a fresh screen finishes at once, as at the start.
        assertTrue(Robolectric.buildActivity(MyVideoHistoryActivity.class).setup().get().isFinishing());
    }
}
