/*
 * Drives the live and recorded course lists through their filter popups, paging and row taps. It
 * checks both the rows shown and the request URLs the app builds. URLs are observed by putting
 * Asked in place as the JVM's default ProxySelector, which the networking stack consults for each
 * connection. Asked records the URI and then delegates to the selector it replaced. The test class
 * installs one recorder before each test and restores the previous one after. The static helpers
 * (pick, pull, pagesAsked, titles, shows, await) are also used by other list tests, and each one
 * returns only after the main looper or a waitFor condition has let the UI settle.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;
import com.tallania.app.pulltorefresh.PullToRefreshListView;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.Callable;

import static com.tallania.app.activity.MainActivityTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** C2 and C3 the live and recorded course lists with their filters; its helpers serve the other list tests. */
public class CourseListsTest extends AppTestCase {

    /** Records the URLs asked (the JVM asks the proxy selector for each). */
    public static class Asked extends ProxySelector {
        /**
         * Synchronized because select is called from network threads while the test thread reads
         * and clears the list.
         */
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Captured when the recorder is built, before install replaces the default. uninstall
         * restores exactly this selector, and select delegates to it.
         */
        final ProxySelector system = ProxySelector.getDefault();

        public static Asked install() {
            Asked asked = new Asked();
            ProxySelector.setDefault(asked);
            return asked;
        }

        public void uninstall() {
            ProxySelector.setDefault(system);
        }

        @Override
        public List<Proxy> select(URI uri) {
            urls.add(uri.toString());
            // Delegating keeps the normal proxy choice, so connections still reach the test
            // server.
            return system.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            system.connectFailed(uri, address, e);
        }

        /** The last URL asked that contains the text. */
        public String last(String text) {
            // A snapshot array avoids iterating the live list while other threads add to it.
            // Scanning from the end returns the most recent match. The empty string means none,
            // and callers test its length.
            String[] asked = urls.toArray(new String[0]);
            for (int i = asked.length - 1; i >= 0; i--) {
                if (asked[i].contains(text)) {
                    return asked[i];
                }
            }
            return "";
        }
    }

