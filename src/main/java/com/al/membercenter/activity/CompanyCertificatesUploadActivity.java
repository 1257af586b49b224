/*
 * Shows one picked certificate image before it is uploaded. onCreate reads the type code, image
 * bytes and audit values from saved state if present, otherwise from the launching intent. It
 * checks them, labels the type, shows a preview scaled to 300 and wires the upload button to
 * SubmitClickListener. showConfirmDialog builds a confirm dialog whose positive button carries the
 * data to upload, and onSaveInstanceState writes back the same keys that onCreate reads.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;

import java.util.Observable;

public class CompanyCertificatesUploadActivity extends BaseActivity {
	
	private ImageView previewImage;
	private Button uploadButton;
	
	Runnable showMessageRunnable = new UploadToastRunnable(this);

	private EditText typeInput;

	int certificateType;

	/**
	 * The full encoded image, kept unscaled for saving and upload.
	 */
	byte imageBytes[];

	int auditStatus;

	/**
	 * Defaults to "0,0,0", which is also used when the intent carries no "dataaudit".
	 */
	String dataAudit = "0,0,0";

	String uploadMessage;

	private Handler handler = new Handler();

	/**
	 * Builds the dialog from the globle_confirm layout with prompt in its tip view. Only the
	 * positive listener receives uploadData, and the negative one only gets the activity.
	 */
	void showConfirmDialog(String uploadData, String prompt) {
		DialogBuilder alertDialog = new DialogBuilder(this);
		View commentDialog = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
		TextView tip = (TextView) commentDialog.findViewById(R.id.tip);
		tip.setText(prompt);
		alertDialog.setView(commentDialog);
		alertDialog.setPositiveButton("确定",new ConfirmUploadListener(this,uploadData));
		alertDialog.setNegativeButton("取消",new CancelDialogListener(this));
		alertDialog.show();
	}

	int retryCount;

	public final void showMessage(String message) {
		uploadMessage = message;
		handler.post(showMessageRunnable);
	}

	private void initViews() {
		setTitleText("上传证书");
		typeInput = (EditText) findViewById(R.id.which);
		previewImage = (ImageView) findViewById(R.id.newphotobitmap);
		uploadButton = (Button) findViewById(R.id.upload);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_certificates_upload);
		initViews();
		// Saved state wins over the intent, so a recreated screen keeps the folded type and the
		// same bytes.
		if (savedInstanceState != null) {
			auditStatus = savedInstanceState.getInt("audit");
			dataAudit = savedInstanceState.getString("dataaudit", "0,0,0");
			certificateType = savedInstanceState.getInt("who");
			imageBytes = savedInstanceState.getByteArray("bytes");
		} else {
			Intent intent = getIntent();
			auditStatus = intent.getIntExtra("audit", 0);
			dataAudit = intent.getStringExtra("dataaudit");
			if (dataAudit == null) {
				dataAudit = "0,0,0";
			}
			certificateType = intent.getIntExtra("who", 0);
			imageBytes = intent.getByteArrayExtra("bytes");
		}
		// The type must be 1-6 and the image non-empty. On failure the method returns before the
		// upload button gets its listener.
		if ((certificateType < 1) || (certificateType > 6)
				|| (imageBytes == null) || (imageBytes.length <= 0)) {
			showMessage("参数错误");
			return;
		}
		// Gallery request codes 4-6 map onto the camera codes 1-3
		if (certificateType > 3) {
			certificateType -= 3;
		}
		// After folding only 1-3 remain, for example 6 becomes 3 and is labelled as an identity
		// card.
		if (certificateType == 1) {
			typeInput.setText("营业执照");
		} else if (certificateType == 2) {
			typeInput.setText("税务登记证");
		} else if (certificateType == 3) {
			typeInput.setText("身份证");
		}
		try {
			// The preview is built from a copy, so the scaler never receives imageBytes, which is
			// later saved and uploaded.
			byte copy[] = imageBytes.clone();
			previewImage.setImageDrawable(new BitmapDrawable(ImageUtils.bytesToBitmap(ImageUploader.scaleBytesToSize(copy, 300.0F))));
		} catch (Exception e) {
			showMessage("图片解析错误！");
			e.printStackTrace();
		}
		uploadButton.setOnClickListener(new SubmitClickListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * certificateType is saved after folding, so a restored value is already in 1-3.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("audit", auditStatus);
		outState.putString("dataaudit", dataAudit);
		outState.putInt("who", certificateType);
		outState.putByteArray("bytes", imageBytes);
	}

	public void update(Observable observable, Object data) {
	}
}
