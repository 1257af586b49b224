/*
 * Records a voice clip while the voice button is held and sends it on release. A press stops
 * playback, starts recording into the app's voice folder, stores the start time and starts a
 * one-thread executor running the level animation. Release or cancel stops that executor, restores
 * the button, stops recording and resets the bar. The clip is then dropped or sent by gesture and
 * length. The panel's timestamp holds the start time during a press and becomes the clip length in
 * seconds before sending.
 */
package com.al.social.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DateUtil;
import com.al.social.entity.OneToOneMessage;
import com.al.social.util.StorageUtil;
import com.al.social.util.VoiceUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executors;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatInputPanel chatInputPanel;
    private final Context context;
    private final String userAccount;
    private final int userId;
    private final MessageSender menu;

    VoiceTouchListener(ChatInputPanel chatInputPanel, Context context, String userAccount, int userId, MessageSender menu) {
        this.chatInputPanel = chatInputPanel;
        this.context = context;
        this.userAccount = userAccount;
        this.userId = userId;
        this.menu = menu;
    }

    // 发送语音消息
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including up and cancel.
        boolean result = true;
        // A new params object is made per event, 20 dp high, e.g. 40 px at density 2.0; the
        // press's object is the one the level loop resizes.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(0, (int) (20.f * GoobleService.session.getDensity()));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            chatInputPanel.voiceButton.setBackgroundResource(R.drawable.social_icon_voice_say_press);
            try {
                VoiceUtil.instance.stopPlay();
                VoiceUtil.instance.beginRecord(StorageUtil
                        .getStoragePath() + "/sampleapp/im_voice/");
                // The start time and executor are set only after beginRecord returns; an
                // IOException skips both.
                chatInputPanel.timestamp = System.currentTimeMillis();
                // The bar can grow to 100 dp, e.g. 200 px at density 2.0.
                int maxWidth = (int) (GoobleService.session.getDensity() * 100);
                // A fresh single-thread pool is made on each press, and its reference in the panel
                // is what release uses to stop the loop.
                chatInputPanel.executor = Executors.newFixedThreadPool(1);
                chatInputPanel.executor.execute(new VoiceAmplitudeRunnable(this, params, maxWidth));
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }


        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            chatInputPanel.executor.shutdownNow();
            chatInputPanel.voiceButton.setBackgroundResource(R.drawable.social_icon_voice_say);
            try {
                // The 200 ms pause lies between stopping the level loop and stopping the recorder.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String soundFilePath = VoiceUtil.instance.stopRecord();
            // The bar is reset to width 0 through this event's own params object.
            params.width = 0;
            chatInputPanel.voiceStateView.setLayoutParams(params);
            // A cancelled gesture, or a recording that never started, sends nothing.
            if (event.getAction() == MotionEvent.ACTION_CANCEL || soundFilePath.length() == 0) {
                org.apache.commons.io.FileUtils.deleteQuietly(new File(soundFilePath));
                return result;
            }
            long elapsed = System.currentTimeMillis() - chatInputPanel.timestamp;
            // Under 500 ms the file is deleted with no message. From 500 to 699 ms a too-short
            // toast is shown and the file is deleted. At 700 ms or more the clip is sent.
            if (elapsed < 700) {
                if (elapsed < 500) {
                    org.apache.commons.io.FileUtils.deleteQuietly(new File(soundFilePath));
                    return result;
                }
                Toast.makeText(context.getApplicationContext(),
                        "录音时间太短！", Toast.LENGTH_SHORT).show();
                org.apache.commons.io.FileUtils.deleteQuietly(new File(soundFilePath));
            } else {
                // timestamp becomes whole seconds from a fresh clock read, e.g. 850 ms gives 0,
                // which is raised to 1, and 2300 ms gives 2.
                chatInputPanel.timestamp = (System.currentTimeMillis() - chatInputPanel.timestamp) / 1000;
                if (chatInputPanel.timestamp == 0) {
                    chatInputPanel.timestamp = 1;
                }

                //缓存消息
                OneToOneMessage otMesg = new OneToOneMessage();
                otMesg.setMesgTime(DateUtil.DATE_TIME_FORMAT.format(new Date()));
                otMesg.setType(2);
                otMesg.setChildType(7);
                otMesg.setIsSave(1);
                otMesg.setReceiveAccount(userAccount);
                otMesg.setReceiveId(userId);
                otMesg.setSendAccount(GoobleService.session.getUserInfo().getAccount());
                otMesg.setSendName(GoobleService
                        .session.getUserInfo().getName());
                otMesg.setSendId(GoobleService
                        .session.getUserInfo().getUserId());
                otMesg.setHeadImg(GoobleService
                        .session.getUserInfo().getHeadImg());
                // The cached info holds the local file path; msgContent below names the upload
                // instead, with the same seconds.
                otMesg.setInfo("{'path':'" + soundFilePath + "','time':'" + chatInputPanel.timestamp + "'}");

                menu.cacheMessage(otMesg, userAccount);
                // The name is voice_, then the receiver id, then the current millis with no
                // separator, e.g. id 12 and millis 5000 give voice_125000.
                String fileName = "voice_" + otMesg.getReceiveId() + System.currentTimeMillis();
                String msgContent = "{'path':'" + fileName + "','time':'" + chatInputPanel.timestamp + "'}";
                // The panel gets the local path, the upload name, the already cached message and
                // the info to send after upload.
                this.chatInputPanel.sendMessageAsync(soundFilePath, fileName, otMesg, msgContent);
            }

        }
        return result;
    }

}
