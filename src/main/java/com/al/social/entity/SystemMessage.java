/*
 * Message subclass fixed to type 1 with the to-one flag true, adding an id, inner type code, state
 * code and a parameter string through plain accessors.
 */
package com.al.social.entity;

public class SystemMessage extends Message {
	private int id;
	private int innerType;
	private String parames;
	private int state;
	
	public SystemMessage() {
		super(1, true);
	}
	public int getId() {
		return id;
	}
	public int getInnerType() {
		return innerType;
	}
	public String getParames() {
		return parames;
	}
	public int getState() {
		return state;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInnerType(int innerType) {
		this.innerType = innerType;
	}
	public void setParames(String parames) {
		this.parames = parames;
	}
	public void setState(int state) {
		this.state = state;
	}
}
