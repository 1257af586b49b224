/*
 * Previews a company logo before upload. The image bytes arrive in the "bytes" intent extra, or
 * from saved state after the activity is recreated; a scaled copy is decoded into the preview and
 * the upload button gets CompanyLogoUploadClickListener. onSaveInstanceState writes the bytes back
 * under the same key, so a recreated screen shows the same image.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.util.http2.ImageUploader;
import com.al.common.util.http2.ImageUtils;

import java.util.Observable;

public class CompanyLogoUploadActivity extends BaseActivity{
	
	private EditText titleField;
	private ImageView logoPreview;
	private Button   uploadButton;
	
	
	/**
	 * Created with the activity on the UI thread, so runnables posted through showError run on
	 * that thread.
	 */
	private Handler    handler       = new Handler ();
	
	String     errorMessage;
	int        state;
	
	/**
	 * The image as received; left unchanged so it can be put back into saved state.
	 */
	byte [] imageBytes;
	
	/**
	 * Stores the message and posts showErrorRunnable; the text is set before the post.
	 */
	public final void showError(String error){
		errorMessage = error;
		handler.post( showErrorRunnable );
	}
	
	Runnable showErrorRunnable = new CompanyLogoUploadToast(this);
	
	private void initViews(){
		setTitleText("上传公司Logo");
		titleField  = (EditText)findViewById(R.id.which);
		logoPreview = (ImageView)findViewById(R.id.newphotobitmap);
		uploadButton= (Button)findViewById(R.id.upload);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_certificates_upload);
		initViews();
		// Saved state takes precedence over the intent, so a recreated activity keeps the image it
		// had.
		if(savedInstanceState != null){
			imageBytes = savedInstanceState.getByteArray("bytes");
		}else {
			Intent from = getIntent();
			imageBytes = from.getByteArrayExtra("bytes");
		}
		titleField.setText("公司Logo");
		try {
			// Scaling works on a copy, so imageBytes stays as received; a null array throws here
			// and lands in the catch.
			byte[] copy = imageBytes.clone();
			Bitmap bitmap = ImageUtils.decodeBitmap(ImageUploader.scaleBytesToSize(copy,300f));
			Drawable drawable = new BitmapDrawable(bitmap);
			logoPreview.setImageDrawable(drawable);
		} catch (Exception e) {
			showError("图片解析错误！");
			e.printStackTrace();
		}
		uploadButton.setOnClickListener(new CompanyLogoUploadClickListener(this));
		
	}

	@Override
	public void update(Observable observable, Object data) {}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onSaveInstanceState(Bundle state){
		super.onSaveInstanceState(state);
		state.putByteArray("bytes", imageBytes);
	}
}
