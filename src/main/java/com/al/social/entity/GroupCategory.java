/*
 * Plain data holder pairing a text description with a raw, untyped list, exposed through getters
 * and setters.
 */
package com.al.social.entity;

import java.util.List;

public class GroupCategory {
	private List groupList;
	private String info;
	
	public List getGroupList() {
		return groupList;
	}
	public String getInfo() {
		return info;
	}
	public void setGroupList(List groupList) {
		this.groupList = groupList;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
