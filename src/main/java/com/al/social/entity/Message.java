/*
 * Base data holder for a chat message, carrying type and child type codes, sender and receiver ids
 * and accounts, sender name and head image, text, font info, a time string and save and show-time
 * flags. The constructor fixes the type code and whether the message goes to one recipient; the
 * subclasses shown pass 2 with true and 1 with true. All other fields start at Java defaults and
 * are filled through setters.
 */
package com.al.social.entity;

public class Message {
	
	
	/**
	 * There is no no-argument constructor, so every subclass must call this one with a type and a
	 * recipient flag.
	 */
	public Message(int type, boolean isToOne) {
		super();
		this.type = type;
		this.isToOne = isToOne;
	}
	/**
	 * The only field given an explicit initial value; it is an int flag starting at 0.
	 */
	private int isSave = 0;
	private boolean isToOne;
	private int type;
	private int childType;
	private String info;
	private int haveShowTime;
	private int sendId;
	private String sendAccount;
	private int receiveId;
	private String receiveAccount;
	private String sendName;
	private String mesgTime;
	private String fontInfo;
	private String headImg;
	
	public int getChildType() {
		return childType;
	}
	public String getFontInfo() {
		return fontInfo;
	}
	public int getHaveShowTime() {
		return haveShowTime;
	}
	public String getHeadImg() {
		return headImg;
	}
	public String getInfo() {
		return info;
	}
	public int getIsSave() {
		return isSave;
	}
	public String getMesgTime() {
		return mesgTime;
	}
	public String getReceiveAccount() {
		return receiveAccount;
	}
	public int getReceiveId() {
		return receiveId;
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
	public int getType() {
		return type;
	}
	public boolean isToOne() {
		return isToOne;
	}
	public void setChildType(int childType) {
		this.childType = childType;
	}
	public void setFontInfo(String fontInfo) {
		this.fontInfo = fontInfo;
	}
	public void setHaveShowTime(int haveShowTime) {
		this.haveShowTime = haveShowTime;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIsSave(int isSave) {
		this.isSave = isSave;
	}
	public void setMesgTime(String mesgTime) {
		this.mesgTime = mesgTime;
	}
	public void setReceiveAccount(String receiveAccount) {
		this.receiveAccount = receiveAccount;
	}
	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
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
	public void setToOne(boolean isToOne) {
		this.isToOne = isToOne;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
