/*
 * Mutable data holder for one entry of a message list: sender id, account and name, a title and
 * image, message text and time, a group id, type and child type codes, an unread count and a long
 * compare flag. It has no logic; every field is set and read through plain accessors.
 */
package com.al.social.entity;

public class ListMessage {
	private int childType;
	/**
	 * A long rather than an int, unlike the other numeric fields; nothing in this class derives or
	 * compares it.
	 */
	private long compareFlag;
	private int groupId;
	private String img;
	private String mesgInfo;
	/**
	 * The time is kept as a string, so no parsing or time zone handling happens here.
	 */
	private String mesgTime;
	private String sendAccount;
	private int sendId;
	private String sendName;
	private String title;
	private int type;
	private int unReadNum;
	
	public int getChildType() {
		return childType;
	}
	public long getCompareFlag() {
		return compareFlag;
	}
	public int getGroupId() {
		return groupId;
	}
	public String getImg() {
		return img;
	}
	public String getMesgInfo() {
		return mesgInfo;
	}
	public String getMesgTime() {
		return mesgTime;
	}
	public String getSendAccount() {
		return sendAccount;
	}
	public int getSendId() {
		return sendId;
	}
	public String getSendName() {
		return sendName;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public int getUnReadNum() {
		return unReadNum;
	}
	public void setChildType(int childType) {
		this.childType = childType;
	}
	public void setCompareFlag(long compareFlag) {
		this.compareFlag = compareFlag;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setMesgInfo(String mesgInfo) {
		this.mesgInfo = mesgInfo;
	}
	public void setMesgTime(String mesgTime) {
		this.mesgTime = mesgTime;
	}
	public void setSendAccount(String sendAccount) {
		this.sendAccount = sendAccount;
	}
	public void setSendId(int sendId) {
		this.sendId = sendId;
	}
	public void setSendName(String sendName) {
		this.sendName = sendName;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}
}
