/*
 * Builds two personal screens with no server behind them. My class must list two rows, and its
 * right-hand title text must show and hide a managing bar. My credits must show the user name from
 * its intent above seven rows.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** I6 my class and I7 my credits, as far as their code goes (placeholder rows, no API). */
public class MyClassActivityTest extends AppTestCase {

    @Test
    public void myClassListsItsRowsAndTogglesManaging() throws Exception {
        MyClassActivity myClass = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        assertEquals(2, ((ListView) myClass.findViewById(R.id.mlv_videoHistory)).getAdapter().getCount());
        TextView manage = (TextView) myClass.findViewById(R.id.id_text_right);
        manage.performClick();
        assertEquals(View.VISIBLE, myClass.findViewById(R.id.id_videohistory_ll).getVisibility());
        // Each click flips the bar, so a second click returns it to GONE.
        manage.performClick();
        assertEquals(View.GONE, myClass.findViewById(R.id.id_videohistory_ll).getVisibility());
    }

    @Test
    public void myCreditsShowTheUserAndTheRows() throws Exception {
        // Only the userName and headPic extras are given, and the name must appear exactly as
        // passed.
        Intent intent = new Intent().putExtra("userName", "李明").putExtra("headPic", "http://www.lessonhub.example/images/head/u1001.jpg");
        MyCreditActivity credits = Robolectric.buildActivity(MyCreditActivity.class, intent).setup().get();
        assertEquals("李明", ((TextView) credits.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(7, ((ListView) credits.findViewById(R.id.lv_details)).getAdapter().getCount());
    }
}
