/*
 * Persists circle records in the myCircleS table and looks rows up by hxCircleId rather than by
 * the autoincrement _id. Saves first ask hasCircle, then either update the matching row or insert
 * a new one, so saving a circle that is already present does not add a second row. Every write
 * takes the shared handle from DatabaseHelper inside a method synchronized on this DAO. Reads are
 * not synchronized, and each one closes its own cursor. Image strings pass through
 * StringEscapeUtils.unescapeJava before being written, so the stored value holds the unescaped
 * characters.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.app.bean.Circle;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

public class CircleDao {
	
	private Context context;
	
	public CircleDao(Context context) {
		this.context = context;
	}
	
	public synchronized void saveCircle(Circle circle) {
		if (hasCircle(circle)) {
			updateCircle(circle);
		} else {
			SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
			ContentValues values = new ContentValues();
			values.put("circleCode", circle.getCircleCode());
			values.put("hxCircleId", circle.getHxCircleId());
			values.put("circleImage", StringEscapeUtils.unescapeJava(circle.getCircleImage()));
			values.put("circleName", circle.getCircleName());
			values.put("createDate", circle.getCreateDate());
			values.put("circleMarkName", circle.getCircleMarkName());

			database.insert("myCircleS", null, values);
		}
	}
	
	
	
	/**
	 * One handle serves the whole list, but no transaction wraps the loop. Each insert commits on
	 * its own, so an exception partway through keeps the rows already written.
	 */
	public synchronized void saveCircles(List<Circle> list){
		SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
		for (Circle circle : list) {
			if (hasCircle(circle)) {
				updateCircle(circle);
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("circleCode", circle.getCircleCode());
			values.put("hxCircleId", circle.getHxCircleId());
			values.put("circleImage", StringEscapeUtils.unescapeJava(circle.getCircleImage()));
			values.put("circleName", circle.getCircleName());
			values.put("createDate", circle.getCreateDate());
			values.put("circleMarkName", circle.getCircleMarkName());

			database.insert("myCircleS", null, values);
		}
	}
	
	
	/**
	 * String.valueOf turns a null id into the text null, so the query then matches only rows whose
	 * hxCircleId is that literal text. When no row matches, readCircle returns null.
	 */
	public Circle findCircle( String hxCircleId){
		SQLiteDatabase database = DatabaseHelper.getReadableDatabase2(context);
		Cursor cursor =
					database.rawQuery("select " +
						" * " +
						" from myCircleS" + 
						" where " + 
						" hxCircleId = ?" 
						, new String[] { String.valueOf(hxCircleId) });
		return readCircle(cursor);
	}
	
	public synchronized void deleteCircle(String hxCircleId) {
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete " +
			    " from myCircleS" +
			    " where " +
			    " hxCircleId = ?",
			    new Object[] { String.valueOf(hxCircleId) }
				);
	}
	
	//修改到了元数据
	public synchronized void updateCircle(Circle circle){
		// Rewrites only code, image and name, so createDate and circleMarkName keep their stored
		// values. A remark set through updateCircleMarkName therefore survives a later saveCircle
		// of the same circle.
		SQLiteDatabase database = DatabaseHelper.getWritableDatabase2(context);
		ContentValues values = new ContentValues();
		values.put("circleCode", circle.getCircleCode());
		values.put("circleImage", StringEscapeUtils.unescapeJava(circle.getCircleImage()));
		values.put("circleName", circle.getCircleName());
		database.update("myCircleS", values, 
				" hxCircleId = ? ",
				new String[] { circle.getHxCircleId()});
	}
	
	//修改到了头像
	public synchronized void updateCircleImage(String hxCircleId,String circleImage) {
		// There is no existence check here, so for an unknown id the UPDATE matches zero rows.
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"update myCircleS set circleImage = ? where  hxCircleId = ?",
				new Object[] { String.valueOf(StringEscapeUtils.unescapeJava(circleImage)), String.valueOf(hxCircleId) }
				);
	}
	
	//修改到了备注
	public synchronized void updateCircleMarkName(String hxCircleId,String circleMarkName) {
		// Checks existence first, so for an unknown id the statement is skipped instead of running
		// against zero rows.
		if (hasCircle(hxCircleId)) {
			DatabaseHelper.getWritableDatabase2(context).execSQL(
					"update myCircleS set circleMarkName = ? where  hxCircleId = ?",
					new Object[] { String.valueOf(circleMarkName), String.valueOf(hxCircleId) }
					);
		}
	}
		
	
	public synchronized void clearCircles(){
		// Empties the table but keeps it, so later inserts work without recreating the schema.
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete " +
			    " from myCircleS"
				);
	}

	public boolean hasCircle(Circle circle) {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select count(*) from myCircleS where hxCircleId = ?",
						new String[] { String.valueOf(circle.getHxCircleId()) });
		// count(*) always returns exactly one row. Any count above zero, including duplicate rows
		// for one id, reads as present.
		boolean result = cursor.moveToFirst() && cursor.getInt(0) > 0;
		cursor.close();
		return result;
	}
	
	public boolean hasCircle(String hxCircleId) {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select count(*) from myCircleS where hxCircleId = ?",
						new String[] { String.valueOf(hxCircleId) });
		boolean result = cursor.moveToFirst() && cursor.getInt(0) > 0;
		cursor.close();
		return result;
	}
	

	/**
	 * The cursor starts before the first row, so moveToNext reads only the first match and ignores
	 * any others. The circleProfile and circleOwner columns are not read. The cursor is closed
	 * whether or not a row was found.
	 */
	private Circle readCircle(Cursor cursor) {
		Circle circle = null;
		if(cursor.moveToNext()){
			circle = new Circle();
			circle.setCircleCode(cursor.getString(cursor.getColumnIndex("circleCode")));
			circle.setHxCircleId(cursor.getString(cursor.getColumnIndex("hxCircleId")));
			circle.setCircleImage(cursor.getString(cursor.getColumnIndex("circleImage")));
			circle.setCircleName(cursor.getString(cursor.getColumnIndex("circleName")));
			circle.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
			circle.setCircleMarkName(cursor.getString(cursor.getColumnIndex("circleMarkName")));
		}
		cursor.close();
		return circle;
	}

}
