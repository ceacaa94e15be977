/*
 * Describes one circle: its ids, image, name, member list, profile, owner, name card and three
 * flags. It is Parcelable, so it can be flattened into a Parcel on its own or inside
 * CircleCirclesGroup's typed list. writeToParcel writes eight strings, a string list and three
 * bytes, and the Parcel constructor must read them back in exactly that order, so a new field has
 * to go in at the same position in both.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 圈组信息对象类
 */
public class CircleCircles implements Parcelable{
	private String myCircleId;
	private String circleId;
	private String circleImage;
	private String circleName;
	private List<String> members;
	private String circleProfile;
	private String circleOwner;
	private String myCircleNameCard;
	
	private boolean isPublic;
	private boolean MembesOnly;
	private boolean allowInvites;

	public String getMyCircleId() {
		return myCircleId;
	}

	public void setMyCircleId(String myCircleId) {
		this.myCircleId = myCircleId;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setIsPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public boolean isMembesOnly() {
		return MembesOnly;
	}

	public void setMembesOnly(boolean membesOnly) {
		MembesOnly = membesOnly;
	}

	public boolean isAllowInvites() {
		return allowInvites;
	}

	public void setAllowInvites(boolean allowInvites) {
		this.allowInvites = allowInvites;
	}

	public String getMyCircleNameCard() {
		return myCircleNameCard;
	}

	public void setMyCircleNameCard(String myCircleNameCard) {
		this.myCircleNameCard = myCircleNameCard;
	}

	public String getCircleOwner() {
		return circleOwner;
	}

	public void setCircleOwner(String circleOwner) {
		this.circleOwner = circleOwner;
	}

	public String getCircleProfile() {
		return circleProfile;
	}

	public void setCircleProfile(String circleProfile) {
		this.circleProfile = circleProfile;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it alter this object's
	 * members.
	 */
	public List<String> getMembers() {
		return members;
	}

	/**
	 * Stores the given reference as is; a null list survives a parcel round trip, since
	 * writeStringList records it as null and createStringArrayList returns null for it.
	 */
	public void setMembers(List<String> members) {
		this.members = members;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public String getCircleImage() {
		return circleImage;
	}

	public void setCircleImage(String circleImage) {
		this.circleImage = circleImage;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}
	
	public CircleCircles() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.myCircleId);
		dest.writeString(this.circleId);
		dest.writeString(this.circleImage);
		dest.writeString(this.circleName);
		// The member list sits between the name and the profile, so createStringArrayList in the
		// constructor must be called at the same spot.
		dest.writeStringList(this.members);
		dest.writeString(this.circleProfile);
		dest.writeString(this.circleOwner);
		dest.writeString(this.myCircleNameCard);
		// Each boolean goes out as one byte, 1 for true and 0 for false; the constructor turns any
		// non-zero byte back into true.
		dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
		dest.writeByte(this.MembesOnly ? (byte) 1 : (byte) 0);
		dest.writeByte(this.allowInvites ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them; a mismatch would shift every later
	 * value, for example reading a string where the member list was written.
	 */
	protected CircleCircles(Parcel in) {
		this.myCircleId = in.readString();
		this.circleId = in.readString();
		this.circleImage = in.readString();
		this.circleName = in.readString();
		this.members = in.createStringArrayList();
		this.circleProfile = in.readString();
		this.circleOwner = in.readString();
		this.myCircleNameCard = in.readString();
		this.isPublic = in.readByte() != 0;
		this.MembesOnly = in.readByte() != 0;
		this.allowInvites = in.readByte() != 0;
	}

	public static final Parcelable.Creator<CircleCircles> CREATOR = new Parcelable.Creator<CircleCircles>() {
		@Override
		public CircleCircles createFromParcel(Parcel source) {
			return new CircleCircles(source);
		}

		@Override
		public CircleCircles[] newArray(int size) {
			return new CircleCircles[size];
		}
	};
}
