/*
 * Lists teaching resources, reorders them by the hottest sort and narrows them by grade, then
 * opens the one left. Opening needs a login: the first tap starts LoginActivity and the second
 * starts ResourcePreviewActivity with the resource's code, path and type. A RESULT_OK carrying
 * addSupport raises the row's support count by one.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.tallania.app.*;
import com.tallania.app.activity.*;

import org.junit.Test;

import static com.tallania.app.fragment.MassivePaperFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TeachingResourceFragmentTest extends AppTestCase {

    @Test
    public void browseResourcesFilterAndOpen() throws Exception {
        MainActivity main = MassivePaperFragmentTest.startApp();
        main.findViewById(R.id.teaching_resources).performClick();
        idleFor(200);
        TeachingResourceFragment resources = fragment(main, TeachingResourceFragment.class);
        ListView list = rows(resources.getView(), R.id.resource_name, "一次函数课件", "英语语法练习题", "电路知识点总结");
        // The support count shown in the first row starts at "12", the base for the 12 to 13 check
        // at the end.
        assertEquals("12", text(row(list, 0), R.id.resource_supports));
        pick((CheckBox) resources.getView().findViewById(R.id.Intelligent_sorting), "最热");
        rows(resources.getView(), R.id.resource_name, "电路知识点总结", "一次函数课件", "英语语法练习题");
        pick((CheckBox) resources.getView().findViewById(R.id.grade), "八年级");
        list = rows(resources.getView(), R.id.resource_name, "一次函数课件");

        tapRow(list, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000001", "123456");
        tapRow(list, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourcePreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("RS01", open.getStringExtra("resourceCode"));
        assertEquals("resource/rs01.pptx", open.getStringExtra("resourcePath"));
        assertEquals("pptx", open.getStringExtra("resourceType"));
        // The default passed here is true, so the check passes only if isCollection is sent
        // explicitly as false.
        assertFalse(open.getBooleanExtra("isCollection", true));

        // Returning addSupport true under RESULT_OK must update the row in place: the count goes
        // from 12 to 13 without reloading the list.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("addSupport", true));
        assertEquals("13", text(row(list, 0), R.id.resource_supports));
    }
}
