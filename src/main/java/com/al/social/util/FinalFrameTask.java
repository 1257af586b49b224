package com.al.social.util;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Sets the frame on the view the animator started with, not the current one. This leaves the
 * earlier message with a still icon after another message starts playing.
 */
class FinalFrameTask implements Runnable {
	final VoiceAnimator owner;
	private final boolean right;
	private final SpannableString rightText;
	private final Bitmap bitmap;
	private final TextView view;
	private final SpannableString leftText;

	FinalFrameTask(VoiceAnimator owner1, boolean right1, SpannableString rightText1, Bitmap bitmap1, TextView view1, SpannableString leftText1) {
		this.owner =  owner1;
		this.right = right1;
		this.rightText =  rightText1;
		this.bitmap =  bitmap1;
		this.view = view1;
		this.leftText = leftText1;
	}

	@Override
	public void run() {
		try {
			// The icon covers the trailing "v" in the right layout and the first character in the
			// left. For "5''v" the span runs from index 3 to 4.
			if (right) {
				rightText.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), rightText.length()-1, rightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				view.setText(rightText);
			} else {
				leftText.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				view.setText(leftText);
			}
		} catch (NullPointerException e) {
		}
	}
}
