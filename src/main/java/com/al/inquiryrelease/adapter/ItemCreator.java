/*
 * Rebuilds Item objects from a Parcel by reading label, code, count and extra in that order, which
 * must match the order they were written. Arrays are plain new Item arrays.
 */
package com.al.inquiryrelease.adapter;

import android.os.Parcel;
import android.os.Parcelable;

class ItemCreator implements Parcelable.Creator<Item>{
	public Item readItem(final Parcel src) {
		Item item = new Item("", 0, 0);
		item.label = src.readString();
		item.code = src.readInt();
		item.count = src.readInt();
		item.extra = src.readInt();

		return item;
	}
	
	public Item[] newItemArray(int size) {
		return new Item[size];
	}
	
	@Override
	public Item createFromParcel(final Parcel src) {
		return readItem(src);
	}
	
	@Override
	public Item[] newArray(int size) {
		return newItemArray(size);
	}
}
