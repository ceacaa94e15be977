/*
 * Plain mutable holder for two strings, a user code and a circle id. Both start null and are never
 * validated.
 */
package com.tallania.app.im.bean;

/**
 * 圈子成员（Postqc_circle_userAdd 的请求项）
 */
public class CircleUser {

    private String UserCode;
    private String CircleId;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String CircleId) {
        this.CircleId = CircleId;
    }
}
