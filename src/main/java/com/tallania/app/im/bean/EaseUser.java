/*
 * Mutable cache record for one contact. The username is fixed in the constructor and has no
 * setter, while nick, avatar, mark name and the friendship flag start null until set.
 */
package com.tallania.app.im.bean;

/**
 * 环信联系人的本地缓存信息（表 users）：昵称、头像、备注名、是否好友（"1"/"0"）
 */
public class EaseUser {

    private String username;
    private String nick;
    private String avatar;
    private String markName;
    private String isFriends;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    /**
     * The friendship flag is a String rather than a boolean, so callers compare text; null means
     * it was never set.
     */
    public String getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(String isFriends) {
        this.isFriends = isFriends;
    }
}