    /** Picks the condition in the filter box's popup; returns the conditions offered. */
    public static List<String> pick(View filterBox, String condition) {
        filterBox.performClick();
        // The click opens a PopupWindow; the shadow application hands back the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.query_gridview);
        List<String> offered = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            offered.add(grid.getAdapter().getItem(i).toString());
        }
        int position = offered.indexOf(condition);
        // The same index serves as both position and id in the item click.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Running the main looper lets the click's handlers run and the new request start before
        // the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return offered;
    }

    /** Drags the list down (refresh) or up (more) past the refresh height and lets go. */
    public static void pull(PullToRefreshListView list, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Ten moves of 80 pixels from y=500 end at 1300 when pulling down or -300 when pulling up.
        // That is 800 pixels in all, past the refresh height. The events are 10 ms apart and the
        // release comes at +200 ms.
        int step = down ? 80 : -80;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 500 + step * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 500 + step * 10, 0));
    }

    /** The pages that pulling the list up (more), then down (refresh), asks at that path: "2 1" as it should. */
    public static String pagesAsked(final PullToRefreshListView list, final String path) throws Exception {
        // This second recorder captures the current default, which may be the test's own recorder,
        // and delegates to it. So an outer recorder still sees these URLs, and the finally block
        // puts it back.
        final Asked asked = Asked.install();
        try {
            String pages = "";
            for (int i = 0; i < 2; i++) {
                // Clearing before each pull means last(path) can only match the request this pull
                // made. The first pass (i=0) pulls up, the second pulls down.
                asked.urls.clear();
                pull(list, i == 1);
                waitFor("the pulled page", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return asked.last(path).length() > 0 && !list.isRefreshing();
                    }
                });
                // Keeps only what follows "pageindex=". For example "...sortkey=hot&pageindex=2"
                // becomes "2". A space follows the first page only, which gives "2 1".
                pages += asked.last(path).replaceAll(".*pageindex=", "") + (i == 0 ? " " : "");
            }
            return pages;
        } finally {
            asked.uninstall();
        }
    }

    public static List<String> titles(ListView list) {
        // Idling 50 ms lets the list lay out its rows. Only laid-out children are read, and rows
        // without a video_title view, such as headers, are skipped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.video_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Whether a shown view of this type under root shows this text (null: any). */
    static boolean shows(View root, Class<?> type, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // When text is given, the matching view is cast to TextView, so type must be a TextView
        // class in that case.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), type, text)) {
                return true;
            }
        }
        return false;
    }

    public static void await(final View loading, final PullToRefreshListView list) throws Exception {
        waitFor("the list to load", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded means no visible ProgressBar under the loading layout and the
                // pull-to-refresh list no longer refreshing.
                return !shows(loading, ProgressBar.class, null) && !list.isRefreshing();
            }
        });
    }

    Asked asked;

    @Before
    public void record() {
        // Each test starts with a fresh recorder, so last() never matches a URL from an earlier
        // test.
        asked = Asked.install();
    }

    @After
    public void stopRecording() {
        asked.uninstall();
    }

    @Test
    public void liveCoursesFilterPageAndOpen() throws Exception {
        final String path = "GetDirectTaskList";
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.live_online).performClick();
        idleFor(100);
        LiveOnlineFragment live = (LiveOnlineFragment) main.getSupportFragmentManager().findFragmentByTag("live");
        View root = live.getView();
        View loading = root.findViewById(R.id.ldl_loadingLayout);
        ListView list = live.listView.getRefreshableView();
        await(loading, live.listView);
        assertEquals(Arrays.asList("八年级数学直播：全等三角形", "高一物理直播：牛顿运动定律", "七年级语文直播：古诗词鉴赏"), titles(list));

        pick(root.findViewById(R.id.grade), "八年级");
        await(loading, live.listView);
        // The request carries both filters even when only the grade is chosen; the subject code
        // stays empty.
        assertTrue(asked.last(path).contains("gradeCode=0801&courseCode=&"));
        assertEquals(Arrays.asList("八年级数学直播：全等三角形"), titles(list));
        List<String> offered = pick(root.findViewById(R.id.subject), "语文");
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语", "物理"), offered);
        await(loading, live.listView);
        assertTrue(asked.last(path).contains("gradeCode=0801&courseCode=01&"));
        // No Chinese course exists for this grade, so the loading layout shows its empty-data
        // text.
        assertTrue(shows(loading, TextView.class, "暂无数据"));

        pick(root.findViewById(R.id.grade), "全部");
        await(loading, live.listView);
        pick(root.findViewById(R.id.Intelligent_sorting), "最热");
        await(loading, live.listView);
        assertTrue(asked.last(path).contains("gradeCode=&courseCode=&sortkey=hot&pageindex=1"));
        assertEquals(Arrays.asList("八年级数学直播：全等三角形", "七年级语文直播：古诗词鉴赏", "高一物理直播：牛顿运动定律"), titles(list));

        // pulling up asks the next page and keeps the rows; pulling down asks the first page again
        pull(live.listView, false);
        await(loading, live.listView);
        assertTrue(asked.last(path).endsWith("sortkey=hot&pageindex=2"));
        // Page 2 adds no rows, but the three shown are kept rather than replaced.
        assertEquals(3, titles(list).size());
        pull(live.listView, true);
        await(loading, live.listView);
        assertTrue(asked.last(path).endsWith("sortkey=hot&pageindex=1"));
        assertEquals(3, titles(list).size());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        opens(intent, CourseDetailsActivity.class, "videoCode", "DT01");
        assertTrue(intent.getBooleanExtra("isLive", false) && intent.getBooleanExtra("isFromSearch", false));
        assertEquals("D01", intent.getStringExtra("directCode"));
    }

    @Test
    public void recordedCoursesFilterPageAndOpen() throws Exception {
        // The query prefix is included so last() matches only the list request and not other calls
        // at this path.
        final String path = "GetVideoSpecialList?gradeCode=";
        MainActivity main = MainActivityTest.startApp();
        main.findViewById(R.id.excellent_course).performClick();
        idleFor(100);
        ExcellentCourseFragment record = (ExcellentCourseFragment) main.getSupportFragmentManager().findFragmentByTag("record");
        View root = record.getView();
        View loading = root.findViewById(R.id.ldl_loadingLayout);
        ListView list = record.listView.getRefreshableView();
        await(loading, record.listView);
        assertEquals(Arrays.asList("七年级英语语法精讲", "八年级数学：一次函数", "九年级物理：电路基础"), titles(list));

        pick(root.findViewById(R.id.Intelligent_sorting), "最新");
        await(loading, record.listView);
        assertEquals(Arrays.asList("九年级物理：电路基础", "七年级英语语法精讲", "八年级数学：一次函数"), titles(list));
        pick(root.findViewById(R.id.grade), "九年级");
        await(loading, record.listView);
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语", "物理"), pick(root.findViewById(R.id.subject), "物理"));
        await(loading, record.listView);
        assertEquals(Arrays.asList("九年级物理：电路基础"), titles(list));
        pull(record.listView, false);
        await(loading, record.listView);
        // Paging keeps every chosen filter and the newest sort in the request.
        assertTrue(asked.last(path).endsWith("gradeCode=0901&courseCode=04&sortkey=new&pageindex=2"));
        assertEquals(1, titles(list).size());

        list.performItemClick(list.getChildAt(0), 0, 0);
        opens(shadowOf(main).getNextStartedActivity(), CourseDetailsRecordActivity.class, "videoCode", "R03");
    }
}
