/*
 * Exercises the online search for U1001, with U1002's circle 王芳的英语角 made first. One query is
 * expected to return a user section and a circle section. Their rows must open the circle card or
 * the person card with the right extras. The same query is then run through the people search, and
 * the circle search inside CircleAddNewActivity's circle tab. A last search for the seed's 英语角
 * checks its card, its server record, and that a chat message reaches the other two members'
 * clients.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.tallania.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CircleSearchActivityTest extends CircleTestCase {

    /** H8: the online search finds people and circles; results, "search people/circles" and CircleAddNewActivity open the cards. */
    @Test
    public void searchPeopleAndCircles() throws Exception {
        String circleId = circle(device("U1002"), "王芳的英语角", false);
        logIn("13800000001", "123456");

        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_content)).setText("王芳");
        search.findViewById(R.id.search).performClick();
        View results = search.findViewById(R.id.mlv_circleSearchAll);
        // Expects the user section with 王芳 before the circle section with the new circle, in the
        // order texts() walks the result views.
        waitShows(results, ".*用户.*王芳\\|.*圈子.*王芳的英语角.*");
        tap(results, "王芳的英语角");
        assertEquals(circleId, next(search, CircleDataCardActivity.class).circleId);
        // "王芳|" matches the user row rather than the circle row, because texts() ends every text
        // with "|" and the circle name continues after 王芳.
        tap(results, "王芳|");
        // The person row's start is only read after the looper has run for 300 ms. The circle
        // card's intent was already taken by next(), so this reads the person's intent.
        idleFor(300);
        Bundle person = shadowOf(search).getNextStartedActivity().getExtras();
        assertEquals("U1002", person.getString("userCode"));
        // relation is true because U1002 and U1001 are friends in the seed, not through this test.
        assertTrue(person.getBoolean("relation"));   // a friend in the seed

        search.findViewById(R.id.searchPerson).performClick();
        CircleSearchPersonActivity people = next(search, CircleSearchPersonActivity.class);
        waitShows(people.findViewById(R.id.video_listview), ".*王芳.*");
        tap(people.findViewById(R.id.video_listview), "王芳");
        idleFor(300);
        next(people, CirclePersonDataActivity.class);

        // the tabbed variant, opened on its circle tab
        CircleAddNewActivity addNew = Robolectric.buildActivity(CircleAddNewActivity.class,
                new Intent().putExtra("action", "circle")).setup().get();
        ViewPager pager = (ViewPager) addNew.findViewById(R.id.tabs_viewpager);
        // The "circle" action extra must open the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
        // Takes the pager's second child when it exists and otherwise its first; the circle tab's
        // search box is looked up inside whichever it is.
        View tab = pager.getChildAt(1) != null ? pager.getChildAt(1) : pager.getChildAt(0);
        ((EditText) tab.findViewById(R.id.search_content)).setText("英语角");
        tab.findViewById(R.id.searchCircle).performClick();
        CircleSearchCircleActivity circles = next(addNew, CircleSearchCircleActivity.class);
        waitShows(circles.findViewById(R.id.video_listview), ".*王芳的英语角.*");
        tap(circles.findViewById(R.id.video_listview), "王芳的英语角");
        assertEquals(circleId, next(circles, CircleDataCardActivity.class).circleId);

        // the seed's 英语角: its card, the circle kept on the server, its chat reaching the other members
        ((EditText) search.findViewById(R.id.search_content)).setText("英语");
        search.findViewById(R.id.search).performClick();
        waitShows(results, ".*圈子\\|英语角\\|.*");
        tap(results, "英语角");
        CircleDataCardActivity card = next(search, CircleDataCardActivity.class);
        // The seed circle's card shows its number, owner 王芳 and 3 members. These are the same
        // three users that are expected to receive the chat below.
        waitShows(card.getWindow().getDecorView(), "英语角\\|圈子号：100002\\|.*\\|圈主\\|王芳\\|圈子成员\\|3\\|.*");
        assertTrue(post("Getqc_circleModelByHxId?infoId=hx1002", "").contains("英语角"));
        card.findViewById(R.id.tv_chat).performClick();
        ChatActivity chat = next(card, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.id_inputContent)).setText("大家好");
        chat.findViewById(R.id.id_send).performClick();
        for (String member : new String[] {"U1002", "U1003"}) {
            // The other two members' clients must each hold the sent text as the last message of
            // conversation hx1002.
            assertEquals("txt:\"大家好\"", device(member).getConversation("hx1002").getLastMessage().getBody().toString());
        }
    }
}
