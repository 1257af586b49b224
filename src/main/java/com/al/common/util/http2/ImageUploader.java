/*
 * Both upload paths merge fields into one map and pass it to the static send, which writes a
 * hand-built multipart body over HttpURLConnection. send is also used by UploadTask, which passes
 * itself to receive percentage reports as chunks go out. The static image methods decode with
 * power-of-two subsampling, then scale exactly so the longer side ends at maxSize, and re-encode
 * as PNG or JPEG.
 */
package com.al.common.util.http2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.GoobleService;
import com.al.common.util.upload.UploadTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Uploads a file or image bytes as a multipart/form-data post (part "file", with the given fields
 * and the session identity as userId), and scales images before they are shown or sent.
 * An upload answers the reply's isok; -2 when the server did not answer 200, -3 when the reply
 * has no isok.
 */
public class ImageUploader {
	/**
	 * Marks where each part starts and ends in the body; it must not occur inside a field value or
	 * the file bytes, or the server would split the part there.
	 */
	private static final String BOUNDARY = "----27alUploadBoundary";
	/** Fields sent with every upload of this uploader. */
	private final Map fields = new HashMap();

	public ImageUploader() {
	}

	public ImageUploader(Map fields) {
		if (fields != null) {
			// putAll copies the entries, so later changes to the caller's map don't reach this
			// uploader.
			this.fields.putAll(fields);
		}
	}

	/** Sends a file; a failure is logged and gives -1. */
	public int upload(String url, File file, Map params) {
		try {
			return uploadBytes(url, file.getName(), FileUtils.readFileToByteArray(file), params);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int uploadFile(String url, File file, Map params) {
		return upload(url, file, params);
	}

	public int uploadBytes(String url, byte[] data, Map params) throws Exception {
		// fileType only picks the extension of the sent file name: "png" gives image.png, and a
		// missing fileType gives image.jpg.
		Object type = params == null ? null : params.get("fileType");
		return uploadBytes(url, "image." + (type == null ? "jpg" : type), data, params);
	}

	private int uploadBytes(String url, String fileName, byte[] data, Map params) throws Exception {
		// The order sets precedence: constructor fields first, then per-call params, then userId,
		// each put replacing a same-named key before it.
		Map all = new HashMap(fields);
		if (params != null) {
			all.putAll(params);
		}
		if (GoobleService.session.getIdentity() != null) {
			all.put("userId", GoobleService.session.getIdentity());
		}
		// A null progress target means no percentage reports.
		String reply = send(url, all, fileName, data, null);
		if (reply == null) {
			return -2;
		}
		try {
			// -3 also covers a reply that is not JSON at all.
			return new JSONObject(reply).getInt("isok");
		} catch (Exception e) {
			return -3;
		}
	}

	/** Posts the fields and the file; the reply's text, or null when the answer is not 200. */
	public static String send(String url, Map fields, String fileName, byte[] data, UploadTask progress) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Only connecting is bounded; reading the reply has no timeout set here.
		conn.setConnectTimeout(6000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		StringBuilder head = new StringBuilder();
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry field = (Map.Entry) it.next();
			// Each field becomes its own part; append turns the value into text, so a null value
			// is sent as "null".
			head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"").append(field.getKey())
					.append("\"\r\n\r\n").append(field.getValue()).append("\r\n");
		}
		// The file part comes last, its bytes following this header directly and the closing
		// boundary in tail ending the body.
		head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
				.append(fileName).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
		byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
		OutputStream out = null;
		InputStream in = null;
		try {
			out = conn.getOutputStream();
			out.write(head.toString().getBytes("UTF-8"));
			// Writes in 8 KB chunks so progress can be reported; e.g. 20000 bytes go out as 8192,
			// 8192 and 3616 and report 40, 81 and 100.
			for (int done = 0; done < data.length; done += 8192) {
				out.write(data, done, Math.min(8192, data.length - done));
				if (progress != null) {
					// The long cast keeps bytes times 100 from overflowing int for files over
					// about 21 MB.
					progress.onWritten((int) ((long) Math.min(done + 8192, data.length) * 100 / Math.max(1, data.length)));
				}
			}
			out.write(tail);
			// Closing the output finishes the request body before the response code is read.
			out.close();
			if (conn.getResponseCode() != 200) {
				return null;
			}
			in = conn.getInputStream();
			String reply = IOUtils.toString(in, "UTF-8");
			in.close();
			return reply;
		} finally {
			// On success the streams are already closed and closeQuietly does nothing harmful; on
			// an exception it closes whatever is still open.
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
			conn.disconnect();
		}
	}

	/**
	 * PNG is lossless, so the quality argument has no effect and any transparency is kept.
	 */
	public static byte[] bitmapToPng(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The image scaled so neither side exceeds maxSize pixels, as JPEG. */
	public static InputStream scaleBytesToSize(byte[] bytes, float maxSize) {
		Bitmap bitmap = decodeScaled(bytes, maxSize);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	public static InputStream scaleFileToStream(String path, float maxSize) throws Exception {
		return scaleBytesToSize(FileUtils.readFileToByteArray(new File(path)), maxSize);
	}

	/** The image decoded at most 800 pixels a side. */
	public static Bitmap decodeBoundedBitmap(byte[] bytes) {
		return decodeScaled(bytes, 800f);
	}

	private static Bitmap decodeScaled(byte[] bytes, float maxSize) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving would still leave the longer side at
		// least maxSize; e.g. 4000x3000 with maxSize 800 tests 2000 and 1000, stops at 500, and
		// decodes at sample 4 as 1000x750.
		while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		// Continuing the example, scale is 800 / 1000 = 0.8, giving an exact 800x600 result.
		float scale = maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Images already within maxSize are returned as decoded and never enlarged.
		if (scale >= 1) {
			return bitmap;
		}
		// Math.max(1, …) keeps a very thin image from scaling to a zero side, which
		// createScaledBitmap rejects.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}
}
