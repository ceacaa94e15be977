/*
 * Exercises the search tab. It waits for three hot words, then checks the toasts for an empty
 * search and for clearing an empty history. Typed text drives a suggestion list, and each search
 * (by suggestion, by typed text or by hot-word chip) starts SearchActivity and adds to a history.
 * Confirming the clear dialog empties both the history grid and the stored table.
 */
package com.tallania.app.fragment;

import android.content.*;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;
import com.tallania.app.database.SearchHistoryDao;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.Callable;

import static com.tallania.app.activity.MainActivityTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C5 the search tab: hot words, history, suggestions, clearing. */
public class SearchFragmentTest extends AppTestCase {

    /**
     * Collects toString() of each adapter item in adapter order, so a single helper works for the
     * GridViews and the ListView alike.
     */
    static List<String> keys(android.widget.AdapterView<?> view) {
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            keys.add(view.getAdapter().getItem(i).toString());
        }
        return keys;
    }

    /**
     * Passes the position as both the position and the id of the click, and returns whatever
     * activity the click started.
     */
    static Intent tapChip(MainActivity main, GridView chips, int position) {
        chips.performItemClick(chips.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void hotWordsHistorySuggestionsAndClearing() throws Exception {
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.search).performClick();
        // The search tab is taken as the second fragment in the manager's list, so this breaks if
        // the tabs are added in another order.
        final View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        final GridView hot = (GridView) tab.findViewById(R.id.hot_search_record_list);
        final GridView history = (GridView) tab.findViewById(R.id.search_record_list);
        EditText box = (EditText) tab.findViewById(R.id.search_content);
        // The hot words load asynchronously, so the test waits for exactly three before reading
        // them.
        waitFor("the hot words", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.getAdapter().getCount() == 3;
            }
        });
        assertEquals(Arrays.asList("七年级英语语法精讲", "八年级数学：一次函数", "九年级物理：电路基础"), keys(hot));
        assertEquals(0, history.getAdapter().getCount());

        // The toasts are reset so that each later check reads the toast of its own click. An empty
        // box and an empty history each give a toast rather than a search or a dialog.
        ShadowToast.reset();
        tab.findViewById(R.id.search).performClick();
        assertEquals(main.getString(R.string.search_content_canot_null), ShadowToast.getTextOfLatestToast());
        tab.findViewById(R.id.clear_record).performClick();
        assertEquals(main.getString(R.string.No_search_record), ShadowToast.getTextOfLatestToast());

        // Each setText updates the suggestions right away: text found in one hot word lists just
        // that word, and text matching nothing shows search_nothing instead.
        box.setText("数学");
        ListView tips = (ListView) tab.findViewById(R.id.search_tips_list);
        assertTrue(tab.findViewById(R.id.search_tips).isShown());
        assertEquals(Arrays.asList("八年级数学：一次函数"), keys(tips));
        box.setText("化学");
        assertTrue(tab.findViewById(R.id.search_nothing).isShown());
        box.setText("函数");
        // A suggestion opens SearchActivity with the whole suggestion as SearchKey and a type of
        // "all", not with the typed fragment.
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        opens(intent, SearchActivity.class, "SearchKey", "八年级数学：一次函数");
        assertEquals("all", intent.getStringExtra("type"));

        box.setText("电路");
        tab.findViewById(R.id.search).performClick();
        assertEquals("电路", shadowOf(main).getNextStartedActivity().getStringExtra("SearchKey"));
        assertEquals("九年级物理：电路基础", tapChip(main, hot, 2).getStringExtra("SearchKey"));
        // Three searches were made (suggestion, typed term, chip), and the history is expected to
        // list them newest first.
        waitFor("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter().getCount() == 3;
            }
        });
        idleFor(100);
        assertEquals(Arrays.asList("九年级物理：电路基础", "电路", "八年级数学：一次函数"), keys(history));
        assertEquals("电路", tapChip(main, history, 1).getStringExtra("SearchKey"));

        // With a history present, clear asks through a dialog first; its positive button must
        // empty both the grid's adapter and the SearchHistoryDao table.
        tab.findViewById(R.id.clear_record).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, new SearchHistoryDao(main).getCount());
    }
}
