/*
 * Runs the resource preview screen for a docx resource. It checks the preview page, praise,
 * collecting and uncollecting, downloading, and the Back key. The server's state is checked by
 * reading its API replies through MassivePaperFragmentTest.get, and the download through its
 * stored record and file. icon reads the drawable shown by an image view, looking through the
 * whole window.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.*;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tallania.app.*;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.fragment.MassivePaperFragmentTest;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.URL;

import static com.tallania.app.fragment.MassivePaperFragmentTest.waitForToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ResourcePreviewActivityTest extends AppTestCase {

    static int icon(Activity activity, int id) {
        // Searching from the decor view reaches any view in the window, the title bar included.
        return MassivePaperFragmentTest.icon(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void previewPraiseCollectDownloadResource() throws Exception {
        MassivePaperFragmentTest.startApp();
        // The collect list queried below is the one for U1001, the user of this login.
        logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcePreviewActivity.class);
        intent.putExtra("resourceName", "英语语法练习题");
        intent.putExtra("coverPath", "http://www.school-portal.example/images/resource/rs02_preview.jpg");
        intent.putExtra("courseCode", "03");
        intent.putExtra("resourceCode", "RS02");
        intent.putExtra("resourcePath", "resource/rs02.docx");
        intent.putExtra("resourceType", "docx");
        intent.putExtra("isCollection", false);
        final Activity preview = Robolectric.buildActivity(ResourcePreviewActivity.class, intent).setup().get();
        final WebView web = (WebView) preview.findViewById(R.id.wv_resource);
        // The WebView is given a URL rather than HTML. Its content is fetched and must carry the
        // resource name as its heading.
        waitFor("the preview page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(MassivePaperFragmentTest.read(new URL(shadowOf(web).getLastLoadedUrl()).openStream()).contains("<h1>英语语法练习题</h1>"));
        // At the start the resource is neither praised nor collected, matching isCollection false.
        assertEquals(R.drawable.support, icon(preview, R.id.iv_support));
        assertEquals(R.drawable.collection_nomal, icon(preview, R.id.iv_collection));

        preview.findViewById(R.id.iv_support).performClick();
        // Praising flips the icon to support_h, and the resource list on the server then reports a
        // SupportCount of 9.
        waitFor("the praise", () -> icon(preview, R.id.iv_support) == R.drawable.support_h);
        assertTrue(MassivePaperFragmentTest.get("api/app/home/GetResourseList?gradeCode=0701").contains("\"SupportCount\":9"));

        preview.findViewById(R.id.iv_collection).performClick();
        waitForToast(preview.getString(R.string.collection_success));
        assertTrue(MassivePaperFragmentTest.get("api/app/home/GetCollectByType?userCode=U1001&typeStr=3").contains("RS02"));
        // A second collect tap removes the resource: the icon returns to collection_nomal and RS02
        // leaves the collect list.
        preview.findViewById(R.id.iv_collection).performClick();
        idleFor(300);
        assertEquals(R.drawable.collection_nomal, icon(preview, R.id.iv_collection));
        assertFalse(MassivePaperFragmentTest.get("api/app/home/GetCollectByType?userCode=U1001&typeStr=3").contains("RS02"));

        preview.findViewById(R.id.iv_download).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download is started by confirming the dialog. A status of 1 for the record is what
        // this waits for.
        MyDownloadActivityTest.waitForStatus(preview, "英语语法练习题", 1);
        DownloadBean bean = MyDownloadActivityTest.record(preview, "英语语法练习题");
        // isPaper 0 marks the download as a resource, not a paper.
        assertEquals("0 RS02", bean.getIsPaper() + " " + bean.getCode());
        // The file is named resourceName + "." + resourceType, inside the record's save path.
        File file = new File(bean.getSavePath(), "英语语法练习题.docx");
        assertTrue(MassivePaperFragmentTest.read(new FileInputStream(file)).startsWith("英语语法练习题\n"));
        // A second download of the same resource is refused with hadInDownloads, and the table
        // still holds one row.
        preview.findViewById(R.id.iv_download).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(preview.getString(R.string.hadInDownloads));
        assertEquals(1, new com.tallania.app.database.DownloadDao(preview).getAllDownloads().size());

        // the phone's Back key returns what the title arrow returns
        preview.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Back finishes the screen with RESULT_OK, and addSupport is true because the praise above
        // was made.
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("addSupport", false));
    }
}
