/*
 * Tests commenting on a recorded course from its details screen as a logged-in user. The test
 * reads the course's current scores and an existing comment, then opens the comment dialog. It
 * submits the dialog three times: first with no stars, then with all stars and an over-long text,
 * then with a short text. It checks the refusal toast for each bad try, then the updated overall
 * rating and the new comment on the page. waitForText bridges the asynchronous reloads, which land
 * after a click returns.
 */
package com.tallania.app.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.activity.CourseDetailsRecordActivityTest;
import com.tallania.app.activity.HomeScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CommentFragmentTest extends AppTestCase {

    /**
     * Polls through waitFor until the TextView with this id under root shows exactly this text. A
     * view that is not inflated yet counts as "not yet" rather than failing, so it can wait for
     * views that appear late.
     */
    static void waitForText(final View root, final int id, final String text) throws Exception {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView view = (TextView) root.findViewById(id);
                return view != null && view.getText().toString().equals(text);
            }
        });
    }

    /** D8: the comments and their averages; a comment needs all three scores and under 50 characters. */
    @Test
    public void commentsAndScoresACourse() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailsRecordActivity activity = CourseDetailsRecordActivityTest.open("八年级数学：一次函数").get();
        CourseDetailsRecordActivityTest.waitForPlayer(activity, R.string.Purchase_immediately);
        final View root = activity.getWindow().getDecorView();
        // Ratings arrive asynchronously, so the test waits for the overall score before reading
        // the other fields, which load together with it.
        waitForText(root, R.id.Comprehensive_rating_star, "4.3");
        assertEquals("4", ((TextView) root.findViewById(R.id.Teachers_class_service)).getText().toString());
        assertNotNull(HomeScreen.text(root, "图像部分再多一些练习就更好了。"));

        root.findViewById(R.id.to_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View submit = dialog.findViewById(R.id.submit);
        // With no stars chosen, submitting is refused with a toast and the dialog stays open, so
        // the same submit view is reused below.
        submit.performClick();
        assertEquals(activity.getString(R.string.Comments_must_choose_the_stars), ShadowToast.getTextOfLatestToast());
        int[] bars = {R.id.Course_and_description_RatingBar, R.id.Teachers_explanation_RatingBar,
                R.id.Teachers_class_service_RatingBar};
        for (int i = 0; i < bars.length; i++) {
            ((RatingBar) dialog.findViewById(bars[i])).setRating(5);
        }
        EditText input = (EditText) dialog.findViewById(R.id.comment_content);
        // This text is well over 50 characters, so the second refusal toast is expected even
        // though all three scores are now set.
        input.setText("一次函数讲得非常透彻，例题由浅入深，图像部分配合动画演示，让人一看就懂，课后练习也很有针对性，值得推荐给同学们。");
        submit.performClick();
        assertEquals(activity.getString(R.string.comment_content_canot_more_than_fifty), ShadowToast.getTextOfLatestToast());
        // The input drops the emoji: the text read back holds only the four characters before it.
        input.setText("讲得很好👍");
        assertEquals("讲得很好", input.getText().toString());
        submit.performClick();
        // A successful submit reloads the scores, so the test waits for the overall rating to move
        // from 4.3 to 4.6 instead of asserting at once.
        waitForText(root, R.id.Comprehensive_rating_star, "4.6");
        assertNotNull(HomeScreen.text(root, "讲得很好"));
        assertTrue(!dialog.isShowing());
    }
}
