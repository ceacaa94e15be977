/*
 * Manages friend-group names in GroupsTable, scoped to one user code that is read from preferences
 * when the DAO is built. Every query and insert filters or tags rows with that stored code. A DAO
 * instance therefore keeps the user it saw at construction, even if the preference changes later.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.app.application.mApplication;
import com.tallania.app.im.bean.FriendsGroup;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsGroupDao {
	
	private Context context;
	private String userCode;
	
	public FriendsGroupDao(Context context) {
		this.context = context;
	    // Reads the preference through the application's base context, not through the context
	    // passed in.
	    userCode = PreferenceUtils.get(mApplication.getInstance().getBaseContext(), "UserCode", "").toString();
	}
	
	public void addGroup(String groupName) {
		// Skips the insert when this user already has a group with the same name.
		if(!hasGroup(groupName)){
			SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
			ContentValues values = new ContentValues();
			values.put("userCode", userCode);
			values.put("groupName", groupName);
			
			database.insert("GroupsTable", null, values);
		}
	}
	
	public List<FriendsGroup> getGroups(){
		Cursor cursor =
			DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
						" * " +
						" from GroupsTable" + 
						" where " + 
						"userCode = ?"
						, new String[] { userCode });
		
		return readGroups(cursor);
	}
	
	public int getGroupCount(){
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				"count(*)" + 
				" from GroupsTable" + 
				" where " + 
				"userCode = ?"
				, new String[] { userCode });
		
		// count(*) returns one row, and the zero fallback covers an empty cursor.
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}
	
	
	public boolean hasGroup(String groupName) {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				"count(*)" + 
				" from GroupsTable" + 
				" where " + 
				"groupName = ?" + 
				" and " +
				"userCode = ?"
				, new String[] { String.valueOf(groupName), userCode });
	
		boolean result =
				cursor.moveToFirst() && cursor.getInt(0) > 0;
		cursor.close();
		return result;
	}
	
	/**
	 * Only groupName and _id are copied into the beans; userCode is not.
	 */
	private List<FriendsGroup> readGroups(Cursor cursor){
		List<FriendsGroup> groups = new ArrayList<FriendsGroup>();
		while(cursor.moveToNext()){
			FriendsGroup group = new FriendsGroup();
			group.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
			group.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			
			groups.add(group);
		}
		cursor.close();
		return groups;
	}

}
