/*
 * Mutable row model for the "new friends" list. It mirrors InviteMessage under different field
 * names: userCode for the sender, head_id for the avatar, message for the reason, and time_samp
 * for the time.
 */
package com.tallania.app.im.bean;

/**
 * “新朋友”列表中的一项（由 InviteMessage 转换而来）
 */
public class MessageFriends {

    private String userCode;
    private String nick;
    private String head_id;
    private String message;
    private long time_samp;
    /**
     * Despite the name, this is InviteMessage's full status enum, not a boolean. It can hold any
     * of its ten states, including circle ones, and it is null until set.
     */
    private InviteMessage.InviteMesageStatus agreedAdd;
    private String groupId;
    private String groupName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead_id() {
        return head_id;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime_samp() {
        return time_samp;
    }

    public void setTime_samp(long time_samp) {
        this.time_samp = time_samp;
    }

    public InviteMessage.InviteMesageStatus getAgreedAdd() {
        return agreedAdd;
    }

    public void setAgreedAdd(InviteMessage.InviteMesageStatus agreedAdd) {
        this.agreedAdd = agreedAdd;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
