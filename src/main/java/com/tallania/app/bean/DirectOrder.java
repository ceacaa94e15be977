/*
 * Holds three string codes for an order and lets them cross Android component boundaries either as
 * a Parcelable or through Java serialization. writeToParcel and the Parcel constructor handle the
 * fields in one fixed sequence, DirectCode, UserCode, ActionType, and CREATOR calls that
 * constructor when Android rebuilds an instance.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DirectOrder implements Parcelable, Serializable {
    private String DirectCode;
    private String UserCode;
    private String ActionType;

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getDirectCode() {
        return DirectCode;
    }

    public void setDirectCode(String directCode) {
        DirectCode = directCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    /**
     * Leaves all three codes null until the setters run.
     */
    public DirectOrder() {

    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DirectCode);
        dest.writeString(this.UserCode);
        dest.writeString(this.ActionType);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; reordering only one
     * side would put each code into the wrong field.
     */
    protected DirectOrder(Parcel in) {
        this.DirectCode = in.readString();
        this.UserCode = in.readString();
        this.ActionType = in.readString();
    }

    public static final Creator<DirectOrder> CREATOR = new Creator<DirectOrder>() {
        @Override
        public DirectOrder createFromParcel(Parcel source) {
            return new DirectOrder(source);
        }

        @Override
        public DirectOrder[] newArray(int size) {
            return new DirectOrder[size];
        }
    };
}
