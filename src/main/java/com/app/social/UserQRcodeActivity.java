/*
 * Shows a QR code for the current user. It builds single-quoted object text holding the account,
 * name and user id, and encodes it into a bitmap sized from the screen width minus 15 density
 * units.
 */
package com.app.social;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.plug_in.qrcode.encode.QrCodeEncoder;
import com.google.zxing.WriterException;

import java.util.Observable;

public class UserQRcodeActivity extends BaseActivity {

	@Override
	public void update(Observable observable, Object data) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_user_qrcode);
		this.setHeaderTitle("我的二维码信息");
		ImageView imageView=(ImageView)this.findViewById(R.id.social_user_code);
		// For account a, name b and id c, this produces {'account':'a','name':'b','id':'c'}.
		String s="{'account':'"+GoobleService.session.getUser().getAccount()+"','name':'"+GoobleService.session.getUser().getName()+"','id':'"+GoobleService.session.getUser().getUserId()+"'}";
		try {
			// Size example: a screen width of 1080 with density 3 gives 1080 - 45 = 1035 pixels.
			imageView.setImageBitmap(QrCodeEncoder.encodeToBitmap(s, (int)(GoobleService.session.getScreenWidth()-GoobleService.session.getDensity()*15.0F)));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
	}

}
