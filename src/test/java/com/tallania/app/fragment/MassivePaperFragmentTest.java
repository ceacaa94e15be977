/*
 * Tests the paper list in the problem bank: browsing, filtering, opening a paper after a login,
 * and collecting or uncollecting papers. startApp runs the launch from WelcomeActivity and builds
 * MainActivity from the Intent it starts, with the download service's binder registered first.
 * fragment searches the fragment tree for a shown fragment of a type. rows waits until the pulled
 * list's titles equal the expected ones, and row forces a layout so every row exists as a child.
 * get and read fetch a server path so the test can check what a collect request left. The other
 * helpers read texts, tap rows, pick filter conditions and wait for toasts.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.*;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.service.DownloadService;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MassivePaperFragmentTest extends AppTestCase {

    public static final String P01 = "2026年八年级数学期中试卷", P02 = "七年级英语第一单元测试卷", P03 = "九年级物理电学专项练习";

    /** The app from its launcher to MainActivity (WelcomeActivity loads the filter lists), the bound download service as Android binds it. */
    public static MainActivity startApp() throws Exception {
        // This map is static, so it is cleared here; otherwise entries would carry over from an
        // earlier test.
        MassiveProblemFragment.questionMaps.clear();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits until the welcome screen has finished and started its next activity, whose Intent
        // is then used to build MainActivity.
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The shown fragment of that type in this manager or in a shown fragment's own (child) manager. */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        // A manager with no fragments may return null, which is treated as an empty list.
        for (Fragment f : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            // A fragment counts only once its view exists, that is, once it has been created and
            // shown.
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
            // The search goes depth first into the child manager of each added fragment, so nested
            // fragments are found too.
            T child = f != null && f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The pulled list of a screen, once its rows show these titles (in the text view of that id). */
    public static ListView rows(View screen, final int titleId, final String... titles) throws Exception {
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.video_listview)).getRefreshableView();
        // The titles must match in order. Passing no titles waits for an empty list.
        waitFor("rows " + java.util.Arrays.toString(titles), () -> list.getAdapter() != null && titles(list, titleId).equals(java.util.Arrays.asList(titles)));
        return list;
    }

    static List<String> titles(ListView list, int titleId) {
        List<String> titles = new ArrayList<String>();
        // Only adapter items between the header and footer views count as rows.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        for (int i = 0; i < rows; i++) {
            titles.add(text(row(list, i), titleId).trim());
        }
        return titles;
    }

    public static View row(ListView list, int position) {
        // Measuring and laying the list out 5000 pixels tall makes every row a child. The index
        // then adds the headers and removes the first visible position: one header, first visible
        // 0 and position 0 give child 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    public static void tapRow(ListView list, int position) {
        int p = position + list.getHeaderViewsCount();
        // The click uses the adapter position, headers included, and that item's id, as a real tap
        // would.
        list.performItemClick(row(list, position), p, list.getItemIdAtPosition(p));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a condition of a filter box from the popup it opens. */
    public static void pick(CheckBox box, String condition) {
        box.performClick();
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.query_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (condition.equals(grid.getAdapter().getItem(i))) {
                // No item view is passed, so the click handler must rely on the position alone.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // Fails if the popup does not offer this condition.
        throw new AssertionError("no condition " + condition);
    }

    @Test
    public void browsePapersFilterAndOpen() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.Massive_problem_bank).performClick();
        idleFor(200);
        MassivePaperFragment papers = fragment(main, MassivePaperFragment.class);
        ListView list = rows(papers.getView(), R.id.tv_itemTitle, P01, P02, P03);
        assertEquals("￥4.0", text(row(list, 1), R.id.tv_Price));

        pick((CheckBox) papers.getView().findViewById(R.id.Intelligent_sorting), "最新");
        rows(papers.getView(), R.id.tv_itemTitle, P03, P01, P02);
        pick((CheckBox) papers.getView().findViewById(R.id.grade), "七年级");
        rows(papers.getView(), R.id.tv_itemTitle, P02);
        pick((CheckBox) papers.getView().findViewById(R.id.subject), "数学");
        // Seventh grade has no math paper, so the list is expected to be empty.
        rows(papers.getView(), R.id.tv_itemTitle);
        pick((CheckBox) papers.getView().findViewById(R.id.subject), "英语");
        list = rows(papers.getView(), R.id.tv_itemTitle, P02);

        tapRow(list, 0);
        // The tap starts LoginActivity instead of the paper before any login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000001", "123456");
        tapRow(list, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P02", open.getStringExtra("paperCode"));
        assertTrue(open.getStringExtra("paperName").startsWith("七年级英语"));
    }

    /** What the stand-in server answers a GET of this path (to see the state a job left). */
    public static String get(String path) throws Exception {
        return read(new java.net.URL("http://www.edu-platform.example/" + path).openStream());
    }

    public static String read(java.io.InputStream in) throws Exception {
        // The \A delimiter makes the whole stream one token; an empty stream gives "".
        java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        in.close();
        return text;
    }

    public static int icon(View view, int id) {
        // Returns the resource id the icon's drawable was created from, so states can be compared
        // with drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectAndUncollectPaper() throws Exception {
        MainActivity main = startApp();
        logIn("13800000002", "654321");
        main.findViewById(R.id.Massive_problem_bank).performClick();
        idleFor(200);
        MassivePaperFragment papers = fragment(main, MassivePaperFragment.class);
        final ListView list = rows(papers.getView(), R.id.tv_itemTitle, P01, P02, P03);
        // The collect icons load after the rows, so the test waits until the second paper shows
        // collected and the first does not.
        waitFor("the collect states", () -> icon(row(list, 1), R.id.iv_item3) == R.drawable.collection_selected && icon(row(list, 0), R.id.iv_item3) == R.drawable.collection_nomal);
        row(list, 0).findViewById(R.id.ll_item2).performClick();
        waitForToast(main.getString(R.string.collection_success));
        // Collecting the first paper raises its shown count to 2, and the server's collection list
        // for this user now holds it.
        assertEquals("2", text(row(list, 0), R.id.tv_item3));
        assertTrue(get("api/app/home/GetCollectByType?userCode=U1002&typeStr=2").contains("\"P01\""));

        // Tapping a paper that is already collected removes it: its count drops to 0 and the
        // server no longer lists it.
        row(list, 1).findViewById(R.id.ll_item2).performClick();
        idleFor(300);
        assertEquals("0", text(row(list, 1), R.id.tv_item3));
        assertFalse(get("api/app/home/GetCollectByType?userCode=U1002&typeStr=2").contains("\"P02\""));
    }
}
