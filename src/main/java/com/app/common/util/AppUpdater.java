/*
 * One shared instance holds an update's state in package fields, which the check thread, its
 * handlers, the dialog listeners and the download task read and fill. checkUpdate must run first:
 * it sets the context that every dialog, toast and the install use, and it sets a new handler. A
 * later check replaces both, even while an earlier dialog is still open.
 */
package com.app.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.al.common.entity.CodeLabel;

import java.io.File;

/**
 * Checks the server for a newer version (VersionCheckThread), offers it, downloads the apk with a
 * progress dialog (DownloadTask, UpdateHandler) and hands it to the installer.
 */
public class AppUpdater {
	private static final AppUpdater instance = new AppUpdater();

	Context context;
	int currentVersion;
	CodeLabel versionInfo;
	String url;
	String description;
	Dialog checkDialog;
	Dialog downloadDialog;
	ProgressBar progressBar;
	TextView progressText;
	int progress;
	String downloadedText = "0.00MB";
	String totalSizeText = "0.00MB";
	String updateDir;
	String apkPath;
	String tmpPath;
	boolean cancelled;
	Handler handler;

	public static AppUpdater getInstance() {
		return instance;
	}

	/** Asks the server for its version; manual (a tap in the settings) also shows the checking and "latest" messages. */
	public void checkUpdate(Context context, boolean manual) {
		this.context = context;
		this.handler = new UpdateHandler(this);
		try {
			// If the package lookup fails, currentVersion keeps its previous value, which is 0 on
			// the first check.
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a manual check has a checking dialog; after an automatic one this stays null.
		checkDialog = null;
		if (manual) {
			// Indeterminate, and cancelable by the back key. Cancelling only closes the dialog;
			// nothing here stops the check thread.
			checkDialog = ProgressDialog.show(context, null, "正在检测新版本...", true, true);
		}
		new VersionCheckThread(this, new VersionCheckHandler(this, manual)).start();
	}

	void showUpdateDialog() {
		// versionInfo and description must already be filled by the check; the title shows the new
		// version's label.
		new AlertDialog.Builder(context).setTitle("发现新版本 " + versionInfo.getLabel()).setMessage(description)
				.setPositiveButton("立即更新", new UpdateConfirmListener(this))
				.setNegativeButton("以后再说", new DismissListener(this)).show();
	}

	/** 0: already the latest version; 1: the check failed. */
	void showResult(int result) {
		// Any value other than 0 shows the failure message.
		Toast.makeText(context, result == 0 ? "当前已是最新版本" : "检测新版本失败，请检查网络连接", Toast.LENGTH_SHORT).show();
	}

	void startDownload() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressText = new TextView(context);
		layout.addView(progressBar);
		layout.addView(progressText);
		// Reset before each download so that a cancel of an earlier one does not carry over to
		// this one. Both the Cancel button and the back key go to the stop listeners.
		cancelled = false;
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(layout)
				.setNegativeButton("取消", new StopUpdateListener(this)).setOnCancelListener(new StopOnCancelListener(this)).show();
		// The download runs on a new thread while the dialog stays open.
		new Thread(new DownloadTask(this)).start();
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// apkPath must already name the downloaded file. NEW_TASK lets the installer start even
		// when the stored context is not an activity.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
