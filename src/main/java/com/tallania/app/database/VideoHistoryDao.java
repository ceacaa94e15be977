/*
 * Stores watched videos in the VideoHistory SQLite table, one row per video code. saveHistory
 * drops records that lack a code or a cover, and replaces any existing row for the same code with
 * a fresh insert. getAllHistory maps every row back into VideoHistory objects through
 * readHistoryList. Database handles come from DatabaseHelper on each call, and cursors are closed
 * after reading.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tallania.app.bean.VideoHistory;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryDao {

    /**
     * Used only to obtain database handles from DatabaseHelper.
     */
    private Context context;

    public VideoHistoryDao(Context context) {
        this.context = context;
    }

    /***
     * 保存历史记录
     */
    public synchronized void saveHistory(VideoHistory videoHistory) {
        if (TextUtils.isEmpty(videoHistory.getVideoCode()) || TextUtils.isEmpty(videoHistory.getCoverPic())) {
            return;
        }

        // Deleting and then inserting means a re-watched video gets a new row rather than an
        // updated one; for example, saving code V1 twice leaves one V1 row, the later one.
        if (isHistoryExists(videoHistory)) {
            deleteHistory(videoHistory);
        }
        SQLiteDatabase db = DatabaseHelper.getWritableDatabase2(context);
        ContentValues value = new ContentValues();
        value.put("videoCode", videoHistory.getVideoCode());
        value.put("userCode", videoHistory.getUserCode());
        value.put("coverPic", videoHistory.getCoverPic());


        value.put("videoUrl", videoHistory.getVideoUrl());
        value.put("videoPointName", videoHistory.getVideoPointName());
        value.put("videoName", videoHistory.getVideoName());
        value.put("videoAbstruct", videoHistory.getVideoAbstruct());
        value.put("price", videoHistory.getPrice());
        value.put("studyNum", videoHistory.getStudyNum());

        // readHistoryList reads price back as a double and studyNum as a string.
        db.insert("VideoHistory", null, value);
    }

    /***
     * 获取历史记录
     */
    public List<VideoHistory> getAllHistory() {
        List<VideoHistory> allHistory;
        SQLiteDatabase db = DatabaseHelper.getReadableDatabase2(context);
        // There is no ORDER BY, so the list follows whatever order SQLite returns; an empty table
        // yields an empty list.
        String sql = "select  *  from VideoHistory";
        Cursor cursor = db.rawQuery(sql, null);
        allHistory = readHistoryList(cursor);
        return allHistory;
    }

    /***
     * 删除历史记录
     */
    public void deleteHistory(VideoHistory videoHistory) {
        SQLiteDatabase db = DatabaseHelper.getWritableDatabase2(context);
        // Matches on videoCode only, so every row with that code is removed, whatever its
        // userCode.
        db.execSQL("delete  from VideoHistory where  videoCode = ?",
                new Object[]{String.valueOf(videoHistory.getVideoCode())});
    }


    public boolean isHistoryExists(VideoHistory model) {
        SQLiteDatabase db = DatabaseHelper.getReadableDatabase2(context);
        // count(*) always returns exactly one row, so the result is true when at least one
        // matching row exists.
        String sql = "select count(*) from VideoHistory where videoCode = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(model.getVideoCode())});
        boolean result = false;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0) > 0;
        }
        cursor.close();
        return result;
    }

    private List<VideoHistory> readHistoryList(Cursor cursor) {
        List<VideoHistory> historys = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoHistory videoHistory = new VideoHistory();
            // Columns are looked up by name on each row, so the column order in the table does not
            // matter.
            int id =cursor.getInt(cursor.getColumnIndex("_id"));
            videoHistory.setId(id);
            String videoCode = cursor.getString(cursor.getColumnIndex("videoCode"));
            videoHistory.setVideoCode(videoCode);
            String userCode = cursor.getString(cursor.getColumnIndex("userCode"));
            videoHistory.setUserCode(userCode);
            String videoName = cursor.getString(cursor.getColumnIndex("videoName"));
            videoHistory.setVideoName(videoName);
            String coverPic = cursor.getString(cursor.getColumnIndex("coverPic"));
            videoHistory.setCoverPic(coverPic);
            String videoPointName = cursor.getString(cursor.getColumnIndex("videoPointName"));
            videoHistory.setVideoPointName(videoPointName);
            String videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
            videoHistory.setVideoUrl(videoUrl);
            String videoAbstruct = cursor.getString(cursor.getColumnIndex("videoAbstruct"));
            videoHistory.setVideoAbstruct(videoAbstruct);
            double price = cursor.getDouble(cursor.getColumnIndex("price"));
            videoHistory.setPrice(price);
            String studyNum = cursor.getString(cursor.getColumnIndex("studyNum"));
            videoHistory.setStudyNum(studyNum);

            historys.add(videoHistory);
        }
        cursor.close();
        return historys;
    }

}
