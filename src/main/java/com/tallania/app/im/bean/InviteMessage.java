/*
 * Mutable record of one friend or circle invitation or application message. It holds the sender, a
 * time, an optional reason, an InviteMesageStatus, optional circle id and name, and the sender's
 * nickname and avatar. Nothing is validated: object fields start null, and id and time start at 0.
 */
package com.tallania.app.im.bean;

/**
 * 好友/圈子的邀请和申请消息（表 new_friends_msgs）
 */
public class InviteMessage {

    /**
     * Defaults to 0 until set, so an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    private String from;
    private long time;
    private String reason;
    /**
     * One of the ten constants of the nested enum. It alone tells contact events from circle
     * events and requests from their outcomes.
     */
    private InviteMesageStatus status;
    private String groupId;
    private String groupName;
    private String nickName;
    private String headPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * 邀请/申请消息的状态，按序号（ordinal）存入表 new_friends_msgs 的 status 列
     */
    public enum InviteMesageStatus {
        /** 被邀请（对方请求加我为好友） */
        BEINVITEED,
        /** 被拒绝 */
        BEREFUSED,
        /** 对方同意 */
        BEAGREED,
        /** 对方申请加入我的圈子 */
        BEAPPLYED,
        /** 我同意了对方的请求 */
        AGREED,
        /** 我拒绝了对方的请求 */
        REFUSED,
        /** 圈子邀请 */
        GROUPINVITATION,
        /** 圈子邀请被接受 */
        GROUPINVITATION_ACCEPTED,
        /** 圈子邀请被拒绝 */
        GROUPINVITATION_DECLINED,
        /** 圈子已解散 */
        DESTROYED
    }
}
