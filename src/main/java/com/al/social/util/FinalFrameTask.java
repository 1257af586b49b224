/*
 * Runnable that VoiceAnimator posts to the view it was animating once another view has become the
 * playing one. It leaves that old view showing the given frame. It uses the held view rather than
 * voiceUtil.currentPlayView, because by then the current view belongs to a newer playback.
 */
package com.al.social.util;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

class FinalFrameTask implements Runnable {
	final VoiceAnimator owner;
	private final boolean right;
	private final SpannableString rightText;
	private final Bitmap bitmap;
	private final TextView view;
	private final SpannableString leftText;

	FinalFrameTask(VoiceAnimator owner, boolean right, SpannableString rightText, Bitmap bitmap, TextView view, SpannableString leftText) {
		this.owner =  owner;
		this.right = right;
		this.rightText =  rightText;
		this.bitmap =  bitmap;
		this.view = view;
		this.leftText = leftText;
	}

	@Override
	public void run() {
		try {
			if (right) {
				// The right text ends with the placeholder "v", so the span covers the last
				// character; the left text starts with it, so the span covers index 0 to 1.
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
