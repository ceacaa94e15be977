/*
 * Holds one entry of a user's combined paper as four strings: user code, paper name, question code
 * and order number. It can be passed either as a Parcelable or through Java serialization. The
 * parcel carries the four strings in declaration order, and the Parcel constructor reads them back
 * in that order.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyCombinPapermx implements Parcelable,Serializable {

    private String UserCode;
    private String ComPaperName;
    private String QuestionCode;
    /**
     * OrderNum is text, so sorting by it compares characters: "10" sorts before "9".
     */
    private String OrderNum;

    public String getComPaperName() {
        return ComPaperName;
    }

    public void setComPaperName(String comPaperName) {
        ComPaperName = comPaperName;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getQuestionCode() {
        return QuestionCode;
    }

    public void setQuestionCode(String questionCode) {
        QuestionCode = questionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserCode);
        dest.writeString(this.ComPaperName);
        dest.writeString(this.QuestionCode);
        // Written last; the constructor must also read it last.
        dest.writeString(this.OrderNum);
    }

    public MyCombinPapermx() {
    }

    protected MyCombinPapermx(Parcel in) {
        this.UserCode = in.readString();
        this.ComPaperName = in.readString();
        this.QuestionCode = in.readString();
        this.OrderNum = in.readString();
    }

    /**
     * Static, so Java serialization skips it and only the four instance strings are serialized.
     */
    public static final Creator<MyCombinPapermx> CREATOR = new MyCombinPapermxCreator();
}
