/*
 * Holds one circle's data and makes it Parcelable so it can be passed between components.
 * writeToParcel and the Parcel constructor must keep the same order, eight strings and then a
 * string array, because a Parcel carries no field names. toChangeSortModel turns a circle list
 * into SortModel rows for an alphabetic index, each keyed by the HxCircleId, tagged with the
 * caller's group and filed under a letter or "#".
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallania.app.utils.CharacterParser;

import java.util.ArrayList;

/**
 * 圈子信息（服务器端圈子，HxCircleId 为环信群组 id）
 */
public class Circle implements Parcelable {

    private String CircleCode;
    private String HxCircleId;
    private String CircleName;
    private String CircleProfile;
    private String CircleImage;
    private String CircleOwner;
    private String CreateDate;
    private String CircleMarkName;
    /**
     * It is written with writeStringArray and read with createStringArray, so a null array comes
     * back as null.
     */
    private String[] UserCodes;

    public Circle() {
    }

    public String getCircleCode() {
        return CircleCode;
    }

    public void setCircleCode(String CircleCode) {
        this.CircleCode = CircleCode;
    }

    public String getHxCircleId() {
        return HxCircleId;
    }

    public void setHxCircleId(String HxCircleId) {
        this.HxCircleId = HxCircleId;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String CircleName) {
        this.CircleName = CircleName;
    }

    public String getCircleProfile() {
        return CircleProfile;
    }

    public void setCircleProfile(String CircleProfile) {
        this.CircleProfile = CircleProfile;
    }

    public String getCircleImage() {
        return CircleImage;
    }

    public void setCircleImage(String CircleImage) {
        this.CircleImage = CircleImage;
    }

    public String getCircleOwner() {
        return CircleOwner;
    }

    public void setCircleOwner(String CircleOwner) {
        this.CircleOwner = CircleOwner;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCircleMarkName() {
        return CircleMarkName;
    }

    public void setCircleMarkName(String CircleMarkName) {
        this.CircleMarkName = CircleMarkName;
    }

    public String[] getUserCodes() {
        return UserCodes;
    }

    public void setUserCodes(String[] UserCodes) {
        this.UserCodes = UserCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Circle(Parcel). A field added to one side must
        // go into the same position on the other.
        dest.writeString(this.CircleCode);
        dest.writeString(this.HxCircleId);
        dest.writeString(this.CircleName);
        dest.writeString(this.CircleProfile);
        dest.writeString(this.CircleImage);
        dest.writeString(this.CircleOwner);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CircleMarkName);
        dest.writeStringArray(this.UserCodes);
    }

    /**
     * Each read takes the next value in sequence, so order alone decides which field gets which
     * string, and null strings come back as null.
     */
    protected Circle(Parcel in) {
        this.CircleCode = in.readString();
        this.HxCircleId = in.readString();
        this.CircleName = in.readString();
        this.CircleProfile = in.readString();
        this.CircleImage = in.readString();
        this.CircleOwner = in.readString();
        this.CreateDate = in.readString();
        this.CircleMarkName = in.readString();
        this.UserCodes = in.createStringArray();
    }

    /**
     * The framework calls createFromParcel to rebuild one Circle. newArray serves typed-array
     * reads of Circles.
     */
    public static final Parcelable.Creator<Circle> CREATOR = new Parcelable.Creator<Circle>() {
        @Override
        public Circle createFromParcel(Parcel source) {
            return new Circle(source);
        }

        @Override
        public Circle[] newArray(int size) {
            return new Circle[size];
        }
    };

    /**
     * 转化数据格式（我创建的/我加入的圈子列表）
     */
    public static ArrayList<SortModel> toChangeSortModel(ArrayList<Circle> data, CharacterParser characterParser, String group) {
        // The data list must not be null. An empty list gives an empty result, and the rows keep
        // the input order.
        ArrayList<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            Circle circle = data.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setGroup(group);
            sortModel.setImage(circle.getCircleImage());
            sortModel.setName(circle.getCircleName());
            // The row's key is the HxCircleId rather than the CircleCode.
            sortModel.setKeyId(circle.getHxCircleId());
            sortModel.setSortModelType(SortModel.SortModelType.circle);
            //汉字转换成拼音
            String pinyin = characterParser.getPinyin(circle.getCircleName());
            // Only the first pinyin character is kept, upper-cased. An empty pinyin string would
            // make substring(0, 1) throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
}
