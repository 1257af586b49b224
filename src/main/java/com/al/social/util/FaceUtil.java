package com.al.social.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.app.GoobleService;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public final class FaceUtil {
	
	/**
	 * Renders text where an emoticon is written as "/N.", with N naming the asset face/N.png.
	 * Content without "/." is set as plain text.
	 */
	public static void setFaceText(Context context,TextView view,String content) {
		
		if (content.contains("/.")) {
			String[] texts = content.split("/\\.");
			view.setText("");
			for (String s : texts) {
				// Each piece is read as "N.rest". The digits before the first dot pick the face
				// and the rest is appended as text. A piece whose prefix is not a number, or whose
				// asset cannot be opened, is appended unchanged.
				if (s.length() > 0 && s.contains(".")) {
					try {
						int index = Integer.parseInt(s.substring(0, s.indexOf(".")));
						InputStream is = null;
						is = context.getAssets().open("face/" + index + ".png");
						Bitmap bitmap;
						try {
							bitmap = BitmapFactory.decodeStream(is);
						} finally {
							is.close();
						}
						SpannableString ss = new SpannableString("/" + index + ".");
						// Faces are square at one ninth of the screen width, so a width of
						// 720 gives 80-pixel faces. The span covers the "/N." text itself.
						ss.setSpan(new ImageSpan(ImageUtil.extractThumbnail(bitmap, GoobleService.session.getScreenWidth() / 9,GoobleService.session.getScreenWidth() / 9), ImageSpan.ALIGN_BASELINE), 0,ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						view.append(ss);
						view.append(" ");
						if (s.indexOf(".") < s.length()) view.append(s.substring(s.indexOf(".") + 1));
					} catch (NumberFormatException e) {
						view.append(s);
					} catch (IOException e) {
						view.append(s);
						e.printStackTrace();
					}
				} else {
					view.append(s);
				}
			}
		} else {
			view.setText(content);
		}
	}
	
	/**
	 * Shows a voice message as its "time" value followed by '' plus a speaker icon. The icon
	 * replaces the "v" at the end when right is true, or at the start otherwise. The icon is 40
	 * times the density, so 80 pixels at density 2.0. Any failure, including content that is not
	 * JSON, is only printed.
	 */
	public static void setVoiceText(Context context, TextView view,
			String content, int imageId, boolean right) {
		try {
			JSONObject voiceInfo = JSONObject.parseObject(content);
			Bitmap bitmap = ImageUtil.extractThumbnail(
					BitmapFactory.decodeResource(context.getResources(),
							imageId),
					(int) (40 * GoobleService.session.getDensity()),
					(int) (40 * GoobleService.session.getDensity()));
			if (right) {
				SpannableString ss = new SpannableString(
						voiceInfo.getString("time") + "''v");
				ss.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), ss
						.length()-1, ss.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			} else {
				SpannableString ss = new SpannableString("v"
						+ voiceInfo.getString("time") + "''");
				ss.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), 0,
						1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Content is an image file path. It is decoded so its larger side is about a third of the
	 * screen width, and shown as an image span over one placeholder character.
	 */
	public static void setImageText(Context context,TextView view,String content){
		try {
			view.setText("");
			Bitmap bitmap = ImageUtil.decodeScaled(content,
					GoobleService.session.getScreenWidth() / 3);
			SpannableString ss = new SpannableString("i");
			ss.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE), 0,
					ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			view.append(ss);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setTitle(Context context,TextView view,String title){
		// The title arrives as JSON with a "title" field. Each &nbsp; entity becomes a plain
		// space.
		view.setText(JSONObject.parseObject(title).getString("title").replaceAll("&nbsp;", " "));
	}
}
