/*
 * Tests the search results screen. search() starts the app, types the key into the search tab and
 * builds SearchActivity from the intent the tab starts. results() turns each result into its code,
 * expect() waits until those codes match exactly with loading hidden, and tap() clicks a row and
 * returns the intent it started. The tests open each kind of result, collect a paper, tick
 * questions into the static bag, and filter by type and grade. They also check that papers and
 * questions need a login, and that the live list's search icon opens a live-only search.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.bean.Search;
import com.tallania.app.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.*;
import java.util.concurrent.Callable;

import static com.tallania.app.fragment.CourseListsTest.pick;
import static com.tallania.app.activity.MainActivityTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C6 the search results, opened from the search tab. */
public class SearchActivityTest extends AppTestCase {

    /** From the app's start: the search tab, the key searched, the results screen the tab opens. */
    static SearchActivity search(String key) throws Exception {
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.search).performClick();
        // Index 1 of the manager's fragment list is taken to be the search tab.
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) tab.findViewById(R.id.search_content)).setText(key);
        tab.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static List<String> results(SearchActivity search) {
        List<String> out = new ArrayList<String>();
        for (Search s : search.searchResults) {
            int type = s.getType();
            // The result type picks which code is reported: 0 gives the live DirectTaskCode, 1 the
            // VideoSpecialCode, 2 the PaperCode, and 3 the QuestionCode. Any other type is read as
            // a teaching resource. A type 0 result thus appears as "DT01".
            out.add(type == 0 ? s.getLiveOnlineCourse().getDirectTaskCode() : type == 1 ? s.getExcellentCourse().getVideoSpecialCode()
                    : type == 2 ? s.getPaper().getPaperCode() : type == 3 ? s.getPaperTest().getQuestionCode()
                    : s.getTeachingResource().getResourceCode());
        }
        return out;
    }

    static void expect(final SearchActivity search, final String... codes) throws Exception {
        waitFor("the results " + Arrays.asList(codes), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list must match exactly and in order. With no codes given, it waits for an
                // empty result list.
                return results(search).equals(Arrays.asList(codes)) && search.loadingLayout.getVisibility() == View.GONE;
            }
        });
        CourseListsTest.titles(search.resultListView.getRefreshableView());
    }

    static Intent tap(SearchActivity search, int position) {
        ListView list = search.resultListView.getRefreshableView();
        // getChildAt counts from the first visible row, so the child passed matches the position
        // only while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, position);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap returns its
        // own intent.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void resultsFilterAndOpenTheirScreens() throws Exception {
        logIn("13800000002", "654321");
        SearchActivity search = search("数学");
        expect(search, "DT01", "R01", "P01");

        Intent live = tap(search, 0);
        // The live result opens course details with its directCode, not the task code listed in
        // results, and it flags both isFromSearch and needDirCode.
        opens(live, CourseDetailsActivity.class, "directCode", "D01");
        assertTrue(live.getBooleanExtra("isFromSearch", false) && live.getBooleanExtra("needDirCode", false));
        opens(tap(search, 1), CourseDetailsRecordActivity.class, "videoCode", "R01");
        opens(tap(search, 2), PaperDetailsActivity.class, "paperCode", "P01");

        // collecting the paper from its row (once its collected state has come)
        idleFor(300);
        ShadowToast.reset();
        // ll_item2 in row 2 is the paper's collect control.
        search.resultListView.getRefreshableView().getChildAt(2).findViewById(R.id.ll_item2).performClick();
        waitFor("the collect answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        assertEquals(search.getString(R.string.collection_success), ShadowToast.getTextOfLatestToast());

        // (Robolectric's keyboard is never active: the text turns the button to "cancel", a tap on the box back)
        search.searchEditText.setText("函数");
        search.searchEditText.performClick();
        search.searchButton.performClick();
        expect(search, "R01", "Q01", "Q05", "RS01");
        // Filtering to the question bank leaves only the two questions, in the same order.
        pick(search.findViewById(R.id.course_type), search.getString(R.string.Massive_problem_bank1));
        expect(search, "Q01", "Q05");
        Intent problem = tap(search, 1);
        // Row 1 is Q05, and its type code goes with it to the details screen.
        opens(problem, ProblemsDetailsActivity.class, "QuestionCode", "Q05");
        assertEquals("0002", problem.getStringExtra("QuestionTypeCode"));

        // ticking a question puts it into the bag, ticking again takes it out
        MassiveProblemFragment.questionMaps.clear();
        // ll_item1 in row 0 is the tick of Q01. The bag was cleared just before, so its size
        // counts only this tick.
        View tick = search.resultListView.getRefreshableView().getChildAt(0).findViewById(R.id.ll_item1);
        tick.performClick();
        assertEquals(1, MassiveProblemFragment.questionMaps.size());
        assertEquals("Q01", MassiveProblemFragment.questionMaps.get(0).get("QuestionCode"));
        tick.performClick();
        assertTrue(MassiveProblemFragment.questionMaps.isEmpty());

        pick(search.findViewById(R.id.course_type), search.getString(R.string.teaching_resources));
        expect(search, "RS01");
        opens(tap(search, 0), ResourcePreviewActivity.class, "resourceCode", "RS01");

        // Resetting the type to all and choosing a grade with no matches empties the list, and the
        // nothing-found layout is shown.
        pick(search.findViewById(R.id.course_type), search.getString(R.string.all_condition));
        pick(search.findViewById(R.id.grade), "九年级");
        expect(search);
        assertTrue(search.searchNothingLayout.isShown());
    }

    @Test
    public void papersAndQuestionsAskForALoginFirst() throws Exception {
        // No one is logged in here. A course row still opens its screen, but a question row does
        // not.
        SearchActivity search = search("函数");
        expect(search, "R01", "Q01", "Q05", "RS01");
        assertEquals(CourseDetailsRecordActivity.class.getName(), tap(search, 0).getComponent().getClassName());
        ShadowToast.reset();
        ListView list = search.resultListView.getRefreshableView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(search.getString(R.string.please_loginOn_before_start), ShadowToast.getTextOfLatestToast());
        // The question tap toasts and starts LoginActivity for a result with request code 7
        // instead of opening the question.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(7, login.requestCode);
    }

    @Test
    public void theLiveListsSearchIconSearchesLiveCoursesOfItsGrade() throws Exception {
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.live_online).performClick();
        // The idle lets the live tab's fragment, tagged "live", attach before its view is looked
        // up.
        idleFor(300);
        View list = main.getSupportFragmentManager().findFragmentByTag("live").getView();
        pick(list.findViewById(R.id.grade), "八年级");
        // The right icon starts a search carrying type "live". The search screen preselects the
        // live type and the chosen grade, so only the live result DT01 comes back.
        list.findViewById(R.id.id_img_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("live", intent.getStringExtra("type"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(search.getString(R.string.live_online), ((TextView) search.findViewById(R.id.course_type)).getText());
        assertEquals("八年级", ((TextView) search.findViewById(R.id.grade)).getText());
        expect(search, "DT01");
    }
}
