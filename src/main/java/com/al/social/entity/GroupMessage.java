package com.al.social.entity;

/**
 * A Message preset with type 3 (group), sent to all members of the group groupId.
 */
public class GroupMessage extends Message {
	private int groupId;
	private String groupName;

	public GroupMessage() {
		super(3, false);
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
