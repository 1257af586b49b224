package com.al.social.entity;

import java.util.List;

/**
 * A friend category (group of the friend list): id, name, "online/total" state and its friends.
 */
public class Category {
	private int id;
	private String name;
	private String state;
	private List<FriendInfo> friendList;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public List<FriendInfo> getFriendList() {
		return friendList;
	}
	public void setFriendList(List<FriendInfo> friendList) {
		this.friendList = friendList;
	}
}
