/*
 * Animates the recording level bar. Every 40 ms it scales the bar width to the recorder's max
 * amplitude and posts the shared layout params to the level view. It loops until the thread is
 * interrupted.
 */
package com.al.social.widget;

import android.widget.RelativeLayout;

import com.al.social.util.VoiceUtil;

class VoiceAmplitudeRunnable implements Runnable {
    final VoiceTouchListener voiceTouch;
    private final int maxWidth;
    private final RelativeLayout.LayoutParams params;

    VoiceAmplitudeRunnable(VoiceTouchListener voiceTouch, RelativeLayout.LayoutParams params, int maxWidth) {
        this.voiceTouch = voiceTouch;
        this.params = params;
        this.maxWidth = maxWidth;
    }

    public void run() {
        while (true) {
            // Width is maxWidth times amplitude divided by 30000, e.g. maxWidth 200 and amplitude
            // 15000 give 100; multiplying first keeps integer precision.
            params.width = maxWidth
                    * VoiceUtil.instance
                    .getMaxAmplitude() / 30000;
            voiceTouch.chatInputPanel.voiceStateView.post(new VoiceLayoutRunnable(this, params));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // stopped by shutdownNow() when recording ends
                return;
            }
        }


    }
}
