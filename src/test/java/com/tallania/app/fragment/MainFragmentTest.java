/*
 * Tests the home page: the auto-scrolling banner, the four tiles that open list fragments, and the
 * recommended sections whose items open detail screens. The sections are found by scrolling the
 * home ListView to its end and matching each row's section title, because only laid-out rows can
 * be searched. tap clicks a grid item and returns the Intent the activity started. The offline
 * test first starts the app online so the home data is cached. It then points HTTP at an unused
 * port and checks that a new MainActivity shows a timeout toast, the default banner and the cached
 * sections.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.*;
import com.tallania.app.activity.*;
import com.tallania.app.application.mApplication;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.*;

import java.time.Duration;

import static com.tallania.app.activity.MainActivityTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** C1 the home page. */
public class MainFragmentTest extends AppTestCase {

    /**
     * Advances the main looper's clock, so posted and delayed tasks up to that time run, such as
     * the banner's timer.
     */
    static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The grid of the home section with this title (the list scrolled to it). */
    static GridView section(MainActivity main, int title) {
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // Selecting the last item scrolls the list so the later sections are laid out. Frames then
        // lets that layout happen before the children are searched.
        list.setSelection(list.getCount() - 1);
        frames(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = (TextView) list.getChildAt(i).findViewById(R.id.video_type);
            if (type != null && type.getText().toString().equals(main.getString(title))) {
                return (GridView) list.getChildAt(i).findViewById(R.id.videos);
            }
        }
        // Fails the test when no laid-out section row has this title.
        throw new AssertionError("no section " + main.getString(title));
    }

    static Intent tap(MainActivity main, GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Returns null if the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.video_summary)).getText().toString();
    }

    @Test
    public void bannerScrollsAndTheTilesAndSectionsOpenTheirScreens() throws Exception {
        // Android binds the manifest's download service for the paper list
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        // Gives the download service's binder to bindService calls for this intent, so the binding
        // the paper list needs succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind));
        MainActivity main = MainActivityTest.startApp();
        FragmentManager fragments = main.getSupportFragmentManager();
        MainFragment home = (MainFragment) fragments.findFragmentByTag("Main_TAB");
        ViewPager banner = (ViewPager) main.findViewById(R.id.auto_pagers);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(home.bannerUrls.get(0).endsWith("/images/banner/banner1.jpg"));
        NetworkImageView first = (NetworkImageView) home.headerViews.get(0).findViewById(R.id.NetWorkImageView);
        assertEquals(home.bannerUrls.get(0), first.getImageURL());
        int page = banner.getCurrentItem();
        // 3100 ms is enough for one automatic page change. The modulo wraps the last page to the
        // first, for example page 2 of 3 becomes 0.
        frames(3100);
        assertEquals((page + 1) % 3, banner.getCurrentItem());

        int[] tiles = {R.id.live_online, R.id.excellent_course, R.id.Massive_problem_bank, R.id.teaching_resources};
        Class<?>[] lists = {LiveOnlineFragment.class, ExcellentCourseFragment.class, MassiveProblemBankFragment.class,
                TeachingResourceFragment.class};
        String[] tags = {"live", "record", "massive", "resource"};
        // Each tile shows its list fragment under its tag and hides the home fragment. Popping the
        // back stack brings the home back before the next tile is tried.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            frames(50);
            assertTrue(lists[i].isInstance(fragments.findFragmentByTag(tags[i])));
            assertTrue(home.isHidden());
            fragments.popBackStack();
            frames(50);
        }

        GridView live = section(main, R.string.broadcast_course_recommendation);
        assertEquals(1, live.getAdapter().getCount()); // only the course that is live now
        assertEquals("八年级数学直播：全等三角形", name(live, 0));
        Intent intent = tap(main, live, 0);
        opens(intent, CourseDetailsActivity.class, "videoCode", "D01");
        assertTrue(intent.getBooleanExtra("isLive", false));
        GridView record = section(main, R.string.Excellent_course_recommendation);
        assertEquals(3, record.getAdapter().getCount());
        intent = tap(main, record, 0);
        // The record details screen receives the tile's shown name as videoName.
        opens(intent, CourseDetailsRecordActivity.class, "videoName", name(record, 0));
        GridView schools = section(main, R.string.net_school);
        assertEquals("星光网校", name(schools, 0));
        intent = tap(main, schools, 0);
        opens(intent, NetSchoolActivity.class, "schoolCode", "S01");
    }

    @Test
    public void offlineTheHomeShowsTheCachedSectionsAndDefaultBanner() throws Exception {
        MainActivityTest.startApp();
        // The first online start stores the home response under this preference key; the course
        // and school codes show it was saved.
        String cache = PreferenceUtils.get(mApplication.getInstance(), "mainCach", "").toString();
        assertTrue(cache.contains("\"D01\"") && cache.contains("\"S01\""));

        // Port 1 has no server, so every later request fails.
        System.setProperty("http.proxyPort", "1"); // no server
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Enough time for the failing request to end in the timeout toast.
        idleFor(1500);
        assertEquals(main.getString(R.string.request_timeout), getTextOfLatestToast());
        // Without a server, the banner still has its three default pages and the sections come
        // from the cache.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.auto_pagers)).getAdapter().getCount());
        assertEquals(3, section(main, R.string.Excellent_course_recommendation).getAdapter().getCount());
    }
}
