/*
 * Opens the collection screen for a logged-in user and works through its three tabs, each a
 * fragment holding a pull-to-refresh list. A course row opens the record details screen for a
 * result. Uncollecting there and going back hands that result to the collection screen, and the
 * row disappears. A paper row opens its details, and the collect mark in the row uncollects it in
 * place. A resource row opens the preview marked as collected. The helpers find a tab's inner
 * ListView by fragment type and count or click data rows past its header views.
 */
package com.tallania.app.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.fragment.ExcellentCourseCollectionFragment;
import com.tallania.app.fragment.MassivePaperCollectFragment;
import com.tallania.app.fragment.TeachingResourceCollectionFragment;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K2: the collected courses, papers and resources, each opening its screen; uncollecting removes the row. */
public class MyCollectionActivityTest extends AppTestCase {

    @Test
    public void collectionsOpenTheirScreensAndUncollectingRemovesTheRow() throws Exception {
        // Any bindService call for DownloadService is answered with the binder of a service
        // instance set up here, so a bind made by these screens can connect under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        logIn("13800000001", "123456");
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final ListView records = list(collections, ExcellentCourseCollectionFragment.class);
        final ListView papers = list(collections, MassivePaperCollectFragment.class);
        final ListView resources = list(collections, TeachingResourceCollectionFragment.class);
        // The three lists load on their own, and the test waits until each holds exactly two data
        // rows.
        waitFor("the three lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(records) == 2 && rows(papers) == 2 && rows(resources) == 2;
            }
        });
        // An extra idle lets the loaded rows be laid out, because later steps read list children
        // directly.
        idleFor(300);

        // a course: opened for the collection, uncollected there, back -> gone from the list
        click(records, 0);
        // The course is opened for a result, and that result is the route by which the removal
        // reaches the list.
        ShadowActivity.IntentForResult opened = shadowOf(collections).getNextStartedActivityForResult();
        assertEquals("R03", opened.intent.getStringExtra("videoCode"));
        final CourseDetailsRecordActivity course = Robolectric.buildActivity(CourseDetailsRecordActivity.class,
                opened.intent).setup().get();
        // isCollected and isStarted are read straight from the details screen's fields. The test
        // treats isStarted turning true after the click as the uncollect having finished.
        waitFor("the collected state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return course.isCollected;
            }
        });
        course.findViewById(R.id.collection).performClick();
        waitFor("the uncollect", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return course.isStarted;
            }
        });
        course.findViewById(R.id.iv_back).performClick();
        // The result code and intent that the details screen set when Back was clicked are handed
        // to the collection screen here, because Robolectric does not deliver results by itself.
        shadowOf(collections).receiveResult(opened.intent, shadowOf(course).getResultCode(),
                shadowOf(course).getResultIntent());
        waitFor("the course's row removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(records) == 1;
            }
        });

        // a paper opens its details; its collect mark in the row uncollects it
        click(papers, 0);
        Intent paper = shadowOf(collections).getNextStartedActivity();
        assertEquals(PaperDetailsActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("P03", paper.getStringExtra("paperCode"));
        // The first data row is the child just after the header views, and its ll_item2 area is
        // the collect mark.
        papers.getChildAt(papers.getHeaderViewsCount()).findViewById(R.id.ll_item2).performClick();
        waitFor("the paper's row removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(papers) == 1;
            }
        });

        // a resource opens its preview, as collected
        click(resources, 0);
        Intent resource = shadowOf(collections).getNextStartedActivity();
        assertEquals(ResourcePreviewActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("RS03", resource.getStringExtra("resourceCode"));
        assertTrue(resource.getBooleanExtra("isCollection", false));
    }

    /**
     * Scans the activity's fragments for the first one of the given type and returns the ListView
     * inside its pull-to-refresh view. A missing tab fails the test instead of returning null.
     */
    static ListView list(MyCollectionActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.video_listview))
                        .getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static int rows(ListView list) {
        // Returns -1 before an adapter is set, which never matches a real count. Otherwise it
        // subtracts headers and footers from the wrapped adapter's count; for example, 1 header, 2
        // rows and 1 footer give 4 - 1 - 1 = 2.
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void click(ListView list, int row) {
        // A data row becomes a list position by skipping the headers. The row view is built from
        // the adapter and passed to performItemClick, as a tap would do.
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }
}
