/*
 * Drives the question details screen and its question bag. openQuestion builds the screen with the
 * five extras the problem list passes, and page reads back the HTML a WebView was last given. The
 * test checks the three pages, the answer toggle, and the bag, which is the static
 * MassiveProblemFragment.questionMaps list. The bag is shared by every test that touches it, so it
 * is cleared first.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tallania.app.*;
import com.tallania.app.fragment.MassiveProblemFragment;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static com.tallania.app.fragment.MassivePaperFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProblemsDetailsActivityTest extends AppTestCase {

    /** The question screen with the extras the problem list passes (MassiveProblemFragment's ProblemItemListener). */
    static Activity openQuestion(String code, String type, String question, String answer, String analysis) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemsDetailsActivity.class);
        intent.putExtra("Questions", question);
        intent.putExtra("QuestionCode", code);
        intent.putExtra("QuestionTypeCode", type);
        intent.putExtra("Analysis", analysis);
        intent.putExtra("CorrectAnswer", answer);
        return Robolectric.buildActivity(ProblemsDetailsActivity.class, intent).setup().get();
    }

    static String page(Activity activity, int id) {
        // getLastLoadDataWithBaseURL holds the latest loadDataWithBaseURL call, and only its data
        // string is compared, so the base URL and MIME type play no part. The cast throws if the
        // id is not a WebView.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void questionDetailsAddToBagAndOpenBag() throws Exception {
        // Without the clear, a question left by another test would break the empty-bag toast and
        // make get(0) below return some other code.
        MassiveProblemFragment.questionMaps.clear();
        String q = "<p>若 y=kx+3 的图像过点(1,5)，则 k=____。</p>", analysis = "<p>代入得 5=k+3，k=2。</p>";
        Activity question = openQuestion("Q02", "0004", q, "<p>2</p>", analysis);
        // The joined text is question + answer + analysis, so each WebView gets its extra
        // unchanged: wv_problem the question, wv_answer the answer, wv_analysis the analysis.
        assertEquals(q + "<p>2</p>" + analysis, page(question, R.id.wv_problem) + page(question, R.id.wv_answer)
                + page(question, R.id.wv_analysis));
        // The first tap shows the analysis and relabels the action as pack_up. The second tap
        // hides the answer again.
        question.findViewById(R.id.tv_action).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.wv_analysis).getVisibility());
        assertEquals(question.getString(R.string.pack_up), text(question, R.id.tv_action));
        question.findViewById(R.id.tv_action).performClick();
        assertEquals(View.GONE, question.findViewById(R.id.wv_answer).getVisibility());

        // While the bag is empty, tapping it only toasts and starts no screen.
        question.findViewById(R.id.fl_bag).performClick();
        assertEquals(question.getString(R.string.problem_bag_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(question).getNextStartedActivity());

        // Adding stores the map with this QuestionCode, shows the count "1" and sets RESULT_OK on
        // the screen.
        question.findViewById(R.id.tv_submit).performClick();
        assertEquals(question.getString(R.string.problem_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(question, R.id.tv_question_count));
        assertEquals("Q02", MassiveProblemFragment.questionMaps.get(0).get("QuestionCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(question).getResultCode());
        // A second add of the same code is refused, so the bag holds no duplicates.
        question.findViewById(R.id.tv_submit).performClick();
        assertEquals(question.getString(R.string.problem_add_already), ShadowToast.getTextOfLatestToast());

        // Now that the bag is not empty, the same tap opens ProblemBagActivity.
        question.findViewById(R.id.fl_bag).performClick();
        assertEquals(ProblemBagActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }
}
