/*
 * Plain bean that pairs an int id and a string code with a display label and a description, with
 * no logic beyond getters and setters.
 */
package com.al.common.entity;

/**
 * 代码及其显示标签和描述
 */
public class CodeLabel {
	private int id;
	private String label;
	private String description;
	private String code;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
