package com.tallania.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void createsTheAppTablesOnceForTheWholeApp() {
        SQLiteDatabase db = DatabaseHelper.getWritableDatabase2(RuntimeEnvironment.getApplication());
        assertSame(db, DatabaseHelper.getReadableDatabase2(RuntimeEnvironment.getApplication()));
        Set<String> tables = new HashSet<String>();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        String[] expected = {"users", "new_friends_msgs", "SearchRecordTable", "SearchHotRecordTable",
                "GroupsTable", "CircleGroupsTable", "MyDownload", "VideoHistory", "myCircleS"};
        for (String table : expected) {
            assertTrue(table, tables.contains(table));
        }
    }
}
