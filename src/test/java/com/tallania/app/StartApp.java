/*
 * Launches the app under Robolectric the way a device launcher would and dumps the first real
 * screen. It looks up the manifest's launcher activity and starts it. It then runs the main looper
 * for 4 s, and if that screen started another activity, it starts that one from the same intent
 * and idles again. Only this one forward step is followed. The backend is prepared by the base
 * class's @Before before start runs.
 */
package com.tallania.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (README: mvn -q test -Dtest=StartApp): the stand-in server, then the launcher activity of
 * the manifest under Robolectric, following it to the next screen; prints what the screen shows and writes a
 * screenshot to target/screenshots/start.png.
 * Its name does not end in Test, so the plain test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Needs at least one launcher activity: get(0) throws on an empty list, and with several
        // the first returned is used.
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        ActivityInfo info = launchers.get(0).activityInfo;
        System.out.println("launcher: " + info.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Idling runs posted and delayed work, such as a timed jump to another screen, before the
        // started intent is checked.
        idleFor(4000);
        // Only the first screen's started intent is followed; anything the second screen starts is
        // ignored.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("next: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextType, next).setup().get();
            idleFor(4000);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // setup() has laid out the decor view, so its size gives the bitmap size; the NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots on the first run; an existing start.png is overwritten.
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get no name printed.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
