package com.al.common.plug_in.qrcode.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.WriterException;

/**
 * A QR code with a logo drawn over its centre, at a fifth of its width.
 */
public class LogoQrCodeEncoder {

	public static Bitmap createLogoQrCode(Context context, String text, Bitmap logo) throws WriterException {
		int size = 800;
		Bitmap code = QrCodeEncoder.encodeToBitmap(text, size);
		int logoSize = size / 5;
		int left = (size - logoSize) / 2;
		Canvas canvas = new Canvas(code);
		canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
		return code;
	}
}
