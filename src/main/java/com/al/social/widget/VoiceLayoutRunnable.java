/*
 * Applies the params from the amplitude loop to the voice level view; posting it to that view runs
 * the change on the UI thread.
 */
package com.al.social.widget;

import android.widget.RelativeLayout;

class VoiceLayoutRunnable implements Runnable {
    final VoiceAmplitudeRunnable runner;
    private final RelativeLayout.LayoutParams params;

    VoiceLayoutRunnable(VoiceAmplitudeRunnable runner, RelativeLayout.LayoutParams params) {
        this.runner = runner;
        this.params = params;
    }

    public void run() {
        runner.voiceTouch.chatInputPanel.voiceStateView.setLayoutParams(params);

    }
}
