/*
 * Plays a course's videos in the full-screen player and then checks the watch history. The test
 * logs in, opens the course details page, and takes the video list from its directory fragment. It
 * copies the page's fields into the extras the player reads, then switches quality, picks a second
 * video from the list popup and shares. waitForPlaying is the condition each step waits on: the
 * player's HUD table must show the expected URL and the video view must be playing. Tearing the
 * player down at the end is what lets the history DAO be read.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.database.VideoHistoryDao;
import com.tallania.app.fragment.DirectoryRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingVideoActivityTest extends AppTestCase {

    static void waitForPlaying(final RecordingVideoActivity activity, final String url) throws Exception {
        waitFor("playing " + url, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The URL sits in the second cell of the HUD's third row. While the table has
                // fewer than three rows, the condition is just false and waitFor keeps asking.
                TableLayout hud = activity.hudView;
                TableRow row = hud.getChildCount() > 2 ? (TableRow) hud.getChildAt(2) : null;
                // Both the exact URL text and isPlaying must hold, so a row that shows the URL
                // before playback starts does not count.
                return row != null && ((TextView) row.getChildAt(1)).getText().toString().equals(url)
                        && activity.videoView.isPlaying();
            }
        });
    }

    /**
     * D6: the full-screen player, with the extras CourseDetailsActivity.playRecordings gives it (the only starter,
     * in a record mode no screen opens) and the videos of a bought course as its details page loaded them.
     */
    @Test
    public void playsTheCourseVideosAndKeepsTheHistory() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailsRecordActivity details = CourseDetailsRecordActivityTest.open(CourseDetailsRecordActivityTest.R03).get();
        // The details page must reach the enter_course state before its fragments and fields are
        // read.
        CourseDetailsRecordActivityTest.waitForPlayer(details, R.string.enter_course);
        DirectoryRecordFragment directory = null;
        // If more than one DirectoryRecordFragment is attached, the loop keeps the last one. If
        // none is, directory stays null and the next use throws.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DirectoryRecordFragment) {
                directory = (DirectoryRecordFragment) fragment;
            }
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("videoList", directory.recordList);
        // Position 0 makes the player start the first video of the list, at the high-quality
        // stream.
        extras.putInt("playPosition", 0);
        extras.putDouble("price", details.price);
        extras.putString("studyNumber", details.studyNumber);
        extras.putString("coverPic", details.coverPic);
        extras.putString("videoName", details.videoName);
        extras.putString("videoCode", details.videoCode);
        extras.putString("videoAbstruct", details.videoAbstract);
        ActivityController<RecordingVideoActivity> controller = Robolectric.buildActivity(RecordingVideoActivity.class,
                new Intent(details, RecordingVideoActivity.class).putExtras(extras)).setup();
        RecordingVideoActivity activity = controller.get();
        waitForPlaying(activity, "http://www.edu-portal.example/video/r03/v0301_high.m3u8");

        // Tapping the quality label moves the same video to its mid stream.
        HomeScreen.tapText(activity.mediaController, "高清");
        waitForPlaying(activity, "http://www.edu-portal.example/video/r03/v0301_mid.m3u8");
        // The list tap opens a popup, and item position 1 is the second video. It still plays at
        // mid quality, so the quality choice carries over between videos.
        HomeScreen.tapText(activity.mediaController, "列表");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.video_list)).performItemClick(null, 1, 1);
        waitForPlaying(activity, "http://www.edu-portal.example/video/r03/v0302_mid.m3u8");
        HomeScreen.tapText(activity.mediaController, "分享");
        // Sharing writes a log entry under this tag, and the first entry must carry the share URL.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("url=http://sharesdk.cn"));

        // Finishing and then running pause, stop and destroy takes the player through its
        // teardown, after which the history row for the course is read.
        activity.finish();
        controller.pause().stop().destroy();
        List<VideoHistory> history = new VideoHistoryDao(activity).getAllHistory();
        // get(0) must be this course's entry, with its code and point name.
        assertEquals("R03", history.get(0).getVideoCode());
        assertEquals("欧姆定律", history.get(0).getVideoPointName());
    }
}
