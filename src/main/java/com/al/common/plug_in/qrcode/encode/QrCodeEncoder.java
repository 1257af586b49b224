/*
 * Encodes text with ZXing's QRCodeWriter in UTF-8 at the highest error-correction level, then
 * copies the resulting bit matrix pixel by pixel into an opaque ARGB bitmap. toDrawable wraps such
 * a bitmap for use as a view background or image.
 */
package com.al.common.plug_in.qrcode.encode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws text as a square QR code bitmap (black on white).
 */
public class QrCodeEncoder {

	public static Bitmap encodeToBitmap(String text, int size) throws WriterException {
		Map hints = new HashMap();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// High correction, so that a logo laid over the centre still leaves the code readable.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		// Read back from the matrix rather than taken from size, because the writer can return a
		// larger matrix when the code needs more modules than fit.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules become opaque black and the rest opaque white; the index y * width +
				// x matches setPixels' stride of width.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
