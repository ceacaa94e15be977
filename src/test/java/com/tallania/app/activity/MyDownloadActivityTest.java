/*
 * Tests the My downloads screen using paper downloads started from the paper details screen.
 * StalledNetwork is a local server whose port is set as the http.proxyPort property, so downloads
 * connect to it and hang. They stay that way until the test sends half a file or closes the
 * socket, which leaves rows in the downloading state at a known progress. One test pauses a
 * half-done download and reopens the screen to see the progress kept. The other starts three
 * downloads, pauses one and deletes one, then points the proxy port at server's port to finish the
 * rest. It then opens a finished file and deletes the finished files.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.*;
import android.support.design.widget.TabLayout;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.fragment.DocDownedFragment;
import com.tallania.app.fragment.DocDowningFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.concurrent.Callable;

import static com.tallania.app.fragment.MassivePaperFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyDownloadActivityTest extends AppTestCase {

    /** A network that accepts connections and answers only half a file, when told to, then stalls (slow downloads). */
    static class StalledNetwork implements Runnable {
        /**
         * Bound to a free loopback port with a backlog of 50; closing it ends the accept loop in
         * run.
         */
        final ServerSocket socket;
        /**
         * Connections in the order they were accepted. Nothing reads from them, so each request
         * stays unanswered until sendHalf writes to it or it is closed.
         */
        final List<Socket> held = new ArrayList<Socket>();

        /** Routes the app's http to this server, which accepts each connection and holds it unanswered. */
        StalledNetwork() throws Exception {
            // Port 0 lets the system choose a free port, which is read back below.
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            // The accept loop is started on its own thread before the port is published, so the
            // first download finds the server listening.
            new Thread(this).start();
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }

        /**
         * Accepts until the server socket is closed; accept then throws and the loop ends without
         * reporting it.
         */
        public void run() {
            try {
                while (true) {
                    held.add(socket.accept());
                }
            } catch (Exception closed) {
            }
        }

        /**
         * Writes a header that promises 200 bytes, then only 100 zero bytes, to every held
         * connection without closing it. 100 of 200 is the progress of 50 that the tests wait for.
         */
        void sendHalf() throws Exception {
            for (Socket s : held) {
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 200\r\n\r\n".getBytes("UTF-8"));
                s.getOutputStream().write(new byte[100]);
                s.getOutputStream().flush();
            }
        }
    }

    /**
     * Idles the main looper first so pending list updates are applied, then returns the ListView
     * of the given tab's fragment.
     */
    static ListView list(Activity activity, Class<? extends android.support.v4.app.Fragment> tab) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ListView) fragment((MyDownloadActivity) activity, tab).getView().findViewById(R.id.id_downloading_list);
    }

    /**
     * position is an index among the list's child views, not an adapter position.
     */
    static String rowText(ListView list, int position, int id) {
        return text(list.getChildAt(position), id);
    }

    /**
     * Looks the download up by name in DownloadDao and returns null when no stored record matches.
     */
    static DownloadBean record(Activity activity, String name) {
        for (DownloadBean bean : new DownloadDao(activity).getAllDownloads()) {
            if (bean.getName().equals(name)) {
                return bean;
            }
        }
        return null;
    }

    static void waitForStatus(final Activity activity, final String name, final int status) throws Exception {
        // The record is read again on each check, and null counts as not matched.
        waitFor(name + " in status " + status, () -> record(activity, name) != null && record(activity, name).getStatu() == status);
    }

    /** A paused download shows the part it has when My downloads is opened again. */
    @Test
    public void aPausedDownloadKeepsItsProgress() throws Exception {
        Intent open = PaperCenterActivityTest.openPersonalRow(R.id.personal_download);
        // The stalled server is in place before the download starts, so its connection hangs on
        // it.
        StalledNetwork stalled = new StalledNetwork();
        try {
            PaperDetailsActivityTest.paperScreen("P01", P01).findViewById(R.id.id_img_right).performClick();
            final Activity downloads = Robolectric.buildActivity(MyDownloadActivity.class, open).setup().get();
            ListView downing = list(downloads, DocDowningFragment.class);
            final ProgressBar progress = (ProgressBar) downing.getChildAt(0).findViewById(R.id.progress_bar);
            stalled.sendHalf();
            waitFor("half the file", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return progress.getProgress() == 50;
                }
            });
            // The downloading row is clicked, and the held connection is then closed. The wait
            // below checks that a break point above 0 was stored for P01.
            downing.performItemClick(downing.getChildAt(0), 0, 0);
            stalled.held.get(0).close();
            waitFor("the part kept", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return record(downloads, P01).getBreakPoint() > 0;
                }
            });
            // A new screen built from the same intent must show 50 taken from what was stored, not
            // from the first screen's views.
            Activity reopened = Robolectric.buildActivity(MyDownloadActivity.class, open).setup().get();
            downing = list(reopened, DocDowningFragment.class);
            assertEquals(50, ((ProgressBar) downing.getChildAt(0).findViewById(R.id.progress_bar)).getProgress());
        } finally {
            stalled.socket.close();
        }
    }

    @Test
    public void myDownloadsStartPauseDeleteOpen() throws Exception {
        Intent open = PaperCenterActivityTest.openPersonalRow(R.id.personal_download);
        StalledNetwork stalled = new StalledNetwork();
        try {
            String[] papers = {P01, P02, P03};
            for (int i = 0; i < papers.length; i++) {
                // Each paper's code is built from its index, so P01 to P03 are paired with the
                // three names in order.
                PaperDetailsActivityTest.paperScreen("P0" + (i + 1), papers[i]).findViewById(R.id.id_img_right).performClick();
            }
            final Activity downloads = Robolectric.buildActivity(MyDownloadActivity.class, open).setup().get();
            idleFor(100);
            ListView downing = list(downloads, DocDowningFragment.class);
            assertEquals(downloads.getString(R.string.downloading), rowText(downing, 0, R.id.tv_download_statu));
            final ProgressBar progress = (ProgressBar) downing.getChildAt(0).findViewById(R.id.progress_bar);
            stalled.sendHalf();
            waitFor("half the file", () -> progress.getProgress() == 50);

            downing.performItemClick(downing.getChildAt(2), 2, 0);
            idleFor(100);
            assertEquals(downloads.getString(R.string.statu_pause), rowText(downing, 0, R.id.tv_download_statu));
            assertEquals(3, record(downloads, P03).getStatu());
            assertEquals(0, record(downloads, P02).getStatu());

            // Long-clicking row 1 and confirming the dialog deletes that download: the list drops
            // to two rows and P02's record is gone.
            downing.getOnItemLongClickListener().onItemLongClick(downing, downing.getChildAt(1), 1, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(50);
            assertEquals(2, list(downloads, DocDowningFragment.class).getAdapter().getCount());
            assertEquals(null, record(downloads, P02));

            // From here on downloads go to the test server's http port instead of the stalled one,
            // so they can complete.
            System.setProperty("http.proxyPort", String.valueOf(server.httpPort()));
            downing.performItemClick(downing.getChildAt(1), 1, 0);
            idleFor(300);
            assertEquals(0, record(downloads, P03).getStatu());
            // The save directory comes from P01's record, and all three files are looked for in
            // it; deleted P02 must have left no file.
            File dir = new File(record(downloads, P01).getSavePath());
            assertFalse(new File(dir, P02 + ".doc").exists());

            downing.performItemClick(downing.getChildAt(0), 0, 0);
            waitForStatus(downloads, P01, 1);
            // The content is checked, not only the status, so a file holding the zero bytes sent
            // by sendHalf would fail.
            assertTrue(read(new java.io.FileInputStream(new File(dir, P01 + ".doc"))).startsWith("<html>"));
            // The list is fetched again after a download finishes, because finished rows leave
            // this tab.
            downing = list(downloads, DocDowningFragment.class);
            downing.performItemClick(downing.getChildAt(0), 0, 0);
            waitForStatus(downloads, P03, 1);
            idleFor(100);
            assertEquals(0, list(downloads, DocDowningFragment.class).getAdapter().getCount());

            ((TabLayout) downloads.findViewById(R.id.tabs)).getTabAt(1).select();
            idleFor(100);
            ListView downed = list(downloads, DocDownedFragment.class);
            // P03, which finished last, is listed above P01.
            assertEquals(P03, rowText(downed, 0, R.id.tv_file_name));
            assertEquals(P01, rowText(downed, 1, R.id.tv_file_name));
            downed.performItemClick(downed.getChildAt(0), 0, 0);
            Intent view = shadowOf(downloads).getNextStartedActivity();
            // A finished row opens an ACTION_VIEW intent with the Word document type for the file
            // in the save directory.
            assertEquals(Intent.ACTION_VIEW + " application/msword", view.getAction() + " " + view.getType());
            File p03 = new File(view.getData().getPath());
            assertEquals(new File(dir, P03 + ".doc"), p03);

            // The right-hand title text switches the list into editing, with checkboxes, so the
            // list is fetched again after the switch.
            downloads.findViewById(R.id.id_text_right).performClick();
            downed = list(downloads, DocDownedFragment.class);
            ((CheckBox) downed.getChildAt(0).findViewById(R.id.download_checkbox)).setChecked(true);
            downloads.findViewById(R.id.tv_delete).performClick();
            assertFalse(p03.exists());
            assertEquals(1, list(downloads, DocDownedFragment.class).getAdapter().getCount());

            downloads.findViewById(R.id.id_text_right).performClick();
            downloads.findViewById(R.id.tv_checke_all).performClick();
            // Called only for its looper idle, so the check-all is applied before the delete; the
            // returned list is not used.
            list(downloads, DocDownedFragment.class);
            downloads.findViewById(R.id.tv_delete).performClick();
            // Deleting every row must empty the DownloadDao store as well as the list.
            assertEquals(0, new DownloadDao(downloads).getAllDownloads().size());
        } finally {
            // Both the server socket and every held connection are closed so none of them outlives
            // the test.
            stalled.socket.close();
            for (Socket socket : stalled.held) {
                socket.close();
            }
        }
    }
}
