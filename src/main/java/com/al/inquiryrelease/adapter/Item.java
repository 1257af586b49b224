/*
 * Holds a label with count, code and extra integers. writeToParcel writes them in the order label,
 * code, count, extra. CREATOR comes from ItemCreator, which must read them back in that same
 * order.
 */
package com.al.inquiryrelease.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public static final Creator CREATOR = new ItemCreator();
    int code;
    String label;
    int count;
    int extra;

    /**
     * This constructor never sets extra, so it stays at the int default of 0.
     */
    public Item(String label, int count, int code) {
        setLabel(label);
        setCount(count);
        setCode(code);
    }

    public Item(String label, int count, int code, int extra) {
        setLabel(label);
        setCount(count);
        setCode(code);
        setExtra(extra);
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExtra() {
        return this.extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing ItemCreator to match would mix up the fields when
        // an Item is read back.
        dest.writeString(this.label);
        dest.writeInt(this.code);
        dest.writeInt(this.count);
        dest.writeInt(this.extra);
    }
}
