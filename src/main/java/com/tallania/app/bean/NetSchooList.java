/*
 * Plain bean for one school entry (name, code, cover picture, study count and abstract), with a
 * toString that prints all five values.
 */
package com.tallania.app.bean;

public class NetSchooList {

    private String SchoolName;
    private String SchoolCode;
    private String CoverPic;
    private int StudyNum;
    private String Abstruct;

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String SchoolCode) {
        this.SchoolCode = SchoolCode;
    }

    public String getCoverPic() {
        return CoverPic;
    }

    public void setCoverPic(String CoverPic) {
        this.CoverPic = CoverPic;
    }

    public int getStudyNum() {
        return StudyNum;
    }

    public void setStudyNum(int StudyNum) {
        this.StudyNum = StudyNum;
    }

    public String getAbstruct() {
        return Abstruct;
    }

    public void setAbstruct(String Abstruct) {
        this.Abstruct = Abstruct;
    }

    /**
     * Strings are wrapped in single quotes and StudyNum is not. With SchoolName "A", StudyNum 3
     * and the rest unset, this gives NetSchooList{SchoolName='A', SchoolCode='null',
     * CoverPic='null', StudyNum=3, Abstruct='null'}, because string concatenation prints null as
     * the text null.
     */
    @Override
    public String toString() {
        return "NetSchooList{" +
                "SchoolName='" + SchoolName + '\'' +
                ", SchoolCode='" + SchoolCode + '\'' +
                ", CoverPic='" + CoverPic + '\'' +
                ", StudyNum=" + StudyNum +
                ", Abstruct='" + Abstruct + '\'' +
                '}';
    }
}
