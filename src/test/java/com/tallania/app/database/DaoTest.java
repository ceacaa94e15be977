/*
 * Tests the rules the DAOs keep on the app's database: one history row per video or search key, a
 * hot-key list that is replaced whole, downloads run one at a time with their size and progress
 * recorded, circles and users updated in place, and the unread count of friend messages. Each test
 * creates its DAOs on the application context. The download test also starts DownloadService,
 * which records progress in the same download table the test reads back.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;

import com.tallania.app.AppTestCase;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.bean.SearchKey;
import com.tallania.app.bean.VideoHistory;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;
import com.tallania.app.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the DAOs keep on the tables of DatabaseHelper (one database for the whole app, opened anew per test). */
public class DaoTest extends AppTestCase {

    /**
     * A paper code is appended to this prefix to form a download URL.
     */
    static final String PAPER_FILE = "http://www.exam-portal.example/api/app/home/GetPaperFile?Code=";

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historiesKeepOneRecordPerVideoOrKey() {
        VideoHistoryDao videos = new VideoHistoryDao(context);
        // R01 is saved twice. Its row is kept once, takes the second lecture's name, and comes
        // after R02 in getAllHistory.
        videos.saveHistory(video("R01", "一次函数 第1讲"));
        videos.saveHistory(video("R02", "英语语法 第1讲"));
        videos.saveHistory(video("R01", "一次函数 第2讲"));
        List<VideoHistory> history = videos.getAllHistory();
        assertEquals(2, history.size());
        assertEquals("R01", history.get(1).getVideoCode());
        assertEquals("一次函数 第2讲", history.get(1).getVideoPointName());
        // The price, 49.5 from video(), is compared with zero tolerance, so it must come back
        // exactly.
        assertEquals(49.5, history.get(1).getPrice(), 0);

        SearchHistoryDao searches = new SearchHistoryDao(context);
        // Saving "函数" again keeps one row for it and lists it first, ahead of "英语", so the count
        // stays at 2.
        searches.save("函数");
        searches.save("英语");
        searches.save("函数");
        assertEquals("函数", searches.getAll().get(0).getKey());
        assertEquals("英语", searches.getAll().get(1).getKey());
        assertEquals(2, searches.getCount());

        HotKeyDao hotKeys = new HotKeyDao(context);
        // The second saveAll replaces the whole list rather than adding to it, leaving only "英语".
        hotKeys.saveAll(Arrays.asList(new SearchKey("函数"), new SearchKey("三角形")));
        hotKeys.saveAll(Arrays.asList(new SearchKey("英语")));
        assertEquals(1, hotKeys.getAll().size());
        assertEquals("英语", hotKeys.getAll().get(0).getKey());
    }

