/*
 * Models one chat message for display, covering text, image and voice messages, whether sent or
 * received. The core fields come only through the constructor, and several have no setter. msgId,
 * from, to and remoteUrl start as null and are filled through setters afterwards.
 */
package com.tallania.app.bean;

/**
 * 聊天界面的一条消息
 */
public class MessageItem {

    private int msgType;
    private String name;
    /**
     * Send time as a long; it is read back through getDate rather than a getTime, and it has no
     * setter, so it is fixed at construction.
     */
    private long time;
    private String message;
    private String headImg;
    /**
     * Fixed at construction, since there is no setter; true marks a received message.
     */
    private boolean isComMeg;
    /**
     * An int rather than a boolean and, like isComMeg, settable only through the constructor.
     */
    private int isNew;
    /**
     * Seconds of audio; it matters for voice messages (type 4), and other types keep whatever was
     * passed.
     */
    private int voiceTime;
    private String msgId;
    private String from;
    private String to;
    private String remoteUrl;

    /**
     * @param msgType   消息类型：1 文字，2 图片，4 语音
     * @param name      发送者名称
     * @param time      发送时间
     * @param message   文字内容或图片/语音文件路径
     * @param headImg   发送者头像
     * @param isComMeg  是否为收到的消息
     * @param isNew     是否为新消息
     * @param voiceTime 语音时长（秒）
     */
    public MessageItem(int msgType, String name, long time, String message, String headImg, boolean isComMeg, int isNew, int voiceTime) {
        this.msgType = msgType;
        this.name = name;
        this.time = time;
        this.message = message;
        this.headImg = headImg;
        this.isComMeg = isComMeg;
        this.isNew = isNew;
        this.voiceTime = voiceTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the time field; the getter's name does not match the field it returns.
     */
    public long getDate() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public boolean isComMeg() {
        return isComMeg;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
