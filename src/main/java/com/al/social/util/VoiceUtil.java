/*
 * Enum singleton that holds one shared MediaRecorder and one MediaPlayer, plus the playback state
 * that VoiceAnimator and VoiceCompletionListener read from other threads. beginRecord and
 * stopRecord bracket a recording, and stopRecord returns the file path. destoty releases both, so
 * later calls create new ones. Each playVoice call starts a new animator thread.
 */
package com.al.social.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

public enum VoiceUtil {
	
	instance;
	
	private MediaRecorder recorder = null;
	private File recordFile = null;
	MediaPlayer player = null;
	
	/**
	 * Set true only after player.start succeeds. It is cleared by stopPlay, by the completion
	 * listener or through setIsPlay.
	 */
	boolean playing = false;
	boolean changingView = false;
	TextView currentPlayView;
	
	public void beginRecord(String directory) throws IOException{
		recordFile = null;
		if (recorder == null){
			recorder = new MediaRecorder();
		} else {
			recorder.reset();
		}
		File dir = new File(directory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = File.createTempFile(System.currentTimeMillis() + "", ".amr", dir);
		// MediaRecorder needs this order: audio source, output format, encoder, output file,
		// prepare, then start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		// recordFile is set only after start succeeds, so a failed prepare or start leaves it null
		// and stopRecord returns an empty string.
		recordFile = file;
	}
	
	public void destoty(){
		
		if (player != null) {
			player.release();
		}
		player = null;
		if (recorder != null) {
			recorder.release();
		}
		recorder = null;
		recordFile = null;
		
	}
	
	public TextView getCurrentPlayView(){
		return currentPlayView;
	}
	
	/**
	 * Before beginRecord or after destoty the recorder is null, and this throws
	 * NullPointerException.
	 */
	public int getMaxAmplitude(){
		return recorder.getMaxAmplitude();
	}
	
	public boolean isPlaying(){
		return playing;
	}
	
	public void playVoice(final String voicePath,final TextView view,final JSONObject voiceInfo, final Context context, final boolean right) {
		try {
			changingView = false;
			// Changing currentPlayView first lets an earlier animator thread see the switch, leave
			// its old view on the final frame and exit.
			currentPlayView = view;
			boolean isPlaying = playing;
			if (isPlaying && player != null) {
				player.stop();
				player.reset();
			} else {
				if (player == null) {
					player = new MediaPlayer();
				} else {
					try {
						player.stop();
					} catch (IllegalStateException e) {
						// stop is not allowed in every state; reset below works from any state.
					}
					player.reset();
				}
			}
			// playing stays false while the player prepares. If setDataSource, prepare or start
			// throws, it stays false and no animator thread starts.
			playing = false;
			player.setDataSource(voicePath);
			player.prepare();
			player.setOnCompletionListener(new VoiceCompletionListener(this));
			player.start();
			playing = true;
			new Thread(new VoiceAnimator(this, right, context, voiceInfo)).start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setChangeView(boolean flag){
		changingView = flag;
	}
	
	public void setCurrentPlayView(TextView v){
		currentPlayView = v;
	}
	
	public void setIsPlay(boolean isPlay){
		playing = isPlay;
	}
	
	public void stopPlay(){
		if (player != null) {
			// Clearing playing makes the animator exit at its next tick divisible by 3.
			playing = false;
			player.stop();
		}
	}
	
	public String stopRecord(){
		String recordReasult = "";
		if (recordFile != null){
			recordReasult = recordFile.getAbsolutePath();
			// recordFile is cleared before stop, so a second call returns an empty string without
			// touching the recorder.
			recordFile = null;
			recorder.stop();
		} 
		return recordReasult;
	}
}
