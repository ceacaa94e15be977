package com.tallania.app;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.chat.EMChatManager;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.database.DatabaseHelper;
import com.tallania.app.im.broadcast.BroadcastManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the app under Robolectric on a phone-sized screen, its HTTP routed to the
 * stand-in server (stubs/standin) and the IM stand-in reset to the same seed, and the app's database
 * opened anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startBackend() throws Exception {
        // Clears DatabaseHelper's cached handle and singleton, so each test opens the app's
        // database anew.
        setStatic(DatabaseHelper.class, "database", null);
        setStatic(DatabaseHelper.class, "instance", null);
        // screens of earlier tests must not receive this test's local broadcasts
        setStatic(BroadcastManager.class, "instance", null);
        // LocalBroadcastManager's singleton holds the receivers of earlier tests' screens, so it
        // is cleared along with BroadcastManager.
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        // The server starts, then takes the app's HTTP as proxy, then returns to its seed. The IM
        // side is reset to the same seed after it.
        server = StandInServer.start();
        server.useAsProxy();
        server.reset();
        EMChatManager.resetServer();
    }

    /**
     * Logs in through the app's own LoginActivity (the seed's accounts: 13800000001 / 123456, ...), as a login gate
     * would, and waits until it has finished.
     */
    public static void logIn(String name, String password) throws Exception {
        // setup() runs create, start and resume, so the login screen is fully shown before its
        // fields are filled.
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextInputLayout) login.findViewById(R.id.et_loginName_textInput)).getEditText().setText(name);
        ((TextInputLayout) login.findViewById(R.id.et_password_textInput)).getEditText().setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the login to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Runs the main looper (Volley answers, posted tasks, timers) until the condition holds, for at most 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Measured on the wall clock. The 20 ms sleeps let background threads, such as network
        // replies, post to the looper before the next idle. A timeout ends the test through
        // fail().
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for the given time (for work that has no visible end). */
    public static void idleFor(long millis) throws InterruptedException {
        // Idles once more after the deadline, so tasks posted during the last sleep still run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches private fields. The field must be static, since it is set on a null instance.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
