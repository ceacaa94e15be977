/*
 * Walks the problem tab of the problem bank: it opens the tab from the home tile, checks that the
 * list narrows as the grade and question-type filters are picked, and ticks one question into the
 * static bag of MassiveProblemFragment. Ticking works only once a user is logged in, and a second
 * tick removes the question again. Tapping the row body instead opens the detail screen with the
 * question's code and answer.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;

import org.junit.Test;

import static com.tallania.app.fragment.MassivePaperFragmentTest.fragment;
import static com.tallania.app.fragment.MassivePaperFragmentTest.pick;
import static com.tallania.app.fragment.MassivePaperFragmentTest.row;
import static com.tallania.app.fragment.MassivePaperFragmentTest.rows;
import static com.tallania.app.fragment.MassivePaperFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MassiveProblemFragmentTest extends AppTestCase {

    static final String Q01 = "一次函数 y=2x+1 的图像经过哪个象限？A.一二三 B.一二四 C.一三四 D.二三四";
    static final String Q02 = "若 y=kx+3 的图像过点(1,5)，则 k=____。";
    static final String Q05 = "正比例函数一定是一次函数。（ ）";

    /** The problem tab of the problem bank, reached from the home tile. */
    static MassiveProblemFragment openProblems(MainActivity main) throws Exception {
        main.findViewById(R.id.Massive_problem_bank).performClick();
        idleFor(200);
        main.findViewById(R.id.tv_problemlist).performClick();
        idleFor(200);
        return fragment(main, MassiveProblemFragment.class);
    }

    @Test
    public void browseQuestionsFilterAndTickIntoBag() throws Exception {
        MainActivity main = MassivePaperFragmentTest.startApp();
        MassiveProblemFragment problems = openProblems(main);
        // With no filter set, all five questions from several subjects are listed, so each later
        // call can show how much a filter removes.
        rows(problems.getView(), R.id.tv_itemContent, Q01, Q02, "She ____ to school every day. A.go B.goes C.going D.gone",
                "简述串联电路中电流的特点。", Q05);
        pick((CheckBox) problems.getView().findViewById(R.id.grade), "八年级");
        rows(problems.getView(), R.id.tv_itemContent, Q01, Q02, Q05);
        rows(problems.getView(), R.id.tv_itemTitle, "单选题", "填空题", "判断题");
        pick((CheckBox) problems.getView().findViewById(R.id.course_type), "判断题");
        ListView list = rows(problems.getView(), R.id.tv_itemContent, Q05);

        // The first tick happens before any login, so it starts LoginActivity instead of ticking;
        // the same tap after logIn is the one that counts.
        row(list, 0).findViewById(R.id.ll_item1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000001", "123456");
        row(list, 0).findViewById(R.id.ll_item1).performClick();
        // questionMaps is static, so expecting Q05 at index 0, and later a size of 0, assumes that
        // the bag starts the test empty.
        assertEquals("Q05", MassiveProblemFragment.questionMaps.get(0).get("QuestionCode"));
        assertEquals(R.drawable.paper_checked, MassivePaperFragmentTest.icon(row(list, 0), R.id.iv_item2));
        row(list, 0).findViewById(R.id.ll_item1).performClick();
        assertEquals(0, MassiveProblemFragment.questionMaps.size());

        // tapRow taps the row rather than its tick area, so it starts ProblemsDetailsActivity
        // instead of changing the bag.
        tapRow(list, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProblemsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Q05", open.getStringExtra("QuestionCode"));
        assertEquals("<p>正确</p>", open.getStringExtra("CorrectAnswer"));
    }
}
