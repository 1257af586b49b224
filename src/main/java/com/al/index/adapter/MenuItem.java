package com.al.index.adapter;

/**
 * This is a menu item with a name and a code
 */
public class MenuItem {
	
	/**
	 * Create the menu item with name and code 
	 * 
	 * @param name the text of the item
	 * @param code the code of the item
	 */
	public MenuItem(String name, int code){
		this.name = name;
		this.code = code;
	}
	
	/**
	 * @return The text of the item
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * @return the code of the item
	 */
	public int getCode(){
		return this.code;
	}
	
	/**
	 * Package-private, so classes in this package can change these directly, bypassing the
	 * getters.
	 */
	String name;
	int code;
}
