/*
 * Holds a user's code, name, avatar and phone, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: code, name,
 * avatar, phone. toChangeSortModel turns a list of users into SortModel entries for a
 * letter-indexed list.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallania.app.utils.CharacterParser;

import java.util.ArrayList;

/**
 * 用户信息（GetIM_UserInfoByUserCode、GetUserListByUserCodes 等接口返回）
 */
public class User implements Parcelable {

    private String UserCode;
    private String UserName;
    private String HeadPic;
    private String Phone;

    public User() {
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserCode);
        dest.writeString(this.UserName);
        dest.writeString(this.HeadPic);
        dest.writeString(this.Phone);
    }

    protected User(Parcel in) {
        this.UserCode = in.readString();
        this.UserName = in.readString();
        this.HeadPic = in.readString();
        this.Phone = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * 转化数据格式（圈成员列表）
     */
    public static ArrayList<SortModel> toChangeSortModel(ArrayList<User> data, CharacterParser characterParser) {
        ArrayList<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            User user = data.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setImage(user.getHeadPic());
            sortModel.setName(user.getUserName());
            // The user code becomes the key id, so each entry can be traced back to its user.
            sortModel.setKeyId(user.getUserCode());
            sortModel.setSortModelType(SortModel.SortModelType.friend);
            //汉字转换成拼音
            String pinyin = characterParser.getPinyin(user.getUserName());
            // Takes the uppercased first pinyin character. For example, pinyin laoshi gives L,
            // which matches [A-Z] and becomes the index letter, while pinyin starting with a
            // digit, such as 3d, gives 3 and falls to #.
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
