/*
 * Returns a QR code drawable for a string, reusing ImageMemoryCache entries. Without a logo URL
 * the cache key is the string itself. With one, the key is str+";"+logoUrl and LogoQrCodeEncoder
 * builds the code around the loaded logo bitmap. Encoding errors are printed and null is returned.
 */
package com.app.common.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.al.common.plug_in.qrcode.encode.LogoQrCodeEncoder;
import com.al.common.plug_in.qrcode.encode.QrCodeEncoder;
import com.al.common.util.image.ImageLoadTask;
import com.al.common.util.image.ImageMemoryCache;
import com.google.zxing.WriterException;

public class QrCodeDrawableLoader {
	/**
	 * 加载二维码<br>
	 * <p>
	 * 1.当logoUrl为空时,读取字符串:str 唯一键,存入缓存;读取缓存
	 * </p>
	 * <p>
	 * 2.当logoUrl不为空时,读取字符串:str+";"+logoUrl
	 * 唯一键,存入缓存;如果无logo时,发现内存有直接读取;如果有logo,自动读取缓存、没有加载合并一个
	 * </p>
	 * @param str 二维码内容
	 * @param context 上下文对象
	 * @param logoUrl 图片路径,可为空
	 * @return 发生异常返回null
	 */
	public static Drawable getQrCodeDrawable(String str,Context context,String logoUrl){
		Drawable d = null;
		try {
			if(logoUrl!=null && logoUrl.length()>0){
				String uniqueKey = str+";"+logoUrl;
				if((d=ImageMemoryCache.getInstance().get(uniqueKey))==null){
					Drawable logo = ImageLoadTask.loadDrawable(logoUrl);
					if(logo!=null){
						d = QrCodeEncoder.toDrawable(
								LogoQrCodeEncoder.createLogoQrCode(context, str, ((BitmapDrawable)logo).getBitmap()));  
						ImageMemoryCache.getInstance().put(uniqueKey, d);
					}else{
						// When the logo cannot be loaded, a plain code is cached under the bare
						// string, so the combined key stays unfilled and the next call tries the
						// logo again.
						d = QrCodeEncoder.toDrawable(QrCodeEncoder.encodeToBitmap(str, 800));
						ImageMemoryCache.getInstance().put(str, d);	
					}
				}
			}else{
				if((d=ImageMemoryCache.getInstance().get(str))==null){
					d = QrCodeEncoder.toDrawable(QrCodeEncoder.encodeToBitmap(str, 800));
					ImageMemoryCache.getInstance().put(str, d);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return d;
	}
}
