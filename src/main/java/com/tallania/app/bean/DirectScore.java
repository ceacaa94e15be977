/*
 * Carries a score record: two string codes, three double scores, an int type and a comment, and
 * lets it cross Android component boundaries as a Parcelable or through Java serialization.
 * writeToParcel writes the seven fields in a fixed sequence and the Parcel constructor reads them
 * back in that same sequence, so the two must always change together. CREATOR is the hook Android
 * uses to rebuild single instances and arrays.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DirectScore implements Parcelable, Serializable {
    private String VideoCode;
    private String UserCode;
    private double ScoreJiangjie;
    private double Scoremiaoshu;
    private double Scoremanyi;
    /**
     * Stored and parceled as a plain int; no range or value check is made here.
     */
    private int type;
    private String Comment;

    public double getScoreJiangjie() {
        return ScoreJiangjie;
    }

    public void setScoreJiangjie(double scoreJiangjie) {
        ScoreJiangjie = scoreJiangjie;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public double getScoremiaoshu() {
        return Scoremiaoshu;
    }

    public void setScoremiaoshu(double scoremiaoshu) {
        Scoremiaoshu = scoremiaoshu;
    }

    public double getScoremanyi() {
        return Scoremanyi;
    }

    public void setScoremanyi(double scoremanyi) {
        Scoremanyi = scoremanyi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VideoCode);
        dest.writeString(this.UserCode);
        // The three scores are written with writeDouble and the type with writeInt; reading any
        // slot with a different typed call, or skipping one, would misalign every value after it.
        dest.writeDouble(this.ScoreJiangjie);
        dest.writeDouble(this.Scoremiaoshu);
        dest.writeDouble(this.Scoremanyi);
        dest.writeInt(this.type);
        dest.writeString(this.Comment);
    }

    public DirectScore() {
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both methods.
     */
    protected DirectScore(Parcel in) {
        this.VideoCode = in.readString();
        this.UserCode = in.readString();
        this.ScoreJiangjie = in.readDouble();
        this.Scoremiaoshu = in.readDouble();
        this.Scoremanyi = in.readDouble();
        this.type = in.readInt();
        this.Comment = in.readString();
    }

    public static final Creator<DirectScore> CREATOR = new Creator<DirectScore>() {
        @Override
        public DirectScore createFromParcel(Parcel source) {
            return new DirectScore(source);
        }

        @Override
        public DirectScore[] newArray(int size) {
            // The returned array holds only nulls until its caller fills it.
            return new DirectScore[size];
        }
    };
}
