/*
 * Links a user code to a circle, with the user's card name in that circle, a user group id and a
 * creation date, all kept as strings, and makes it Parcelable. The parcel holds the five strings
 * in the order writeToParcel writes them, and the protected constructor reads them back in that
 * same order, so the two must change together.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleGroup implements Parcelable{
	
	private String UserCode ;
	private String CircleId;
	private String CircleCardName;
	private String UserGroupId;
	private String CreateDate;
	
	public String getCircleCardName() {
		return CircleCardName;
	}
	public void setCircleCardName(String circleCardName) {
		CircleCardName = circleCardName;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getCircleId() {
		return CircleId;
	}
	public void setCircleId(String circleId) {
		CircleId = circleId;
	}
	public String getUserGroupId() {
		return UserGroupId;
	}
	public void setUserGroupId(String userGroupId) {
		UserGroupId = userGroupId;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.UserCode);
		dest.writeString(this.CircleId);
		dest.writeString(this.CircleCardName);
		dest.writeString(this.UserGroupId);
		dest.writeString(this.CreateDate);
	}
	
	public CircleGroup() {
	}
	
	/**
	 * Called by CREATOR.createFromParcel; readString returns null for a string that was written as
	 * null, so unset fields stay unset after the round trip.
	 */
	protected CircleGroup(Parcel in) {
		this.UserCode = in.readString();
		this.CircleId = in.readString();
		this.CircleCardName = in.readString();
		this.UserGroupId = in.readString();
		this.CreateDate = in.readString();
	}
	
	public static final Parcelable.Creator<CircleGroup> CREATOR = new Parcelable.Creator<CircleGroup>() {
		@Override
		public CircleGroup createFromParcel(Parcel source) {
			return new CircleGroup(source);
		}
		
		@Override
		public CircleGroup[] newArray(int size) {
			return new CircleGroup[size];
		}
	};
}
