/*
 * Keeps the search history in SearchRecordTable. save first deletes any row with the same keyword
 * and then inserts it again, so a keyword is stored once and its row becomes the newest one.
 * getAll sorts by _id descending to put recent searches first, getCount counts the rows, and clear
 * empties the table.
 */
package com.tallania.app.database;

import android.content.Context;
import android.database.Cursor;

import com.tallania.app.bean.SearchKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录，表 SearchRecordTable
 */
public class SearchHistoryDao {

	private Context context;

	public SearchHistoryDao(Context context) {
		this.context = context;
	}

	/**
	 * 全部搜索记录，最近的在前
	 */
	public List<SearchKey> getAll() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from SearchRecordTable" +
				" order by _id desc", null);
		List<SearchKey> keys = new ArrayList<SearchKey>();
		while (cursor.moveToNext()) {
			keys.add(new SearchKey(cursor.getString(cursor.getColumnIndex("searchKey"))));
		}
		cursor.close();
		return keys;
	}

	public int getCount() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				"count(*)" +
				" from SearchRecordTable", null);
		// count(*) always returns one row; if the cursor is somehow empty, the count falls back to
		// 0.
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/**
	 * 保存一条搜索记录，已有的同名记录移到最前
	 */
	public synchronized void save(String searchKey) {
		// Deleting before inserting means that saving "java" twice leaves a single row, placed as
		// the newest.
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete from SearchRecordTable where searchKey = ?",
				new Object[] { String.valueOf(searchKey) });
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"insert into SearchRecordTable (searchKey) values (?)",
				new Object[] { String.valueOf(searchKey) });
	}

	public synchronized void clear() {
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete from SearchRecordTable");
	}

}