    @Test
    public void theDownloadServiceRunsOneAtATimeAndRecordsSizeAndBreakPoint() throws Exception {
        final DownloadDao downloads = new DownloadDao(context);
        String dir = context.getCacheDir().getPath();
        // The first constructor argument is 1 for the two papers and 0 for the course resource.
        // getCodesByPaper(1) below returns only the papers' codes. insertDownload returns the id
        // of the new row.
        int first = downloads.insertDownload(new DownloadBean(1, "P01", "doc", "P01", dir, 0, 0, null, 0));
        int second = downloads.insertDownload(new DownloadBean(1, "P02", "doc", "P02", dir, 0, 0, null, 0));
        int resource = downloads.insertDownload(new DownloadBean(0, "RS01", "pdf", "课件", dir, 0, 0, null, 0));
        DownloadService service = Robolectric.setupService(DownloadService.class);
        service.start(PAPER_FILE + "P01", "P01", first);
        service.start(PAPER_FILE + "P02", "P02", second);
        // The second start is queued while the first is running, so the current task is still the
        // first one.
        assertEquals(first, service.getCurrentTaskId());
        waitFor("both downloads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloads.getDownloadingTasks().size() == 2;
            }
        });

        // Each file is saved as savePath/name.doc, and its size on disk must equal the size
        // recorded in the row.
        for (DownloadBean done : downloads.getDownloadingTasks()) {
            long length = new File(done.getSavePath(), done.getName() + ".doc").length();
            assertTrue(length > 0);
            assertEquals(length, done.getFileSize());
        }
        // getDownloadingTasks lists the second download first, while getAllDownloads keeps
        // insertion order with the first at index 0. A finished row's break point reads 100.
        assertEquals(second, downloads.getDownloadingTasks().get(0).getId());
        assertEquals(100, downloads.getAllDownloads().get(0).getBreakPoint());   // the percentage the progress bar shows
        assertEquals(Arrays.asList("P01", "P02"), downloads.getCodesByPaper(1));
        // Deleting the first download moves the second and the resource to indexes 0 and 1.
        downloads.deleteDownload(downloads.getAllDownloads().get(0));
        assertEquals(second, downloads.getAllDownloads().get(0).getId());
        assertEquals(resource, downloads.getAllDownloads().get(1).getId());
    }

    @Test
    public void circlesAndUsersAreUpdatedInPlace() {
        CircleDao circles = new CircleDao(context);
        // saveCircles writes over the name stored for hx1001 by saveCircle. The mark name is set
        // separately and survives next to the new name.
        circles.saveCircle(circle("hx1001", "数学学习圈"));
        circles.saveCircles(Arrays.asList(circle("hx1001", "数学圈"), circle("hx1002", "英语角")));
        circles.updateCircleMarkName("hx1001", "我的数学圈");
        assertEquals("数学圈", circles.findCircle("hx1001").getCircleName());
        assertEquals("我的数学圈", circles.findCircle("hx1001").getCircleMarkName());
        circles.deleteCircle("hx1002");
        assertNull(circles.findCircle("hx1002"));

        EaseUserDao users = new EaseUserDao(context);
        ContentValues nick = new ContentValues();
        nick.put("nick", "王芳");
        // Each updateUser changes only the columns it is given. After both calls U1002 has the
        // nick from the first and the mark name from the second.
        users.updateUser("U1002", nick);
        ContentValues friend = new ContentValues();
        friend.put("markName", "芳芳");
        friend.put("isFriends", "1");
        users.updateUser("U1002", friend);
        // U1003 is saved without isFriends, so the contact list holds only U1002.
        users.saveUser(new EaseUser("U1003"));
        EaseUser saved = users.getUser("U1002");
        assertEquals("王芳", saved.getNick());
        assertEquals("芳芳", saved.getMarkName());
        assertEquals(1, users.getContactList().size());
        assertEquals("U1002", users.getContactList().get(0).getUsername());
    }

    @Test
    public void newFriendMessagesCountTheUnreadOnes() {
        CircleMessageDao messages = new CircleMessageDao(context);
        // The table starts empty, so the count is 0.
        assertEquals(0, messages.getUnreadCount());
        messages.saveMessage(message("U1002", 1000L));
        messages.saveMessage(message("U1003", 2000L));
        assertEquals(2, messages.getUnreadCount());
        assertEquals("U1003", messages.getLastMessage().getFrom());

        // After setFilter(0) the unread count reads 1, even with a third message saved.
        messages.setFilter(0);
        messages.saveMessage(message("U1001", 3000L));
        assertEquals(1, messages.getUnreadCount());

        ContentValues agreed = new ContentValues();
        agreed.put("status", InviteMesageStatus.AGREED.ordinal());
        // A message is found by its sender and its time as a string. getMessages is ordered newest
        // first, so U1002's message, at time 1000, sits at index 2 behind U1001 (3000) and U1003
        // (2000).
        messages.updateMessage("U1002", String.valueOf(1000L), agreed);
        assertEquals(InviteMesageStatus.AGREED, messages.getMessages().get(2).getStatus());
    }

    /**
     * Builds a history row whose cover path is derived from the code, with the price fixed at
     * 49.5.
     */
    static VideoHistory video(String code, String point) {
        VideoHistory video = new VideoHistory();
        video.setVideoCode(code);
        video.setCoverPic("images/course/" + code + ".jpg");
        video.setVideoPointName(point);
        video.setPrice(49.5);
        return video;
    }

    static Circle circle(String hxId, String name) {
        Circle circle = new Circle();
        circle.setHxCircleId(hxId);
        circle.setCircleName(name);
        circle.setCircleImage("images/circle/" + hxId + ".jpg");
        return circle;
    }

    /**
     * Every message starts in the BEINVITEED status.
     */
    static InviteMessage message(String from, long time) {
        InviteMessage message = new InviteMessage();
        message.setFrom(from);
        message.setTime(time);
        message.setStatus(InviteMesageStatus.BEINVITEED);
        return message;
    }
}
