/*
 * Launches the system camera once, then in onActivityResult turns whatever picture came back into
 * a bitmap and runs it through decode. picture and decode chain on null: a missing picture gives a
 * null bitmap, which decode turns into null text, so every failure ends in RESULT_CANCELED.
 */
package com.al.common.plug_in.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans a QR code: takes a picture with the system's camera screen, decodes it and returns the
 * text as extra "result" with RESULT_OK; cancels when no picture comes back or no code is found.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after a recreation the camera request is already outstanding, and
		// launching again would open a second camera screen.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String text = null;
		if (resultCode == RESULT_OK && data != null) {
			text = decode(picture(data));
			// The toast shows only when a picture came back but held no readable code; a cancelled
			// camera finishes silently.
			if (text == null) {
				Toast.makeText(getApplicationContext(), "未识别到二维码", Toast.LENGTH_SHORT).show();
			}
		}
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		}
		finish();
	}

	/** The camera's picture: the bitmap in extra "data", else the image at the returned address. */
	private Bitmap picture(Intent data) {
		// A capture intent without an output target returns a small thumbnail bitmap in "data";
		// otherwise the picture is read from the intent's content address.
		if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
			return (Bitmap) data.getExtras().get("data");
		}
		InputStream in = null;
		try {
			in = data.getData() == null ? null : getContentResolver().openInputStream(data.getData());
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs after both a decoded stream and an exception, so the stream is closed on every
			// path that opened it.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	static String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One int per pixel, filled row by row with a stride of width, which is the layout
		// RGBLuminanceSource expects.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map hints = new HashMap();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		// TRY_HARDER makes the reader spend more time searching, which helps with blurry or
		// off-angle camera pictures.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			// ZXing reports "no code", checksum and format failures as exceptions, and all of them
			// become null here.
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
