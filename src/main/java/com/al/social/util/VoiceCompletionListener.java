/*
 * Marks playback finished when the player reaches its end, so the animator exits at its next frame
 * boundary.
 */
package com.al.social.util;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceUtil voiceUtil;
	VoiceCompletionListener(VoiceUtil voiceUtil) {
		this.voiceUtil = voiceUtil;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		voiceUtil.player.stop();
		voiceUtil.playing = false;
	}
}
