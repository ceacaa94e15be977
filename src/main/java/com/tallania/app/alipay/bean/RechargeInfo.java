/*
 * Carries a recharge amount, kept as a string, between screens through a Parcel. writeToParcel
 * writes the single field and the Parcel constructor reads it back. The constructor is
 * package-private so that the CREATOR's RechargeInfoCreator in this package can call it.
 */
package com.tallania.app.alipay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值信息（充值金额），由 RechargeActivity 交给支付界面
 */
public class RechargeInfo implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new RechargeInfoCreator();

    private String amount;

    public RechargeInfo() {
    }

    RechargeInfo(Parcel in) {
        this.amount = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
    }
}
