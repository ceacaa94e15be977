/*
 * Caches users in the local "users" table, keyed by username, using a read or write handle fetched
 * from DatabaseHelper on each call. getUser and getContactList run queries and turn each row into
 * an EaseUser through readUser. updateUser, saveUser, deleteUser and clearUsers write to the table
 * and are synchronized on the DAO instance, so writes through one instance do not interleave.
 * updateUser changes only the columns it is given and inserts a row when none exists, while
 * saveUser writes all five columns at once.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.app.im.bean.EaseUser;

import java.util.ArrayList;

/**
 * 环信用户（好友及聊天中出现过的用户）的本地缓存，表 users
 */
public class EaseUserDao {

	/**
	 * Used only to obtain database handles from DatabaseHelper.
	 */
	private Context context;

	public EaseUserDao(Context context) {
		this.context = context;
	}

	public EaseUser getUser(String username) {
		// The username is a bound argument, not concatenated text. String.valueOf turns a null
		// username into the text "null", so a null lookup matches a user stored under that text
		// instead of throwing.
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from users" +
				" where " +
				" username = ?"
				, new String[] { String.valueOf(username) });
		EaseUser user = null;
		// Reads only the first matching row; returns null when no row matches.
		if (cursor.moveToFirst()) {
			user = readUser(cursor);
		}
		cursor.close();
		return user;
	}

	/**
	 * 修改用户的缓存信息（昵称、头像、备注名、好友状态），本地还没有该用户时先新增
	 */
	public synchronized void updateUser(String username, ContentValues values) {
		SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
		// update returns the number of rows it changed. Zero means no row exists yet for this
		// username, so the values are inserted below.
		int count = database.update("users", values, " username = ? ", new String[] { String.valueOf(username) });
		if (count == 0) {
			// Copies values so that adding the username key does not modify the caller's
			// ContentValues.
			ContentValues newValues = new ContentValues(values);
			newValues.put("username", username);
			database.insert("users", null, newValues);
		}
	}

	/**
	 * 保存用户（已存在时覆盖）
	 */
	public synchronized void saveUser(EaseUser user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("nick", user.getNick());
		values.put("avatar", user.getAvatar());
		values.put("markName", user.getMarkName());
		values.put("isFriends", user.getIsFriends());
		// All five columns are written, so a null field in user stores null and clears any earlier
		// value.
		DatabaseHelper.getWritableDatabase2(context).replace("users", null, values);
	}

	public synchronized void deleteUser(String username) {
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete " +
				" from users" +
				" where " +
				" username = ?",
				new Object[] { String.valueOf(username) });
	}

	/**
	 * 好友列表（isFriends 为 "1" 的用户）
	 */
	public ArrayList<EaseUser> getContactList() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from users" +
				" where " +
				" isFriends = ?"
				, new String[] { "1" });
		ArrayList<EaseUser> users = new ArrayList<EaseUser>();
		// The cursor starts before the first row, so moveToNext visits each row once. An empty
		// result gives an empty list, never null.
		while (cursor.moveToNext()) {
			users.add(readUser(cursor));
		}
		cursor.close();
		return users;
	}

	public synchronized void clearUsers() {
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete " +
				" from users");
	}

	/**
	 * Looks up each column index by name, so the query must return these five columns; both
	 * callers use select *.
	 */
	private EaseUser readUser(Cursor cursor) {
		EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex("username")));
		user.setNick(cursor.getString(cursor.getColumnIndex("nick")));
		user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
		user.setMarkName(cursor.getString(cursor.getColumnIndex("markName")));
		user.setIsFriends(cursor.getString(cursor.getColumnIndex("isFriends")));
		return user;
	}

}
