/*
 * Tests the paper detail screen. The paper is shown through a URL loaded into a WebView, and the
 * test fetches that page to check its content. The download button saves the paper as a .doc file
 * recorded in the downloads database, and a second tap adds no record. openPaper and paperScreen
 * build the screen from a paper code and name.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tallania.app.*;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.fragment.MassivePaperFragmentTest;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.URL;

import static com.tallania.app.fragment.MassivePaperFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PaperDetailsActivityTest extends AppTestCase {

    /** The paper screen as the paper list opens it (F1), the download service bound. */
    static Activity openPaper(String code, String name) throws Exception {
        // The app is started before logging in and before the paper screen is built.
        MassivePaperFragmentTest.startApp();
        logIn("13800000001", "123456");
        return paperScreen(code, name);
    }

    /**
     * Builds the screen from the two extras the paper list uses, and idles for 100 after setup
     * before handing it back.
     */
    static Activity paperScreen(String code, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperDetailsActivity.class);
        intent.putExtra("paperCode", code);
        intent.putExtra("paperName", name);
        Activity paper = Robolectric.buildActivity(PaperDetailsActivity.class, intent).setup().get();
        idleFor(100);
        return paper;
    }

    @Test
    public void readPaper() throws Exception {
        Activity paper = openPaper("P01", "2026年八年级数学期中试卷");
        assertEquals("2026年八年级数学期中试卷", text(paper, R.id.id_title));
        String url = shadowOf((WebView) paper.findViewById(R.id.wv_problem)).getLastLoadedUrl();
        // The page is fetched from the URL the WebView was given, since a Robolectric WebView
        // keeps the URL but renders nothing.
        String page = MassivePaperFragmentTest.read(new URL(url).openStream());
        assertTrue(page, page.contains("2026年八年级数学期中试卷") && page.contains("一次函数 y=2x+1"));
        paper.findViewById(R.id.id_back).performClick();
        assertTrue(paper.isFinishing());
    }

    @Test
    public void downloadPaperAsDoc() throws Exception {
        Activity paper = openPaper("P03", "九年级物理电学专项练习");
        paper.findViewById(R.id.id_img_right).performClick();
        assertEquals(paper.getString(R.string.pleaseCheckMyDownloads), ShadowToast.getTextOfLatestToast());
        // Waits until the download record for this name reaches status 1, then reads it.
        MyDownloadActivityTest.waitForStatus(paper, "九年级物理电学专项练习", 1);
        DownloadBean bean = MyDownloadActivityTest.record(paper, "九年级物理电学专项练习");
        // isPaper 1 and the code P03 tie the record to this paper.
        assertEquals("1 P03", bean.getIsPaper() + " " + bean.getCode());
        // The file is the paper name plus .doc in the record's save path, and its size on disk
        // must match the stored size.
        File file = new File(bean.getSavePath(), "九年级物理电学专项练习.doc");
        assertEquals(file.length(), bean.getFileSize());
        assertTrue(MassivePaperFragmentTest.read(new FileInputStream(file)).contains("<h1>九年级物理电学专项练习</h1>"));

        // A second tap on the same paper only shows the already-downloaded toast, and the database
        // still holds one record.
        paper.findViewById(R.id.id_img_right).performClick();
        assertEquals(paper.getString(R.string.hadInDownloads), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DownloadDao(paper).getAllDownloads().size());
    }
}
