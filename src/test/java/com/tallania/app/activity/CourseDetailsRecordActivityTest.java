/*
 * Robolectric tests drive the recorded-course details screen the way a user would: opening it from
 * a home-screen row, playing and switching videos, downloading, and the purchase, login, collect
 * and share actions. open builds the activity from the intent the home row starts. waitForPlayer
 * and waitForPlaying poll the screen until the server's responses have been applied. Most tests
 * log in first with the inherited logIn, so the screen loads that account's bought or collected
 * state, and they use the inherited waitFor and idleFor to let background work finish. open,
 * waitForPlayer and openCollected are static so other tests can reuse them.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.database.VideoHistoryDao;
import com.tallania.app.fragment.MassivePaperFragmentTest;
import com.tallania.app.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailsRecordActivityTest extends AppTestCase {

    /**
     * Course names are matched against home-screen rows: R02 is used by the collect, share and
     * login-gate tests, and R03 by the play and download tests.
     */
    static final String R02 = "七年级英语语法精讲";
    public static final String R03 = "九年级物理：电路基础";

    /**
     * HomeScreen.tap returns the intent the row would start. Asserting its target first makes a
     * wrong route fail here, instead of building this activity from the wrong intent; setup then
     * runs the activity up to resumed.
     */
    public static ActivityController<CourseDetailsRecordActivity> open(String name) throws Exception {
        Intent intent = HomeScreen.tap(name);
        assertEquals(CourseDetailsRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseDetailsRecordActivity.class, intent).setup();
    }

    /**
     * label is a string resource id. The action button reads enter_course or Purchase_immediately
     * depending on whether the account owns the course, so matching it shows the details have
     * loaded and not just the player.
     */
    public static void waitForPlayer(final CourseDetailsRecordActivity activity, final int label) throws Exception {
        waitFor("the player and the label " + activity.getString(label), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mediaController != null
                        && activity.actionText.getText().toString().equals(activity.getString(label));
            }
        });
    }

    /** The url row of the player's HUD, once the video is prepared and playing. */
    static void waitForPlaying(final CourseDetailsRecordActivity activity, final String path) throws Exception {
        waitFor("playing " + path, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TableLayout hud = (TableLayout) activity.findViewById(R.id.hud_view);
                // The HUD table holds the URL in the second cell of its third row, index 2. Until
                // the video is prepared the table can have fewer rows, so the count is checked
                // before the cast.
                TableRow row = hud.getChildCount() > 2 ? (TableRow) hud.getChildAt(2) : null;
                // The path must match exactly after the fixed host: for example
                // "video/r03/v0301_high.m3u8" does not match a _mid URL. isPlaying is also
                // required, so a prepared but stopped video does not count.
                return row != null && ((TextView) row.getChildAt(1)).getText().toString()
                        .equals("http://www.learning.example/" + path) && activity.videoView.isPlaying();
            }
        });
    }

    /** D2: a bought recorded course plays inline: quality, play list, chapters, full screen, views, history. */
    @Test
    public void boughtRecordedCoursePlaysInline() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<CourseDetailsRecordActivity> controller = open(R03);
        CourseDetailsRecordActivity activity = controller.get();
        waitForPlayer(activity, R.string.enter_course);
        // Opening the details is counted as a view, so the test waits until the server's list for
        // this grade and course reports ClickNum 209.
        waitFor("the stand-in server to count the opening", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return MassivePaperFragmentTest.get("api/app/home/GetVideoSpecialList?gradeCode=0901&courseCode=04&pageindex=1")
                        .contains("\"ClickNum\":209");
            }
        });
        // The home row showing 209 must pass that number on as the studyNumber extra.
        assertEquals("209", HomeScreen.tap(R03, "209").getStringExtra("studyNumber"));

        // Playing asks for confirmation first, and playback starts with the high-quality stream of
        // the first video.
        activity.findViewById(R.id.enter_play).performClick();
        CourseDetailsActivityTest.confirm();
        waitForPlaying(activity, "video/r03/v0301_high.m3u8");
        // Tapping the quality label switches to the _mid stream of the same video.
        HomeScreen.tapText(activity.mediaController, "高清");
        waitForPlaying(activity, "video/r03/v0301_mid.m3u8");

        // The play-list popup is found as the application's latest popup window. Item 1 is the
        // second video, and it keeps the mid quality chosen before.
        HomeScreen.tapText(activity.mediaController, "列表");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.video_list);
        list.performItemClick(null, 1, 1);
        waitForPlaying(activity, "video/r03/v0302_mid.m3u8");

        // The group must be expanded before its children get flat positions. The first child sits
        // just after the group header, so the first chapter leads back to v0301.
        ExpandableListView chapters = (ExpandableListView) activity.findViewById(R.id.exListView);
        chapters.expandGroup(0);
        int first = chapters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        chapters.performItemClick(null, first, 0);
        CourseDetailsActivityTest.confirm();
        waitForPlaying(activity, "video/r03/v0301_mid.m3u8");

        // Full screen only requests landscape, so the test delivers a landscape configuration
        // through the controller itself. After that, the window must carry FLAG_FULLSCREEN and the
        // video frame must take the collapsing toolbar's height.
        HomeScreen.tapText(activity.mediaController, "全屏");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup.LayoutParams frame = activity.findViewById(R.id.fl_video).getLayoutParams();
        assertEquals(activity.findViewById(R.id.collapsing_toolbar).getLayoutParams().height, frame.height);

        // Back finishes the screen, and running it through destroy lets it write its history.
        // There is exactly one entry for course R03, not one per video played, named after the
        // video last played.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        List<VideoHistory> history = new VideoHistoryDao(activity).getAllHistory();
        assertEquals(1, history.size());
        assertEquals("R03", history.get(0).getVideoCode());
        assertEquals("串联与并联", history.get(0).getVideoPointName());
    }

    /** D9: the videos of a bought course are downloaded through the app's queue into its download folder. */
    @Test
    public void downloadsABoughtCoursesVideo() throws Exception {
        logIn("13800000001", "123456");
        final CourseDetailsRecordActivity activity = open(R03).get();
        waitForPlayer(activity, R.string.enter_course);
        // Download asks for confirmation, then a dialog lists the course's two videos.
        activity.findViewById(R.id.download).performClick();
        CourseDetailsActivityTest.confirm();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Each getView call here builds a fresh row with no convertView, so the tick must be kept
        // by the adapter and not by the view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cbox).performClick();
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cbox)).isChecked()); // shown again
        dialog.findViewById(R.id.btn_download).performClick();
        waitFor("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "串联与并联.mp4 已下载完成".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Only the ticked first video is saved under the download folder, with its name as the
        // file name and the server's content inside. The unticked second video is not written.
        File file = new File(FileUtils.getDownloadDir(), "串联与并联.mp4");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("V0301 串联与并联"));
        assertFalse(new File(FileUtils.getDownloadDir(), "欧姆定律.mp4").exists());
    }

    /** (e): a priced course not bought offers to buy: play, a chapter and download all lead to the purchase. */
    @Test
    public void coursesNotBoughtOnlyOfferThePurchase() throws Exception {
        logIn("13800000001", "123456");
        // This account has not bought this course, so the action button offers the purchase.
        CourseDetailsRecordActivity activity = open("八年级数学：一次函数").get();
        waitForPlayer(activity, R.string.Purchase_immediately);
        // Each of the three triggers must open the purchase screen. For the chapter, flat position
        // 1 is the first child of the expanded group 0.
        int[] taps = {R.id.enter_play, R.id.download, R.id.exListView};
        for (int i = 0; i < taps.length; i++) {
            if (taps[i] == R.id.exListView) {
                ExpandableListView chapters = (ExpandableListView) activity.findViewById(R.id.exListView);
                chapters.expandGroup(0);
                chapters.performItemClick(null, 1, 0);
            } else {
                activity.findViewById(taps[i]).performClick();
            }
            final ShadowActivity shadow = shadowOf(activity);
            waitFor("the purchase screen", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Intent next = shadow.peekNextStartedActivity();
                    return next != null && next.getComponent().getClassName().equals(CoursePurchaseActivity.class.getName());
                }
            });
            // getNextStartedActivity removes the intent that peek only looked at, so the next pass
            // waits for a new start instead of seeing this one again.
            assertEquals("O1005", shadow.getNextStartedActivity().getStringExtra("orderId"));
        }
        // None of the triggers started playback, raised a confirmation AlertDialog or changed the
        // button.
        assertFalse(activity.videoView.isPlaying());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.Purchase_immediately), activity.actionText.getText().toString());
    }

    /**
     * Each call opens a new screen for R02, so the collected flag is read from the server again.
     * It is set asynchronously, so the test waits until it equals collected.
     */
    static CourseDetailsRecordActivity openCollected(final boolean collected) throws Exception {
        final CourseDetailsRecordActivity activity = open(R02).get();
        waitForPlayer(activity, R.string.enter_course);
        waitFor("collected: " + collected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isCollected == collected;
            }
        });
        return activity;
    }

    /** D4: collecting a course is kept by the server; collecting it again takes it back. */
    @Test
    public void collectsAndUncollectsACourse() throws Exception {
        logIn("13800000002", "654321");
        openCollected(false).findViewById(R.id.collection).performClick();
        waitFor("the collection toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A second click on a freshly opened, collected screen takes the collection back. No toast
        // is awaited, so idleFor gives the request time before a third screen checks that it reads
        // false again.
        openCollected(true).findViewById(R.id.collection).performClick();
        idleFor(300);
        openCollected(false);
    }

    /** D5: sharing hands the course's link, text and cover to the ShareSDK stand-in. */
    @Test
    public void sharesACourse() throws Exception {
        logIn("13800000002", "654321");
        CourseDetailsRecordActivity activity = open(R02).get();
        waitForPlayer(activity, R.string.enter_course);
        // The lecturer name shows the course details have loaded, since sharing uses them.
        TeacherActivityTest.waitForText(activity, R.id.Lecturer_name, "启航教育");
        // The log is cleared so that entry 0 for the ShareSDK tag comes from this click.
        ShadowLog.clear();
        activity.findViewById(R.id.share).performClick();
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains("url=http://www.learning.example/share/record/R02"));
        assertTrue(shared, shared.contains("text=" + R02));
        // The cover path reaches the share with its slashes encoded as %2F.
        assertTrue(shared, shared.contains("imageUrl=http://www.learning.example/images%2Fcourse%2Fr02.jpg"));
    }

    /** (e) login gate: logged out, play, collect and comment lead to the login screen and do nothing else. */
    @Test
    public void loggedOutUsersAreSentToLogIn() throws Exception {
        // No logIn here, so every gated action must redirect.
        ActivityController<CourseDetailsRecordActivity> controller = open(R02);
        CourseDetailsRecordActivity activity = controller.get();
        waitForPlayer(activity, R.string.enter_course);
        View comment = activity.findViewById(R.id.to_comment);
        View[] taps = {activity.findViewById(R.id.enter_play), activity.findViewById(R.id.collection), comment};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            // Only the low 16 bits are compared, so the check holds whether the request came from
            // the activity or from one of its fragments, which FragmentActivity marks in the upper
            // bits.
            assertEquals(7, login.requestCode & 0xffff);
        }
        assertFalse(activity.videoView.isPlaying());
        assertFalse(activity.isCollected);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // back from the login screen, the course is collected for the user who logged in
        logIn("13800000002", "654321");
        // Cycling the lifecycle plays the return from the login screen so the screen picks up the
        // new account; idleFor lets any reload finish before collecting.
        controller.pause().stop().restart().start().resume();
        idleFor(300);
        activity.findViewById(R.id.collection).performClick();
        MassivePaperFragmentTest.waitForToast("收藏成功");
    }
}
