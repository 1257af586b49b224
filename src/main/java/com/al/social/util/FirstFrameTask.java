/*
 * Runnable that VoiceAnimator posts on ticks where i is divisible by 3 to show the first frame. It
 * reads voiceUtil.currentPlayView when it runs on the UI thread, not when it was posted, so the
 * frame lands on whichever view is current at that moment.
 */
package com.al.social.util;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

class FirstFrameTask implements Runnable {
	final VoiceAnimator owner;
	private final boolean right;
	private final SpannableString rightText;
	private final Bitmap bitmap;
	private final SpannableString leftText;

	FirstFrameTask(VoiceAnimator owner, boolean right, SpannableString rightText, Bitmap bitmap, SpannableString leftText) {
		this.owner =  owner;
		this.right = right;
		this.rightText =  rightText;
		this.bitmap =  bitmap;
		this.leftText = leftText;
	}

	@Override
	public void run() {
		try {
			if (right) {
				rightText.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), rightText.length()-1, rightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				owner.voiceUtil.currentPlayView.setText(rightText);
			} else {
				leftText.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				owner.voiceUtil.currentPlayView.setText(leftText);
			}
		} catch (NullPointerException e) {
		}
	}
}
