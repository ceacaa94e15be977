/*
 * Covers the settings rows other than log out: four switches kept per user, and the play and
 * download switches read on a course page. It also covers the cache size being shown and cleared,
 * and the update check from settings and at app start. switches() builds a fresh settings screen
 * and reads the four boxes in SWITCHES order into a string such as "[true, true, true, true]". A
 * value it reports was therefore read back, not left over in an old view. The server field sets
 * the latest version that the update check reports.
 */
package com.tallania.app.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** I3 / A4 (SettingActivity's rows; log out is in SettingActivityTest): switches, cache, update check (start and settings). */
public class SettingRowsTest extends AppTestCase {

    /**
     * The order of these ids is the order of the values in every string switches() returns.
     */
    private static final int[] SWITCHES = {R.id.cb_switch1, R.id.cb_switch2, R.id.cb_switch3, R.id.cb_switch4};

    @Test
    public void switchesAreKeptPerUser() throws Exception {
        logIn("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One click each turns all four on for the first user.
        for (int i = 0; i < SWITCHES.length; i++) {
            settings.findViewById(SWITCHES[i]).performClick();
        }
        assertEquals("[true, true, true, true]", switches());
        logIn("13800000002", "654321");
        // The second user reads only the third switch as on, so the first user's clicks did not
        // change this user's values.
        assertEquals("[false, false, true, false]", switches());
        logIn("13800000001", "123456");
        // Logging back in as the first user restores all four.
        assertEquals("[true, true, true, true]", switches());
    }

    @Test
    public void playAndDownloadSwitchesAreReadOnTheCoursePage() throws Exception {
        logIn("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With switch1 and switch2 clicked, the course page below shows no mobile-data warning
        // before a download or a play.
        settings.findViewById(R.id.cb_switch1).performClick();
        settings.findViewById(R.id.cb_switch2).performClick();

        // a bought course, opened as the collections list opens it; the phone is on mobile data
        Intent intent = new Intent().putExtra("videoCode", "R03").putExtra("videoName", "九年级物理：电路基础")
                .putExtra("coverPic", "images/course/r03.jpg").putExtra("videoAbstruct", "<p>串联与并联</p>")
                .putExtra("isCollection", true);
        CourseDetailsRecordActivity course = Robolectric.buildActivity(CourseDetailsRecordActivity.class, intent)
                .setup().get();
        final ExpandableListView chapters = (ExpandableListView) course.findViewById(R.id.exListView);
        // The chapter adapter must be filled before the download button and the item clicks mean
        // anything.
        waitFor("the chapters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chapters.getAdapter() != null && chapters.getAdapter().getCount() > 0;
            }
        });
        idleFor(500);
        course.findViewById(R.id.download).performClick();
        // The latest dialog is the download list, found by its btn_download, rather than a
        // warning.
        assertNotNull("the list to download, no mobile-data warning",
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_download));
        // Dismissing it means the check after playing sees a non-showing dialog unless playing
        // opens a new one.
        ShadowDialog.getLatestDialog().dismiss();

        chapters.expandGroup(0);
        // After group 0 is expanded, flat position 1 is that group's first child.
        chapters.performItemClick(null, 1, 0);
        assertFalse("no mobile-data warning before playing", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // The 4096-byte file under the cache's volley folder is shown as 4096 / 1024 = "4.00K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley/0001");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.tv_cacheSize);
        assertEquals("4.00K", size.getText().toString());

        settings.findViewById(R.id.rl_cache).performClick();
        // Confirming the clear drops the size to "0K" and deletes the file. A further tap then
        // shows the no-cache message instead of a confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
        settings.findViewById(R.id.rl_cache).performClick();
        assertEquals("暂无缓存数据", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void updateCheckDownloadsANewerVersionWithProgress() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_update).performClick();
        waitFor("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With the server's starting version, the check answers that the app is up to
                // date.
                return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Version code 2 with name "1.1" makes the server offer an update.
        server.setLatestVersion(2, "1.1");
        settings.findViewById(R.id.rl_update).performClick();
        waitFor("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The main looper is idled so that pending posts run before the positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After one posted task runs, the progress notification with id 311 exists.
        shadowOf(Looper.getMainLooper()).runOneTask();
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(notifications).getNotification(311);
        assertNotNull(progress);
        // The download is over when notification 311 is gone.
        waitFor("the package downloaded and checked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(311) == null;
            }
        });
        // The content view of the notification captured earlier is inflated, and its progress text
        // reads "100%".
        View shown = progress.contentView.apply(settings, new FrameLayout(settings));
        assertEquals("100%", ((TextView) shown.findViewById(R.id.tv_progress)).getText().toString());
        // the package is not signed as the app is: refused, not installed
        assertFalse(new File(StoragePaths.rootDir + StoragePaths.apkDir + "ykt.apk").exists());
        // No screen is started, so no install is attempted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startOffersANewerVersionUntilToldNotTo() throws Exception {
        // At start, with a newer version offered, main shows the update dialog.
        server.setLatestVersion(2, "1.1");
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("conflict", false)).setup();
        waitFor("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral choice means the offer is not shown again.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(100);
        // The count is taken after the choice, so the comparison below only sees dialogs raised by
        // the second start.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("conflict", false)).setup();
        // A second main start, even after 1.5 s of idling, adds no dialog.
        idleFor(1500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private static String switches() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean[] checked = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            checked[i] = ((CheckBox) settings.findViewById(SWITCHES[i])).isChecked();
        }
        return Arrays.toString(checked);
    }
}
