/*
 * Exercises the live course details screen, which is opened by tapping a course on the home
 * screen. Enrolment state is read from actionView once the details load. An enrolled user must see
 * the lecturer and lesson count and be let into the lesson on air only. A user who has bought and
 * enrolled must keep the enter label after a pause and resume. An unenrolled user must be blocked
 * until enrolling, and enrolment must still hold when the course is opened again.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.bean.DirectoryLive;
import com.tallania.app.fragment.CourseListsTest;
import com.tallania.app.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailsActivityTest extends AppTestCase {

    static final String D01 = "八年级数学直播：全等三角形";

    /**
     * Fails unless the home screen tap targets CourseDetailsActivity, then builds the screen from
     * that same intent.
     */
    static CourseDetailsActivity open(String name) throws Exception {
        Intent intent = HomeScreen.tap(name);
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    static void waitForLabel(final CourseDetailsActivity activity, final int label) throws Exception {
        waitFor("the action label " + activity.getString(label), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // actionView is null until the screen's details arrive, so the label is only
                // compared once it exists.
                return activity.actionView != null
                        && activity.actionView.getText().toString().equals(activity.getString(label));
            }
        });
    }

    public static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted, so a start or toast it leads to is visible to the
        // next assertion.
        idleFor(0);
    }

    /** D1: an enrolled user sees the details and the lessons, and enters only the lesson on air. */
    @Test
    public void liveCourseShowsItsLessonsAndEntersTheOneOnAir() throws Exception {
        logIn("13800000002", "654321");
        final CourseDetailsActivity activity = open(D01);
        waitForLabel(activity, R.string.enter_course);
        TeacherActivityTest.waitForText(activity, R.id.Lecturer_name, "星光网校");
        assertEquals("星光网校", ((TextView) activity.findViewById(R.id.Lecturer_name)).getText().toString());
        activity.findViewById(R.id.ll_enterMainPage).performClick();
        // Tapping the lecturer area must open the school's page.
        assertEquals(NetSchoolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("课程数：2", ((TextView) activity.findViewById(R.id.tv_courseNumS)).getText().toString());

        // Lesson 2 is not on air, so tapping it only toasts and starts nothing.
        HomeScreen.tapText(activity.getWindow().getDecorView(), "第2讲 全等三角形的应用");
        assertEquals(activity.getString(R.string.not_in_class_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.enter_class).performClick();
        // Entering the class asks for confirmation; only after it does LiveVideoActivity start,
        // with lesson 1 and its directCode.
        confirm();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("第1讲 全等三角形的判定", ((DirectoryLive) live.getParcelableExtra("liveInfo")).getTitle());
        assertEquals("DT01", live.getStringExtra("directCode"));
    }

    /** D4: a bought and enrolled live course opens its class, and the order check of a later onResume keeps it so. */
    @Test
    public void aBoughtAndEnrolledLiveCourseOpensItsClass() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.live_online).performClick();
        idleFor(100);
        View live = main.getSupportFragmentManager().findFragmentByTag("live").getView();
        PullToRefreshListView list = (PullToRefreshListView) live.findViewById(R.id.video_listview);
        CourseListsTest.await(live.findViewById(R.id.ldl_loadingLayout), list);
        // Clicks position 2 of the inner list, which the live tab fills with D03, a course this
        // user has bought and enrolled in.
        list.getRefreshableView().performItemClick(null, 2, 0);   // 七年级语文直播：古诗词鉴赏 (D03)
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitForLabel(controller.get(), R.string.enter_course);
        // A pause and resume runs onResume again; the label must survive whatever the order check
        // there does.
        controller.pause().resume();
        idleFor(500);
        assertEquals(controller.get().getString(R.string.enter_course), controller.get().actionView.getText().toString());
    }

    /** D3: a free live course asks for enrolment first; enrolling unlocks it, and the server keeps it. */
    @Test
    public void enrolsInAFreeLiveCourse() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailsActivity activity = open(D01);
        waitForLabel(activity, R.string.Immediate_application);
        activity.findViewById(R.id.enter_class).performClick();
        // Before enrolling, entering the class must only toast and start nothing.
        assertEquals(activity.getString(R.string.please_first_to_application), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.action_name).performClick();
        waitForLabel(activity, R.string.enter_course);
        assertEquals(activity.getString(R.string.application_success), ShadowToast.getTextOfLatestToast());
        // A freshly opened screen must load as enrolled, which shows the server kept the
        // enrolment.
        waitForLabel(open(D01), R.string.enter_course);
    }
}
