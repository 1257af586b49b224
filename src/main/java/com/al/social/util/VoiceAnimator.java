/*
 * Animates the playing voice message's icon on a background thread that playVoice starts. It loads
 * three frame bitmaps, then posts one frame task per 200 ms tick to the UI thread. It polls
 * VoiceUtil's playing, changingView and currentPlayView fields, which other threads change, to
 * decide when to stop and which view to draw on.
 */
package com.al.social.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.alibaba.fastjson.JSONObject;

class VoiceAnimator implements Runnable {
	final VoiceUtil voiceUtil;

	private final Context context;
	private final JSONObject voiceInfo;
	private final boolean right;

	VoiceAnimator(VoiceUtil voiceUtil, boolean right,Context context, JSONObject voiceInfo) {
		this.voiceUtil =  voiceUtil;
		this.right = right;
		this.context = context;
		this.voiceInfo =  voiceInfo;
	}

	@Override
	public void run() {
		try {
			int[] ids;
			// The view is captured once. Comparing it by reference with voiceUtil.currentPlayView
			// later shows whether playVoice has since moved to another view.
			TextView v = voiceUtil.currentPlayView;
			if (right) {
				ids = new int[]{
						R.drawable.social_voice_right_1,
						R.drawable.social_voice_right_2,
						R.drawable.social_voice_right_3
				};
			} else {
				ids = new int[]{
						R.drawable.social_voice_left_1,
						R.drawable.social_voice_left_2,
						R.drawable.social_voice_left_3
				};
			}
			// Each frame is scaled to a square 40 times the session density on each side, so 120
			// pixels when the density is 3.0.
			final Bitmap firstBitmap = ImageUtil.extractThumbnail(BitmapFactory.decodeResource(context.getResources(), ids[0]),
					(int)(GoobleService.session.getDensity()*40), (int)(GoobleService.session.getDensity()*40));
			final Bitmap secondBitmap = ImageUtil.extractThumbnail(BitmapFactory.decodeResource(context.getResources(), ids[1]),
					(int)(GoobleService.session.getDensity()*40), (int)(GoobleService.session.getDensity()*40));
			final Bitmap thirdBitmap = ImageUtil.extractThumbnail(BitmapFactory.decodeResource(context.getResources(), ids[2]),
					(int)(GoobleService.session.getDensity()*40), (int)(GoobleService.session.getDensity()*40));
			
			
			// Both texts are built once and shared by every frame task. The time comes from the
			// "time" field of voiceInfo.
			final SpannableString ssLeft = new SpannableString("v"+voiceInfo.getString("time")+"''");
			final SpannableString ssRight = new SpannableString(voiceInfo.getString("time")+"''v");
			
			
			
			// cycles through the three frames every 200 ms until playback stops or the view changes
			for (int i = 1; i < 300000; i++) {
				// The loop runs at most 299,999 ticks, about 16.7 hours at 200 ms each.
				Thread.sleep(200);
				// While changingView is true, a view switch does not end the animation, and frames
				// keep going to the new current view.
				if (v != voiceUtil.currentPlayView && !voiceUtil.changingView) {
					v.post(new FinalFrameTask(this, right, ssRight, thirdBitmap, v, ssLeft));
					break;
				}
				// Stopping is checked only on ticks divisible by 3, before the first frame would
				// be posted. The last frame posted is therefore the third one from the tick
				// before, so the view rests on it.
				if (!voiceUtil.playing && i%3==0) {
					break;
				}
				// The null check and the post can race with another thread clearing
				// currentPlayView; the resulting NullPointerException skips only this tick.
				if (i%3==0) {
					try {
						if (voiceUtil.currentPlayView != null)
							voiceUtil.currentPlayView.post(new FirstFrameTask(this, right, ssRight, firstBitmap, ssLeft));
					} catch (NullPointerException npe) {
					}
				} else if (i%3==1) {
					try {
						if (voiceUtil.currentPlayView != null)
							voiceUtil.currentPlayView.post(new SecondFrameTask(this, right, ssRight, secondBitmap, ssLeft));
					} catch (NullPointerException npe) {
					}
				} else {
					try {
						if (voiceUtil.currentPlayView != null)
							voiceUtil.currentPlayView.post(new ThirdFrameTask(this, right, ssRight, thirdBitmap, ssLeft));
					} catch (NullPointerException npe) {
					}
				}
			}
			
		} catch (Exception e) {
			// An interrupted sleep or any other failure ends the thread with the current frame
			// left in place.
			e.printStackTrace();
		}
	}
}
