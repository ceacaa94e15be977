/*
 * Holds the same five school values as NetSchooList, but as a Parcelable so one school can be
 * passed between Android components. writeToParcel writes SchoolName, SchoolCode, CoverPic,
 * StudyNum as an int, and then Abstruct. The Parcel constructor reads them back in the same order
 * and with the same types.
 */
package com.tallania.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NetSchool implements Parcelable {

   private String SchoolName;//名称
    /**
     * SchoolCode and CoverPic share one declaration; both are strings and each is parcelled on its
     * own.
     */
    private String SchoolCode,CoverPic;
    private int StudyNum;
    private String Abstruct;

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setCoverPic(String coverPic) {
        CoverPic = coverPic;
    }

    public void setStudyNum(int studyNum) {
        StudyNum = studyNum;
    }

    public void setAbstruct(String abstruct) {
        Abstruct = abstruct;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public String getCoverPic() {
        return CoverPic;
    }

    public int getStudyNum() {
        return StudyNum;
    }

    public String getAbstruct() {
        return Abstruct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SchoolName);
        dest.writeString(this.SchoolCode);
        dest.writeString(this.CoverPic);
        // StudyNum is the only int in the layout; its slot must be read with readInt, or every
        // field after it shifts.
        dest.writeInt(this.StudyNum);
        dest.writeString(this.Abstruct);
    }

    public NetSchool() {
    }

    protected NetSchool(Parcel in) {
        this.SchoolName = in.readString();
        this.SchoolCode = in.readString();
        this.CoverPic = in.readString();
        this.StudyNum = in.readInt();
        this.Abstruct = in.readString();
    }

    public static final Creator<NetSchool> CREATOR = new NetSchoolCreator();
}
