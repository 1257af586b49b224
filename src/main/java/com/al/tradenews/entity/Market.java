/*
 * Serializable record of a market: id, name, an untyped items list, a sort id, and a sorts list
 * that starts empty.
 */
package com.al.tradenews.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Market implements Serializable {

	private static final long serialVersionUID = 4931520326040983600L;
	public String id;
	public String name;
	public List items;
	public String sortId;
	public List sorts = new ArrayList();

}
