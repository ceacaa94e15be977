/*
 * Carries a user's code, name, old and new password, and head picture path. It can be passed
 * between components as a Parcelable or through Java serialization. The parcel holds the five
 * strings in declaration order, and the Parcel constructor reads them back in that order.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyUser implements Parcelable,Serializable {

    private String UserCode;
    private String UserName;
    private String OldPass;
    private String NewPass;
    private String HeadPicPath;

    public String getHeadPicPath() {
        return HeadPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        HeadPicPath = headPicPath;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getOldPass() {
        return OldPass;
    }

    public void setOldPass(String oldPass) {
        OldPass = oldPass;
    }

    public String getNewPass() {
        return NewPass;
    }

    public void setNewPass(String newPass) {
        NewPass = newPass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field must be written and read at the same position in both methods, since the
        // parcel keeps only sequence and no names.
        dest.writeString(this.UserCode);
        dest.writeString(this.UserName);
        dest.writeString(this.OldPass);
        dest.writeString(this.NewPass);
        dest.writeString(this.HeadPicPath);

    }

    public MyUser() {
    }

    protected MyUser(Parcel in) {
        this.UserCode = in.readString();
        this.UserName = in.readString();
        this.OldPass = in.readString();
        this.NewPass = in.readString();
        this.HeadPicPath = in.readString();
    }

    /**
     * Static, so Java serialization leaves it out; the platform finds it by name when
     * unparcelling.
     */
    public static final Creator<MyUser> CREATOR = new MyUserCreator();
}
