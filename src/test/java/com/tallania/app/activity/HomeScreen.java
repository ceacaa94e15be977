package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.bean.ItemsBean;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.tallania.app.AppTestCase.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the app's MainActivity, as the user taps its recommended courses and schools. */
public final class HomeScreen {

    /**
     * Static helpers only.
     */
    private HomeScreen() {
    }

    /** Starts MainActivity, taps the home item of that name and gives the intent the app started for it. */
    public static Intent tap(final String name) throws Exception {
        return tap(name, null);
    }

    /** As tap(name), once the home item shows this study count (null: any), as after the server's answer came. */
    public static Intent tap(final String name, final String studyNumber) throws Exception {
        // Each tap builds its own MainActivity and finishes it once the intent is taken.
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AdapterView<?>[] found = new AdapterView<?>[1];
        final int[] position = new int[1];
        waitFor("the home item " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Not found yet: the lists are scrolled to their last row before the next try.
                if (find(main.getWindow().getDecorView(), name, found, position)) {
                    // With a study count given, a found item is tapped only once its count
                    // matches, so a count shown before the server's answer is not taken.
                    return studyNumber == null || studyNumber.equals(
                            ((ItemsBean) found[0].getItemAtPosition(position[0])).getStudyNum());
                }
                scrollDown(main.getWindow().getDecorView());
                return false;
            }
        });
        // the user stays a moment on the home tab (MainActivity sets up the download queue after 500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No row view is passed, and the position doubles as the id.
        found[0].performItemClick(null, position[0], position[0]);
        Intent intent = shadowOf(main).getNextStartedActivity();
        main.finish();
        return intent;
    }

    /** The user scrolls the home list down (to rows below the screen). */
    static void scrollDown(View view) {
        // A ListView is scrolled, not searched into; other groups are walked to reach the lists.
        if (view instanceof ListView) {
            ((ListView) view).setSelection(((ListView) view).getCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static boolean find(View view, String name, AdapterView<?>[] found, int[] position) {
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            // A null adapter counts as empty. The first match in the first adapter found wins,
            // with its position inside that adapter.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof ItemsBean && name.equals(((ItemsBean) item).getItemName())) {
                    found[0] = (AdapterView<?>) view;
                    position[0] = i;
                    return true;
                }
            }
        }
        // An AdapterView is also a ViewGroup, so its shown rows are searched as well, for adapters
        // nested inside them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), name, found, position)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view the user sees with this text: its nearest clickable ancestor (or itself). */
    public static void tapText(final View root, final String text) throws Exception {
        waitFor("\"" + text + "\" on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, text) != null;
            }
        });
        View view = text(root, text);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost View
        // is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first visible TextView under the view showing exactly this text, or null. */
    public static TextView text(View view, String text) {
        // The whole text must match exactly, and hidden views are passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
