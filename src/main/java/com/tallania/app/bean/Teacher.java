/*
 * Holds one teacher's profile as strings: user code, name, head picture, position, description,
 * two identity card pictures, a certificate picture and famous teacher info. Each accessor stores
 * or returns its value unchanged.
 */
package com.tallania.app.bean;

public class Teacher {

    /**
     * Unlike the other fields this one starts in lower case, but its accessors are still
     * getUserCode and setUserCode.
     */
    private String userCode;
    private String UserName;
    private String HeadPic;
    private String Position;
    private String UserDescribe;
    /**
     * The two identity card picture fields are separate strings. Nothing here requires both to be
     * set or keeps them different.
     */
    private String IdentityCardPic1;
    private String IdentityCardPic2;
    private String CertificatPic;
    private String FamousTeacherInfo;

    /**
     * Setters accept null and overwrite earlier values, with no trimming or validation.
     */
    public void setUserName(String value) {
        UserName = value;
    }

    public void setHeadPic(String value) {
        HeadPic = value;
    }

    public void setPosition(String value) {
        Position = value;
    }

    public void setUserDescribe(String value) {
        UserDescribe = value;
    }

    public void setIdentityCardPic1(String value) {
        IdentityCardPic1 = value;
    }

    public void setIdentityCardPic2(String value) {
        IdentityCardPic2 = value;
    }

    public void setCertificatPic(String value) {
        CertificatPic = value;
    }

    public void setFamousTeacherInfo(String value) {
        FamousTeacherInfo = value;
    }

    public String getUserName() {
        return UserName;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPosition() {
        return Position;
    }

    public String getUserDescribe() {
        return UserDescribe;
    }

    public String getIdentityCardPic1() {
        return IdentityCardPic1;
    }

    public String getIdentityCardPic2() {
        return IdentityCardPic2;
    }

    public String getCertificatPic() {
        return CertificatPic;
    }

    public String getFamousTeacherInfo() {
        return FamousTeacherInfo;
    }

}
