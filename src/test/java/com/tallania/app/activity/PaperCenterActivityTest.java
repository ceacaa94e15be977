/*
 * Tests the composed-paper center reached from the personal tab. It lists the user's papers over
 * two page requests and opens one to show its questions and answers. It then deletes one paper by
 * its check box and the rest with select all, checking both the list and the server each time.
 * openPersonalRow logs in, starts the app, switches to the personal tab and returns the intent
 * that the tapped row starts.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.fragment.MassivePaperFragmentTest;
import com.tallania.app.fragment.CourseListsTest;
import com.tallania.app.fragment.PersonalFragment;
import com.tallania.app.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.tallania.app.fragment.MassivePaperFragmentTest.text;
import static com.tallania.app.fragment.MassivePaperFragmentTest.row;
import static com.tallania.app.fragment.MassivePaperFragmentTest.rows;
import static com.tallania.app.fragment.MassivePaperFragmentTest.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PaperCenterActivityTest extends AppTestCase {

    /** A row of the personal tab (MainActivity's fourth tab), tapped; the screen it starts. */
    public static Intent openPersonalRow(int rowId) throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = MassivePaperFragmentTest.startApp();
        main.findViewById(R.id.personal).performClick();
        // The personal fragment is looked up only after the tab switch has had time to run.
        idleFor(200);
        MassivePaperFragmentTest.fragment(main, PersonalFragment.class).getView().findViewById(rowId).performClick();
        // Only the first start after the tap is returned; the caller builds the screen from it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void myComposedPapersListOpenSelectDelete() throws Exception {
        Intent open = openPersonalRow(R.id.personal_paper_center);
        Activity center = Robolectric.buildActivity(PaperCenterActivity.class, open).setup().get();
        View screen = center.getWindow().getDecorView();
        // rows is given the screen, the name field id and the expected names in order; the first
        // row is paper CP1002.
        ListView list = rows(screen, R.id.id_paper_name, "试卷名称：期中复习", "试卷名称：一次函数练习");
        assertEquals("2 1", CourseListsTest.pagesAsked((PullToRefreshListView) center.findViewById(R.id.video_listview), "GetMyCombinPaper?"));

        tapRow(list, 0);
        Intent details = shadowOf(center).getNextStartedActivity();
        assertEquals("CP1002", details.getStringExtra("combinationPaperCode"));
        Activity paper = Robolectric.buildActivity(PaperCenterDetailsActivity.class, details).setup().get();
        assertEquals("期中复习", text(paper, R.id.id_title));
        // Both question rows show the same analysis label in their answer field.
        ListView questions = rows(paper.getWindow().getDecorView(), R.id.id_show_ansWer,
                paper.getString(R.string.analysiz), paper.getString(R.string.analysiz));
        assertEquals("2 1", CourseListsTest.pagesAsked((PullToRefreshListView) paper.findViewById(R.id.video_listview), "GetMyCombinPaperMx?"));
        // The question and answer bodies are read from the HTML last loaded into each row's
        // WebView.
        assertEquals("正比例函数一定是一次函数。（）",
                shadowOf((WebView) row(questions, 0).findViewById(R.id.id_questions)).getLastLoadDataWithBaseURL().data);
        assertEquals("A", shadowOf((WebView) row(questions, 1).findViewById(R.id.id_ansWer)).getLastLoadDataWithBaseURL().data);

        center.findViewById(R.id.id_text_right).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_delete_button).getVisibility());
        ((CheckBox) row(list, 1).findViewById(R.id.cb_isDelete)).setChecked(true);
        center.findViewById(R.id.tv_delete).performClick();
        rows(screen, R.id.id_paper_name, "试卷名称：期中复习");
        // The server's first page no longer lists CP1001, so the delete reached the server and not
        // just the list.
        assertFalse(MassivePaperFragmentTest.get("api/app/home/GetMyCombinPaper?UserId=U1001&pageindex=1").contains("CP1001"));

        // Edit is clicked again before select all, and the remaining row's box then reads checked.
        center.findViewById(R.id.id_text_right).performClick();
        center.findViewById(R.id.id_text_allcheck).performClick();
        assertEquals(true, ((CheckBox) row(list, 0).findViewById(R.id.cb_isDelete)).isChecked());
        center.findViewById(R.id.tv_delete).performClick();
        rows(screen, R.id.id_paper_name);
        // With every paper deleted, the server's first page is an empty JSON array.
        assertEquals("[]", MassivePaperFragmentTest.get("api/app/home/GetMyCombinPaper?UserId=U1001&pageindex=1"));
    }
}
