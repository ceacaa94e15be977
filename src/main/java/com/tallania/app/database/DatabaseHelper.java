/*
 * Opens the database file Cloud_classroom at schema version 1 and creates every app table the
 * first time that file has no schema. Callers reach it through static getters that cache one
 * SQLiteDatabase for the process. Whichever of getWritableDatabase2 or getReadableDatabase2 runs
 * first opens the handle, and every later call to either one returns that same object. Because
 * onUpgrade is empty, raising the version number leaves existing tables untouched.
 */
package com.tallania.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * This handle is shared by all DAOs, and nothing in this class closes it.
     */
    private static SQLiteDatabase database;
    private static DatabaseHelper instance;
    
    
    
    public static SQLiteDatabase getWritableDatabase2(Context context){
    	if(database==null){
    		database=getInstance(context).getWritableDatabase();
    	}
    	return database;
    }
    
    /**
     * If this runs first, the handle from getReadableDatabase is cached, and later
     * getWritableDatabase2 calls receive that same handle.
     */
    public static SQLiteDatabase getReadableDatabase2(Context context){
    	if(database==null){
    		database= getInstance(context).getReadableDatabase();
    	}
    	return database;
    }
    
    /**
     * The helper keeps the context from the first call, and contexts passed in later calls are
     * ignored.
     */
    public static DatabaseHelper getInstance(Context context){
    	if(instance==null){
    		instance=new DatabaseHelper(context);
    	}
    	return instance;
    }
	
	public DatabaseHelper(Context context) {
		super(context, "Cloud_classroom", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once on first open. Columns declared char get TEXT affinity in SQLite, so numbers
		// written to them are stored as text.
		db.execSQL("CREATE TABLE users (nick TEXT, "
				+ "avatar TEXT, markName TEXT, isFriends"
				+ " TEXT, username TEXT PRIMARY KEY);");

		db.execSQL("CREATE TABLE new_friends_msgs (id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
				+ "toUsername TEXT, groupid TEXT, "
				+ "groupname TEXT, headPic TEXT, "
				+ "nickName TEXT, reason TEXT, "
				+ "status INTEGER, isInviteFromMe"
				+ " INTEGER, unreadMsgCount INTEGER, "
				+ "time TEXT); ");
		db.execSQL("CREATE TABLE pref (disabled_groups"
				+ " TEXT, disabled_ids TEXT);");

		// 添加robots表
		db.execSQL("CREATE TABLE robots (username"
				+ " TEXT PRIMARY KEY, nick TEXT, avatar"
				+ " TEXT);");
		
		
		db.execSQL("create table CloudAppTables(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "userCode char, "
				+ "tableName char, "
				+ "updateTime char)");
		
		//搜索历史记录表
		db.execSQL("create table SearchRecordTable("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"searchKey char)");
		
		//搜索热门记录表
		db.execSQL("create table SearchHotRecordTable("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"searchKey char)");
		
		db.execSQL("create table GroupsTable("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "userCode char, " 
				+ "groupName char)");
		
		//圈子分组表
		db.execSQL("create table CircleGroupsTable("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "circleCode char, " 
				+ "groupName char, "
				+ "userCode char)");
		
		db.execSQL("create table MyDownload("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "isPaper integer, "
				+ "code char , "
				+ "type char , "
				+ "name char , "
				+ "savePath char , "
				+ "statu integer, "
				+ "breakPoint char , "
				+ "downloadPath char, "
				+ "fileSize char)");
		
		db.execSQL("create table VideoHistory("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "videoCode char,   "
				+ "videoName char , "
				+ "coverPic char ,"
				+ "userCode char, "
				+ "videoPointName char , "
				+ "price char , "
				+ "videoSyn char, "
				+ "studyNum char, "
				+ "videoUrl char, "
				+ "videoPosition char,"
				+ "videoAbstruct char)");
		
		//我的圈子数据库表
		db.execSQL("create table myCircleS("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "circleCode char, "
				+ "hxCircleId char , "
				+ "circleName char , "
				+ "circleProfile char , "
				+ "circleImage char , "
				+ "circleOwner char , "
				+ "createDate char , "
				+ "circleMarkName char)");
		
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
 
}
