/*
 * Holds a user's profile and relationship values as a mutable bean and makes it Parcelable so it
 * can be passed between Android components. writeToParcel writes the twelve fields in a fixed
 * sequence. The protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so any added field needs a matching write and read at the same position. Setters
 * store values unchecked, and unset strings stay null.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMUser implements Parcelable {

    /**
     * Must stay public, static and named CREATOR for Android to rebuild IMUser objects from a
     * Parcel.
     */
    public static final Creator<IMUser> CREATOR = new Creator<IMUser>() {
        @Override
        public IMUser createFromParcel(Parcel in) {
            // All reading goes through the protected constructor, which keeps the read order in
            // one place.
            return new IMUser(in);
        }

        @Override
        public IMUser[] newArray(int size) {
            return new IMUser[size];
        }
    };
    private String userCode;
    /**
     * userCode and friendUserCode are independent fields. Nothing here requires either one to be
     * set or checks that they differ.
     */
    private String friendUserCode;
    private String nickName;// 别名
    private String headPic ; //头像资源名
    private String sex ;//性别
    /**
     * age and the two circle counts default to 0 when never set, which reads the same as a real 0.
     */
    private int age;//年龄
    private String address;//地址
    private int createCirclesSize;//创建圈子数
    private int joinedCirclesSize;//加入圈子数
    /**
     * Kept as the single string received. This class never splits it, so any per-group handling
     * happens in the caller.
     */
    private String belongToGroups ;//所属组别 逗号分隔
    private String remarkedName;//备注名
    private String bgPic;//朋友圈背景

    public String getFriendUserCode() {
        return friendUserCode;
    }

    public void setFriendUserCode(String friendUserCode) {
        this.friendUserCode = friendUserCode;
    }

    public String getBelongToGroups() {
        return belongToGroups;
    }

    public void setBelongToGroups(String belongToGroups) {
        this.belongToGroups = belongToGroups;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCreateCirclesSize() {
        return createCirclesSize;
    }

    public void setCreateCirclesSize(int createCirclesSize) {
        this.createCirclesSize = createCirclesSize;
    }

    public int getJoinedCirclesSize() {
        return joinedCirclesSize;
    }

    public void setJoinedCirclesSize(int joinedCirclesSize) {
        this.joinedCirclesSize = joinedCirclesSize;
    }

    public String getRemarkedName() {
        return remarkedName;
    }

    public void setRemarkedName(String remarkedName) {
        this.remarkedName = remarkedName;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    /**
     * No-argument constructor for filling the object through setters before it is parceled.
     */
    public IMUser() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written, which fits because only
        // strings and ints go into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userCode);
        dest.writeString(this.friendUserCode);
        dest.writeString(this.nickName);
        dest.writeString(this.headPic);
        dest.writeString(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.address);
        dest.writeInt(this.createCirclesSize);
        dest.writeInt(this.joinedCirclesSize);
        dest.writeString(this.belongToGroups);
        dest.writeString(this.remarkedName);
        dest.writeString(this.bgPic);
    }

    /**
     * Mirrors writeToParcel step by step with the same types. Keep both in sync when adding or
     * reordering fields.
     */
    protected IMUser(Parcel in) {
        this.userCode = in.readString();
        this.friendUserCode = in.readString();
        this.nickName = in.readString();
        this.headPic = in.readString();
        this.sex = in.readString();
        this.age = in.readInt();
        this.address = in.readString();
        this.createCirclesSize = in.readInt();
        this.joinedCirclesSize = in.readInt();
        this.belongToGroups = in.readString();
        this.remarkedName = in.readString();
        this.bgPic = in.readString();
    }
}
