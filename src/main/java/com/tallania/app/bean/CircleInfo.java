/*
 * Plain holder for one row of the circle message list: the sender, the circle and group it belongs
 * to, the target, and display fields such as image, type, count, name, last message and time. It
 * has no logic, and every field stays null or 0 until its setter runs.
 */
package com.tallania.app.bean;

/**
 * 用于圈组消息界面显示
 */
public class CircleInfo {
	private String fromUserCode;//消息发送方
	//接收方
	private String myCircleId;
	private String groupId;
	private String groupName;
	private String toWho;
	
	private String image;//消息接收方的头像
	/**
	 * No meaning for the int values is defined here; 0 is also what an unset value reads as, so a
	 * real type 0 looks the same as no type set.
	 */
	private int infoType;//消息类型
	/**
	 * Starts at 0 and only changes through setInfoCount; nothing here increments or resets it.
	 */
	private int infoCount;//消息数量
	private String name;//消息接收方的名字
	private String lastInfo;
	/**
	 * Kept as text, so any ordering by time depends on the string format that callers supply.
	 */
	private String time;
	
	public String getMyCircleId() {
		return myCircleId;
	}

	public void setMyCircleId(String myCircleId) {
		this.myCircleId = myCircleId;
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

	public String getToWho() {
		return toWho;
	}

	public void setToWho(String toWho) {
		this.toWho = toWho;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public int getInfoCount() {
		return infoCount;
	}

	public void setInfoCount(int infoCount) {
		this.infoCount = infoCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastInfo() {
		return lastInfo;
	}

	public void setLastInfo(String lastInfo) {
		this.lastInfo = lastInfo;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFromUserCode() {
		return fromUserCode;
	}

	public void setFromUserCode(String fromUserCode) {
		this.fromUserCode = fromUserCode;
	}

}
