/*
 * Holds one friend relation between two user codes, with its status, remark name and join date,
 * all as strings, and makes it Parcelable. writeToParcel writes the five strings in field order
 * and the Parcel constructor reads them back in that same order. A new field has to be added at
 * matching positions in both, or later values land in the wrong fields.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleFriend implements Parcelable{
	
	private String UserCode;
	private String FriendUserCode;
	private String FriendStatus;
	private String remarkName;
	private String JoinDate;
	
	public String getFriendStatus() {
		return FriendStatus;
	}
	public void setFriendStatus(String friendStatus) {
		FriendStatus = friendStatus;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getFriendUserCode() {
		return FriendUserCode;
	}
	public void setFriendUserCode(String friendUserCode) {
		FriendUserCode = friendUserCode;
	}
	public String getRemarkName() {
		return remarkName;
	}
	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
	public String getJoinDate() {
		return JoinDate;
	}
	public void setJoinDate(String joinDate) {
		JoinDate = joinDate;
	}
	/**
	 * 0 means the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.UserCode);
		dest.writeString(this.FriendUserCode);
		dest.writeString(this.FriendStatus);
		dest.writeString(this.remarkName);
		dest.writeString(this.JoinDate);
	}
	
	public CircleFriend() {
	}
	
	protected CircleFriend(Parcel in) {
		this.UserCode = in.readString();
		this.FriendUserCode = in.readString();
		this.FriendStatus = in.readString();
		this.remarkName = in.readString();
		this.JoinDate = in.readString();
	}
	
	/**
	 * Android uses createFromParcel to rebuild a CircleFriend through the protected constructor
	 * and newArray to allocate arrays of them.
	 */
	public static final Parcelable.Creator<CircleFriend> CREATOR = new Parcelable.Creator<CircleFriend>() {
		@Override
		public CircleFriend createFromParcel(Parcel source) {
			return new CircleFriend(source);
		}
		
		@Override
		public CircleFriend[] newArray(int size) {
			return new CircleFriend[size];
		}
	};
}
