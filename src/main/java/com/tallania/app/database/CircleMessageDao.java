/*
 * Stores friend and circle invite or request messages in the new_friends_msgs table and keeps
 * their unread count in that same table. saveMessage inserts a row and then raises the count;
 * getUnreadCount and setFilter read and write the count; readMessage turns a cursor row back into
 * an InviteMessage for the query methods.
 */
package com.tallania.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友/圈子的邀请和申请消息（“新朋友”系统消息），表 new_friends_msgs
 */
public class CircleMessageDao {

	private Context context;

	public CircleMessageDao(Context context) {
		this.context = context;
	}

	/**
	 * 保存一条新消息，未读消息数加一
	 */
	public synchronized void saveMessage(InviteMessage message) {
		// The count is read before the insert and written after it, so that the new row also
		// carries the count, because setFilter writes to every row. Synchronization on this DAO
		// keeps this sequence from interleaving with other synchronized writes on the same
		// instance; the read methods are not synchronized.
		int unreadCount = getUnreadCount();
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		values.put("headPic", message.getHeadPic());
		values.put("nickName", message.getNickName());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus().ordinal());
		// Every saved message is marked as not sent by this user.
		values.put("isInviteFromMe", 0);
		// Time is stored as text; updateMessage matches on the same String.valueOf form, and
		// readMessage reads it back as a long.
		values.put("time", String.valueOf(message.getTime()));
		DatabaseHelper.getWritableDatabase2(context).insert("new_friends_msgs", null, values);
		setFilter(unreadCount + 1);
	}

	/**
	 * 全部消息，最新的在前
	 */
	public List<InviteMessage> getMessages() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from new_friends_msgs" +
				" order by id desc", null);
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		while (cursor.moveToNext()) {
			messages.add(readMessage(cursor));
		}
		cursor.close();
		return messages;
	}

	/**
	 * 最新的一条消息，没有消息时为 null
	 */
	public InviteMessage getLastMessage() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				" * " +
				" from new_friends_msgs" +
				" order by id desc limit 1", null);
		InviteMessage message = null;
		if (cursor.moveToFirst()) {
			message = readMessage(cursor);
		}
		cursor.close();
		return message;
	}

	public int getMessageCount() {
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				"count(*)" +
				" from new_friends_msgs", null);
		// A count query returns one row even on an empty table, and the fallback still gives 0 if
		// no row comes back.
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/**
	 * 修改某人在某时间发来的消息（如处理后的状态 status）
	 */
	public synchronized void updateMessage(String from, String time, ContentValues values) {
		// Rows are matched by sender and time text together; if several rows share that pair, all
		// of them are updated.
		DatabaseHelper.getWritableDatabase2(context).update("new_friends_msgs", values,
				" username = ? and time = ? ",
				new String[] { String.valueOf(from), String.valueOf(time) });
	}

	/**
	 * 未读的系统消息数
	 */
	public int getUnreadCount() {
		// The count lives in an unreadMsgCount column on every row, not in a table of its own.
		// This reads it from the first row returned and gives 0 when there are no rows, as after
		// clearMessages.
		Cursor cursor = DatabaseHelper.getReadableDatabase2(context).rawQuery("select " +
				"unreadMsgCount" +
				" from new_friends_msgs", null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/**
	 * 设置未读的系统消息数（打开“新朋友”列表时置 0）
	 */
	public synchronized void setFilter(int unreadCount) {
		ContentValues values = new ContentValues();
		values.put("unreadMsgCount", unreadCount);
		// A null where clause updates every row, keeping all rows at the same count; when the
		// table has no rows nothing is stored, and the count reads back as 0.
		DatabaseHelper.getWritableDatabase2(context).update("new_friends_msgs", values, null, null);
	}

	public synchronized void clearMessages() {
		DatabaseHelper.getWritableDatabase2(context).execSQL(
				"delete " +
				" from new_friends_msgs");
	}

	private InviteMessage readMessage(Cursor cursor) {
		InviteMessage message = new InviteMessage();
		message.setId(cursor.getInt(cursor.getColumnIndex("id")));
		message.setFrom(cursor.getString(cursor.getColumnIndex("username")));
		message.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
		message.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
		message.setHeadPic(cursor.getString(cursor.getColumnIndex("headPic")));
		message.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
		message.setReason(cursor.getString(cursor.getColumnIndex("reason")));
		message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
		// Status is stored as the enum ordinal and mapped back through values(), so adding or
		// reordering InviteMesageStatus constants changes what stored rows mean, and a number
		// outside the enum's range throws ArrayIndexOutOfBoundsException.
		message.setStatus(InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
		return message;
	}

}
