/*
 * Tests the feedback and about screens, each opened through a row of SettingActivity and built
 * from the intent that the row started. Feedback must refuse an empty text and send a logged-out
 * user to the login screen. The about screen must show the app's name and version.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** I4 feedback and I5 about, opened from the settings' rows. */
public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void feedbackNeedsALoginAndAText() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_feedback).performClick();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Submit stays disabled until there is text.
        assertFalse(feedback.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望视频可以倍速播放");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Without a login, submitting starts LoginActivity and sends nothing.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000002", "654321");
        // The same screen, still holding its text, submits again after the login.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor("Postqc_suggestionAdd", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing the screen signals that the server accepted the feedback, and the
                // success toast is checked after that.
                return feedback.isFinishing();
            }
        });
        assertEquals("意见反馈已成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_aboutUs).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        // The version shown is expected to be "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Tallania", ((TextView) about.findViewById(R.id.tv_appName)).getText().toString());
        about.findViewById(R.id.id_back).performClick();
        // The back button finishes the screen.
        assertEquals(true, about.isFinishing());
    }
}
