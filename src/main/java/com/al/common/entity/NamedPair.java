/*
 * Mutable name and value string pair; both start null and are stored exactly as given.
 */
package com.al.common.entity;

/**
 * 用于描述一个属性，由属性名称和属性值组成
 */
public class NamedPair {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
