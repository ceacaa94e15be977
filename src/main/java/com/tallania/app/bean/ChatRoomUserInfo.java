/*
 * Carries a chat-room member's name, head picture, user id and join time as strings and lets
 * Android flatten it into a Parcel. writeToParcel and the Parcel constructor must handle the four
 * strings in the same order, since a Parcel stores values by position and not by field name.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomUserInfo implements Parcelable{
	private String UserName;
	private String HeadPic;
	private String UserId;
	private String JoinTime;
	public String getJoinTime() {
		return JoinTime;
	}
	public void setJoinTime(String joinTime) {
		JoinTime = joinTime;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getHeadPic() {
		return HeadPic;
	}
	public void setHeadPic(String headPic) {
		HeadPic = headPic;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	
	public ChatRoomUserInfo() {
	}
	/**
	 * Returns 0 because the object writes only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.UserName);
		dest.writeString(this.HeadPic);
		dest.writeString(this.UserId);
		dest.writeString(this.JoinTime);
	}
	
	protected ChatRoomUserInfo(Parcel in) {
		this.UserName = in.readString();
		this.HeadPic = in.readString();
		this.UserId = in.readString();
		this.JoinTime = in.readString();
	}
	
	/**
	 * Android calls createFromParcel to rebuild an object through the protected constructor and
	 * newArray to size arrays of them.
	 */
	public static final Parcelable.Creator<ChatRoomUserInfo> CREATOR = new Parcelable.Creator<ChatRoomUserInfo>() {
		@Override
		public ChatRoomUserInfo createFromParcel(Parcel source) {
			return new ChatRoomUserInfo(source);
		}
		
		@Override
		public ChatRoomUserInfo[] newArray(int size) {
			return new ChatRoomUserInfo[size];
		}
	};
}
