/*
 * Tracks downloads as rows of MyDownload, each identified by the _id that insertDownload returns.
 * Callers keep that id and pass it to updateStatu, updateFileSize, updateBreakPoint and
 * deleteDownload, which build their SQL by concatenating the numeric arguments. The list queries
 * turn cursor rows into DownloadBean objects or plain code strings, and they close the cursor
 * before returning.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.app.bean.DownloadBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

	private Context context;

	public DownloadDao(Context context) {
		this.context = context;
	}

	public int insertDownload(DownloadBean download) {
		SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
		ContentValues values = new ContentValues();
		values.put("isPaper", download.getIsPaper());
		values.put("code", download.getCode());
		values.put("type", download.getType());
		values.put("name", download.getName());
		values.put("savePath", download.getSavePath());
		values.put("breakPoint", download.getBreakPoint());
		values.put("downloadPath", download.getDownloadPath());
		// insert returns the new row id as a long, or -1 on failure, and it is narrowed here to
		// int. The statu and fileSize columns stay NULL until the update methods set them.
		int id = (int) database.insert("MyDownload", null, values);
		return id;
}
	public void deleteDownload(DownloadBean bean) {
		int id = bean.getId();
		// An IN list holding a single id behaves like _id = id, so at most that one row is
		// deleted.
		DatabaseHelper.getWritableDatabase2(context)
				.execSQL("delete from MyDownload where _id in(" + id + ")");
	}
	
	public void updateStatu(int id, int statu) {
		// getDownloadingTasks treats statu 1 as a download in progress.
		DatabaseHelper.getWritableDatabase2(context)
				.execSQL("update MyDownload set  statu =" + statu + " where _id = " + id);
	}
	
	public synchronized void updateFileSize(int id, long statu) {
		// fileSize is declared char, so TEXT affinity stores the long value 2048 as the text 2048.
		// readDownloads reads it back with getLong.
		DatabaseHelper.getWritableDatabase2(context)
				.execSQL("update MyDownload set  fileSize =" + statu + " where _id = " + id);
	}
	
	public void updateBreakPoint(int id, int statu) {
		DatabaseHelper.getWritableDatabase2(context)
				.execSQL("update MyDownload set  breakPoint =" + statu + " where _id = " + id);
	}
	
	public List<DownloadBean> getAllDownloads() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select * from MyDownload",null);
		return readDownloads(cursor);
	}
	
	public List<String> getCodesByPaper(int paperOrCourse) {
		SQLiteDatabase database = DatabaseHelper.getReadableDatabase2(context);
		// isPaper has INTEGER affinity, so SQLite converts the quoted literal '1' to the number 1
		// before comparing. A paperOrCourse of 1 therefore matches rows stored with isPaper 1.
		Cursor cursor = database.rawQuery("select code from "
				+ "MyDownload where  isPaper = '" + paperOrCourse + "'",
				null);
		return readCodes(cursor);
	}
	
	private List<String> readCodes(Cursor cursor){
		List<String> codes = new ArrayList<String>();
		while(cursor.moveToNext()){
			String code = cursor.getString(cursor.getColumnIndex("code"));
			codes.add(code);
		}
		cursor.close();
		return codes;
	}
	
	/**
	 * Reads every column, including statu, breakPoint and fileSize, and builds one bean per row in
	 * query order.
	 */
	private List<DownloadBean> readDownloads(Cursor cursor){
		List<DownloadBean> downloads = new ArrayList<DownloadBean>();
		while(cursor.moveToNext()){
			DownloadBean download = new DownloadBean();
			download.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			download.setIsPaper(cursor.getInt(cursor.getColumnIndex("isPaper")));
			download.setCode(cursor.getString(cursor.getColumnIndex("code")));
			download.setType(cursor.getString(cursor.getColumnIndex("type")));
			download.setName(cursor.getString(cursor.getColumnIndex("name")));
			download.setSavePath(cursor.getString(cursor.getColumnIndex("savePath")));
			
			download.setStatu(cursor.getInt(cursor.getColumnIndex("statu")));
			download.setBreakPoint(cursor.getInt(cursor.getColumnIndex("breakPoint")));
			download.setDownloadPath(cursor.getString(cursor.getColumnIndex("downloadPath")));
			download.setFileSize(cursor.getLong(cursor.getColumnIndex("fileSize")));
			downloads.add(download);
			
		}
		cursor.close();
		return downloads;
	}
	
	public ArrayList<DownloadBean> getDownloadingTasks() {
		ArrayList<DownloadBean> downloads = new ArrayList<DownloadBean>();
		SQLiteDatabase db = DatabaseHelper.getWritableDatabase2(context);
		// Selects rows with statu 1, newest first by _id. The breakPoint and statu values are not
		// copied into these beans.
		Cursor cursor = db.query("MyDownload", null, "statu=?", new String[] { "1" }, null, null, "_id desc");
		while (cursor.moveToNext()) {
			DownloadBean bean = new DownloadBean();
			bean.setIsPaper(Integer.parseInt(cursor.getString(cursor.getColumnIndex("isPaper"))));
			bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
			bean.setType(cursor.getString(cursor.getColumnIndex("type")));
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));
			bean.setSavePath(cursor.getString(cursor.getColumnIndex("savePath")));
			bean.setDownloadPath(cursor.getString(cursor.getColumnIndex("downloadPath")));
			// Long.parseLong needs fileSize to hold digits, so a row reaching this query must
			// already have been through updateFileSize.
			bean.setFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex("fileSize"))));
			bean.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
			downloads.add(bean);
		}
		cursor.close();
		return downloads;
	}
	
	

	
}
