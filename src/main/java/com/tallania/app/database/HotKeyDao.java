/*
 * Stores the hot search keywords in SearchHotRecordTable. saveAll replaces the whole set, and
 * getAll reads the keywords back as SearchKey objects, sorted by _id.
 */
package com.tallania.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.app.bean.SearchKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索关键字，表 SearchHotRecordTable
 */
public class HotKeyDao {

	private Context context;

	public HotKeyDao(Context context) {
		this.context = context;
	}

	public List<SearchKey> getAll() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from SearchHotRecordTable" +
				" order by _id", null);
		List<SearchKey> keys = new ArrayList<SearchKey>();
		while (cursor.moveToNext()) {
			keys.add(new SearchKey(cursor.getString(cursor.getColumnIndex("searchKey"))));
		}
		cursor.close();
		return keys;
	}

	/**
	 * 用新的热门关键字替换原有的
	 */
	public synchronized void saveAll(List<SearchKey> keys) {
		SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
		// Deletes the old set first, so the table then holds only the list passed in; an empty
		// list leaves the table empty.
		database.execSQL("delete from SearchHotRecordTable");
		for (SearchKey key : keys) {
			database.execSQL("insert into SearchHotRecordTable (searchKey) values (?)",
					new Object[] { String.valueOf(key.getKey()) });
		}
	}

}
