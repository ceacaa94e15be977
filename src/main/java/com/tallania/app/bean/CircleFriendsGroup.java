/*
 * Holds a named friend group with an online count and a list of CircleFriends. It is Parcelable by
 * nesting each friend through CircleFriends.CREATOR. toChangeSortModel flattens groups into
 * SortModel rows for a letter index, keeping group order and then friend order, so each friend
 * gives one row labelled with its group name.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallania.app.utils.CharacterParser;

import java.util.ArrayList;

/**
 * 圈好友分组信息对象类
 */
public class CircleFriendsGroup implements Parcelable{

	private String groupName;
	/**
	 * Stored and read back as given; nothing here derives it by counting the friends list.
	 */
	private int onLineNumber;
	private ArrayList<CircleFriends> friends;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public ArrayList<CircleFriends> getFriends() {
		return friends;
	}

	public void setFriends(ArrayList<CircleFriends> friends) {
		this.friends = friends;
	}

	public int getOnLineNumber() {
		return onLineNumber;
	}

	public void setOnLineNumber(int onLineNumber) {
		this.onLineNumber = onLineNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.groupName);
		dest.writeInt(this.onLineNumber);
		// Written after the name and the int, so the constructor must read string, int, then typed
		// list, in that order.
		dest.writeTypedList(this.friends);
	}

	public CircleFriendsGroup() {
	}

	protected CircleFriendsGroup(Parcel in) {
		this.groupName = in.readString();
		this.onLineNumber = in.readInt();
		this.friends = in.createTypedArrayList(CircleFriends.CREATOR);
	}

	public static final Parcelable.Creator<CircleFriendsGroup> CREATOR = new Parcelable.Creator<CircleFriendsGroup>() {
		@Override
		public CircleFriendsGroup createFromParcel(Parcel source) {
			return new CircleFriendsGroup(source);
		}

		@Override
		public CircleFriendsGroup[] newArray(int size) {
			return new CircleFriendsGroup[size];
		}
	};

	/**
	 * Each row takes the friend's getNikeName as its name and getUserCode as its key. Its sort
	 * letter is the first pinyin character in upper case if that is A to Z, otherwise "#": a
	 * nickname whose pinyin starts with "z" goes under "Z", and one starting with "_" goes under
	 * "#".
	 */
	public static ArrayList<SortModel> toChangeSortModel(
			ArrayList<CircleFriendsGroup> data, CharacterParser characterParser) {
		String pinyin;
		ArrayList<SortModel> mSortList = new ArrayList<SortModel>();;
		for (int i = 0; i < data.size(); i++) {
			CircleFriendsGroup fg = data.get(i);
			// A group whose friends list is null throws NullPointerException here, so groups must
			// carry at least an empty list.
			for (int j = 0; j < fg.getFriends().size(); j++) {
				CircleFriends f = fg.getFriends().get(j);
				SortModel sortModel = new SortModel();
				sortModel.setGroup(fg.getGroupName());
				sortModel.setImage(f.getHeaderImage());
				sortModel.setName(f.getNikeName());
				sortModel.setKeyId(f.getUserCode());
				sortModel.setSortModelType(SortModel.SortModelType.friend);
				//汉字转换成拼音
				pinyin = characterParser.getPinyin(f.getNikeName());
				// A nickname whose pinyin is an empty string makes substring throw
				// StringIndexOutOfBoundsException.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}
}
