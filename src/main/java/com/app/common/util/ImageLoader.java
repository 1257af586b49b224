/*
 * Shows an avatar from the app's assets by file name, with a group icon for "group" and a
 * placeholder when the name is empty or the asset can't be read. The two overloads behave the same
 * for plain and circular image views.
 */
package com.app.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.app.R;
import com.al.social.widget.CircleImageView;

import java.io.InputStream;

public final class ImageLoader {
	
	public static void display(Context context,ImageView imageView,String imageName){
		InputStream is;
		AssetManager am = context.getAssets();
		if(imageName==null||"".equals(imageName)){
			imageView.setImageResource(R.drawable.no_head_s);
		}else if("group".equals(imageName)){
			imageView.setImageResource(R.drawable.im_group);
			return;
		}
		try {
			is = am.open(imageName);
			imageView.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (Exception e) {
			imageView.setImageResource(R.drawable.no_head_s);
		}
	}
	
	public static void display(Context context,CircleImageView imageView,String imageName){
		InputStream is;
		AssetManager am = context.getAssets();
		if(imageName==null||"".equals(imageName)){
			
			imageView.setImageResource(R.drawable.no_head_s);
		}else if("group".equals(imageName)){
			imageView.setImageResource(R.drawable.im_group);
			return;
		}
		try {
			is = am.open(imageName);
			imageView.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (Exception e) {
			imageView.setImageResource(R.drawable.no_head_s);
		}
	}

}
