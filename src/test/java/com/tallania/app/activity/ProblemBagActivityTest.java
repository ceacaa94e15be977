/*
 * Tests the question bag: questions are added from their detail screens, reordered, deleted,
 * submitted as a named paper, and cleared. The bag's contents live in the static
 * MassiveProblemFragment.questionMaps, which outlives each screen, so the test empties it first
 * and checks its size after every step.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.fragment.MassivePaperFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static com.tallania.app.fragment.MassivePaperFragmentTest.row;
import static com.tallania.app.fragment.MassivePaperFragmentTest.waitForToast;
import static org.robolectric.Shadows.shadowOf;

public class ProblemBagActivityTest extends AppTestCase {

    /**
     * Each entry is passed to openQuestion: the question code, a second code, and the HTML shown
     * for the question.
     */
    static final String[][] QUESTIONS = {
            {"Q01", "0001", "<p>一次函数 y=2x+1 的图像经过哪个象限？A.一二三 B.一二四 C.一三四 D.二三四</p>"},
            {"Q02", "0004", "<p>若 y=kx+3 的图像过点(1,5)，则 k=____。</p>"},
            {"Q05", "0002", "<p>正比例函数一定是一次函数。（ ）</p>"}};

    /** Puts the questions into the bag from their question screens and opens the bag from the last one. */
    static ProblemBagActivity openBag(int count) {
        // count must be at least 1, because the bag is opened from the last question screen.
        Activity question = null;
        for (int i = 0; i < count; i++) {
            question = ProblemsDetailsActivityTest.openQuestion(QUESTIONS[i][0], QUESTIONS[i][1], QUESTIONS[i][2], "", "");
            question.findViewById(R.id.tv_submit).performClick();
        }
        question.findViewById(R.id.fl_bag).performClick();
        return Robolectric.buildActivity(ProblemBagActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
    }

    static String question(ListView list, int position) {
        // Returns the HTML last loaded into that row's WebView.
        return shadowOf((WebView) row(list, position).findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Submitting opens a naming dialog; the name is entered and confirmed with its positive
     * button.
     */
    static void submit(ProblemBagActivity bag, String name) {
        bag.findViewById(R.id.tv_submit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_paper_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void composePaperFromBag() throws Exception {
        MassiveProblemFragment.questionMaps.clear();
        logIn("13800000001", "123456");
        ProblemBagActivity bag = openBag(3);
        ListView list = (ListView) bag.findViewById(R.id.lv_problem);
        assertEquals(QUESTIONS[0][2], question(list, 0));
        // The last row has no down button.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btn_down).getVisibility());
        // Moving row 2 up, then row 0 down, turns Q01 Q02 Q05 into Q01 Q05 Q02 and then into Q05
        // Q01 Q02. Deleting row 2 removes Q02.
        row(list, 2).findViewById(R.id.btn_up).performClick();
        row(list, 0).findViewById(R.id.btn_down).performClick();
        assertEquals(QUESTIONS[2][2], question(list, 0));
        assertEquals(QUESTIONS[0][2], question(list, 1));
        row(list, 2).findViewById(R.id.btn_del).performClick();
        assertEquals(2, list.getAdapter().getCount());

        // With no server the submission fails, and the bag still holds both questions.
        System.setProperty("http.proxyPort", "1"); // no server: the bag keeps its questions
        submit(bag, "函数小测");
        idleFor(1500);
        assertEquals(2, MassiveProblemFragment.questionMaps.size());
        server.useAsProxy();
        // Success shows a toast, finishes the bag and empties the shared map.
        submit(bag, "函数小测");
        waitForToast(bag.getString(R.string.already_combi_success));
        assertTrue(bag.isFinishing());
        assertEquals(0, MassiveProblemFragment.questionMaps.size());
        String papers = MassivePaperFragmentTest.get("api/app/home/GetMyCombinPaper?UserId=U1001&pageindex=1");
        assertTrue(papers, papers.contains("\"CombinPaperName\":\"函数小测\""));
        // Keeps only the CombinPaperCode written just before this paper's name.
        String code = papers.replaceAll("(?s)^.*?\"CombinPaperCode\":\"([^\"]+)\",\"CombinPaperName\":\"函数小测\".*$", "$1");
        String items = MassivePaperFragmentTest.get("api/app/home/GetMyCombinPaperMx?CombinPaperCode=" + code + "&pageindex=1");
        // The stored paper keeps the bag's order, with Q05 before Q01, and leaves out the deleted
        // Q02.
        assertTrue(items, items.indexOf("Q05") > 0 && items.indexOf("Q01") > items.indexOf("Q05") && !items.contains("Q02"));

        ProblemBagActivity again = openBag(1);
        // Clearing empties both the shared map and the list, and leaves a dialog showing.
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, MassiveProblemFragment.questionMaps.size());
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_problem)).getAdapter().getCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
