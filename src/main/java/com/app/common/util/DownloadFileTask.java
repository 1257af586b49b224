package com.app.common.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.al.social.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Downloads an attachment (params[0], its path on the file host) into the download folder,
 * showing the percentage in the progress view. When done the button reads "打开" and a tap opens
 * the file (FileIntentFactory).
 */
public class DownloadFileTask extends AsyncTask<String, Integer, String> {
	private final Activity activity;
	private final Button button;
	private final TextView progress;

	public DownloadFileTask(Activity activity, Button button, TextView progress) {
		this.activity = activity;
		this.button = button;
		this.progress = progress;
	}

	@Override
	protected void onPreExecute() {
		button.setEnabled(false);
		progress.setText("0%");
	}

	/** The saved file's path, or null when the download failed. */
	@Override
	protected String doInBackground(String... params) {
		String path = params[0];
		String savePath = StorageUtil.getDownloadPath() + path.substring(path.lastIndexOf('/') + 1);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			// The stored name is often Chinese: percent-encoded, as a device's HTTP client sends it.
			URL url = new URL(System.getProperty("app.downloadHost", "http://www.download.example") + "/" + android.net.Uri.encode(path, "/"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			long length = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(savePath);
			byte[] buffer = new byte[1024];
			long done = 0;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				if (length > 0) {
					publishProgress(Integer.valueOf((int) (done * 100 / length)));
				}
			}
			out.close();
			return savePath;
		} catch (Exception e) {
			e.printStackTrace();
			if (out != null) {
				IOUtils.closeQuietly(out);
				new File(savePath).delete();
			}
			return null;
		} finally {
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progress.setText(values[0] + "%");
	}

	@Override
	protected void onPostExecute(String result) {
		button.setEnabled(true);
		if (result != null) {
			progress.setText("100%");
			button.setText("打开");
		} else {
			progress.setText("");
			Toast.makeText(activity, "下载失败,文件可能已被删除！", Toast.LENGTH_SHORT).show();
		}
	}
}
