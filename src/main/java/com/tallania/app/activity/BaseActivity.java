/*
 * Base for most screens. It records every live instance in a shared static list so
 * finishAllActivities can close them, wraps each layout in a status-bar strip on API 19 and later,
 * and reports resume and pause to StatService. Subclasses tune the status bar by setting
 * statusBarEnabled and statusBarInit before calling setContentView, since both flags are read
 * there. It also forwards activity results to one registered listener, hands permission results to
 * MPermissions, and can turn Back into a finish with RESULT_OK.
 */
package com.tallania.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.tallania.app.R;
import com.tallania.app.application.ActivityResultListener;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.utils.StatusBarCompat;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by all subclasses across the process. Each instance adds itself in
     * onCreate and removes itself in onDestroy, so the list holds the activities created and not
     * yet destroyed.
     */
    private static ArrayList<Activity> activityStack = new ArrayList<>();
    /**
     * Single slot: a later setResultListener call replaces the earlier listener.
     */
    private ActivityResultListener resultListener;

    /**
     * Read in setContentView; false skips the status-bar wrapper layout entirely.
     */
    protected boolean statusBarEnabled = true;
    protected boolean statusBarInit = true;

    private int statusBarColorRes = R.color.statusbar_bg;
    private View statusBarView;

    /**
     * When true, onKeyDown never calls the superclass, for any key.
     */
    protected boolean backKeyIntercepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        // On API 19+ with the flag set, the screen layout is nested inside the statusbar layout,
        // below a strip whose height and colour stand in for the system status bar; otherwise the
        // layout is set as is.
        if (Build.VERSION.SDK_INT >= 19 && this.statusBarEnabled) {

            this.getLayoutInflater();
            LayoutInflater layoutInflater = LayoutInflater.from(this);

            ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.statusbar, null);
            statusBarView = layout.findViewById(R.id.status_bar_bg);
            statusBarView.setBackgroundColor(getResources().getColor(statusBarColorRes));

            // The layout params are changed in place and then set again, so the new height takes
            // effect.
            statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
            statusBarView.setLayoutParams(statusBarView.getLayoutParams());

            this.getLayoutInflater();
            layoutInflater = LayoutInflater.from(this);

            // With attachToRoot true, inflate returns the wrapper layout rather than the inflated
            // screen, so the wrapper is what becomes the content view.
            View view = layoutInflater.inflate(layoutResID, layout, true);
            super.setContentView(view);
        } else {
            super.setContentView(layoutResID);
        }

        // Runs after the content is set, in both branches, unless a subclass cleared statusBarInit
        // first.
        if (this.statusBarInit)
            setupStatusBar();

    }

    /**
     * statusBarView stays null when the wrapper was skipped, so all three visibility methods then
     * do nothing.
     */
    protected void showStatusBarView() {
        if (statusBarView != null && Build.VERSION.SDK_INT >= 19)
            statusBarView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE frees the strip's space so the content moves up; INVISIBLE in setStatusBarViewInvisible
     * keeps the space but shows nothing.
     */
    protected void hideStatusBarView() {
        if (statusBarView != null && Build.VERSION.SDK_INT >= 19)
            statusBarView.setVisibility(View.GONE);
    }

    protected void setStatusBarViewInvisible() {
        if (statusBarView != null && Build.VERSION.SDK_INT >= 19)
            statusBarView.setVisibility(View.INVISIBLE);
    }

    private void setupStatusBar() {

        if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 lack Window.setStatusBarColor, so the status bar is made translucent
            // and StatusBarCompat colours it.
            if (Build.VERSION.SDK_INT < 21) {
                setTranslucentFlag(true);
                StatusBarCompat statusBarCompat = new StatusBarCompat(this);
                statusBarCompat.setTranslucentStatus(true);
                statusBarCompat.setFitsSystemWindows(true);
                statusBarCompat.setStatusBarColor(R.color.statusvar_0);
            } else if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The content is laid out behind the status bar, and the bar is made transparent
                // (colour 0), so the strip from setContentView shows in its place.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // needs to be FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS otherwise
                // statusBarColor won't be applied
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            }
        }
    }

    @TargetApi(19)
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and writes the attributes back; all other
        // window flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Indexing forward works because finish only schedules destruction. Each removal happens later
     * in onDestroy, not during this loop.
     */
    protected void finishAllActivities() {
        for (int i = 0; i < activityStack.size(); i++)
            activityStack.get(i).finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Starts the activity from the given context rather than from this one; a null bundle just
     * means no extras are added.
     */
    public void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener sees the result before the superclass, which also delivers it to fragments.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toggleImmersiveMode() {
        int currentVisibility = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            currentVisibility = getWindow().getDecorView().getSystemUiVisibility();
        }
        // Immersive mode counts as on when bit 0x1000 is already set in the current flags.
        boolean immersiveModeIsOn = ((currentVisibility | 0x1000) == currentVisibility);
        if (immersiveModeIsOn) {
            Log.i("NavigationBar", "Turning immersive mode mode off. " );
        } else {
            Log.i("NavigationBar", "Turning immersive mode mode on." );
        }
        // Each flag available on the device is flipped with XOR. Starting from none set, one call
        // sets them all and a second call clears them again.
        int newVisibility = currentVisibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newVisibility ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newVisibility ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newVisibility ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Update the system UI visibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(newVisibility);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches to the target's annotated grant and deny methods before the
        // framework's own handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While intercepting, Back sets RESULT_OK and finishes. Every key, Back included, returns
        // false without reaching the superclass.
        if (backKeyIntercepted) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.setResult(RESULT_OK);
                    this.finish();
                    break;
                default:
                    break;
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Resolves a colour resource ID to its ARGB value.
     */
    protected int getColorValue(int colorId) {
        return this.getResources().getColor(colorId);
    }
}
