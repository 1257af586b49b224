/*
 * Serializable holder for one album's fields: id, name, remark, the two account ids, date, picture
 * count and picture. It has plain getters and setters with no checks or derived values.
 */
package com.al.common.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class Album implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String remark;
	private int rootuserId;// 用户主账号
	private int userId;// 关联用户子账号
	private Timestamp albumDate;
	/**
	 * The count is set by callers; nothing in this class computes it from picture or any other
	 * field.
	 */
	private int countPic;// 图片数量
	private String picture;

	public Timestamp getAlbumDate() {
		return albumDate;
	}

	public int getCountPic() {
		return countPic;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public String getRemark() {
		return remark;
	}

	public int getRootuserId() {
		return rootuserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setAlbumDate(Timestamp albumDate) {
		this.albumDate = albumDate;
	}

	public void setCountPic(int countPic) {
		this.countPic = countPic;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRootuserId(int rootuserId) {
		this.rootuserId = rootuserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
