/*
 * Message subclass that fixes type 2 and the to-one flag true.
 */
package com.al.social.entity;

public class OneToOneMessage extends Message {
	public OneToOneMessage() {
		super(2, true);
	}
}
