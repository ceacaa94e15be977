/*
 * Tests the splash screen. It shows an ad image, loads the grade, subject, question-type and
 * classification lists into static fields on WelcomeActivity, and after a minimum delay starts
 * MainActivity and finishes. The statics are cleared first so the waits below see this run's load,
 * not values left over from earlier tests. The elapsed time is measured from just before the
 * activity is built.
 */
package com.tallania.app.activity;

import android.content.Intent;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A1 the splash. */
public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void splashShowsTheAdLoadsTheDictionariesAndOpensTheMainScreen() throws Exception {
        // These static lists outlive a single activity. Without resetting them, the wait below
        // could pass on data left from another test. classifies is not reset here but is still
        // waited on.
        WelcomeActivity.grades = null;
        WelcomeActivity.gradeNames = null;
        WelcomeActivity.subjectNames = null;
        WelcomeActivity.questionTypeNames = null;
        long start = System.currentTimeMillis();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        NetworkImageView ad = (NetworkImageView) welcome.findViewById(R.id.welcome_img);
        // Only the end of the ad URL is checked, so the test does not depend on the server's host.
        assertTrue(ad.getImageURL().endsWith("/images/ad/adv_chart.jpg"));

        waitFor("the dictionaries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring more than one subject on the first grade makes sure the subjects have
                // been attached, not just the grade list.
                return WelcomeActivity.questionTypeNames != null && WelcomeActivity.subjectNames != null
                        && WelcomeActivity.classifies != null && WelcomeActivity.grades != null
                        && WelcomeActivity.grades.get(0).getSubjectArrayList().size() > 1;
            }
        });
        String all = welcome.getString(R.string.all_condition);
        // Each name list starts with the "all conditions" string resource, followed by the
        // server's entries in order.
        assertEquals(Arrays.asList(all, "七年级", "八年级", "九年级", "高一"), WelcomeActivity.gradeNames);
        assertEquals(Arrays.asList(all, "语文", "数学", "英语", "物理"), WelcomeActivity.subjectNames);
        assertEquals(Arrays.asList(all, "单选题", "判断题", "简答题", "填空题"), WelcomeActivity.questionTypeNames);
        // A grade's own subject list begins with the literal "全部". Grade 0, 七年级, has three
        // subjects and grade 1 has four, adding 物理.
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语"), WelcomeActivity.grades.get(0).getNameList());
        assertEquals(Arrays.asList("全部", "语文", "数学", "英语", "物理"), WelcomeActivity.grades.get(1).getNameList());

        waitFor("the main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(welcome).peekNextStartedActivity() != null && welcome.isFinishing();
            }
        });
        // The main screen must not open before at least 3400 ms have passed since the activity was
        // built.
        assertTrue(System.currentTimeMillis() - start >= 3400);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of true, so the assertion fails if conflict is missing
        // or set to true.
        assertFalse(next.getBooleanExtra("conflict", true));
        assertTrue(welcome.isFinishing());
    }
}
