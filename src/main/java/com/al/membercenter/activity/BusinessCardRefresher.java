/*
 * Fills the business card screen of CompanyBusinessCardActivity from its cardJson: name, logo,
 * credit score, business mode, products, contacts, address and a QR image. Every value is read
 * with org.json getters, so a missing key throws JSONException and stops the run, and views filled
 * before that keep their new values. The send button is enabled only when every step finishes.
 * Otherwise an error message is stored on the activity and its errorRunnable is posted to the
 * activity's static handler.
 */
package com.al.membercenter.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.R;
import com.al.common.plug_in.qrcode.encode.LogoQrCodeEncoder;
import com.al.common.plug_in.qrcode.encode.QrCodeEncoder;
import com.app.common.util.TextUtil;
import com.app.common.util.TextUtil2;
import com.al.common.util.image.ImageLoadTask;
import com.al.common.util.image.ImageMemoryCache;
import com.google.zxing.WriterException;

import org.json.JSONException;

class BusinessCardRefresher implements Runnable {

	final CompanyBusinessCardActivity activity;

	BusinessCardRefresher(CompanyBusinessCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			// 公司名称
			activity.companyName.setText(TextUtil2.formatText(activity.cardJson
					.getString("companyName")));

			// 公司logo
			activity.companyLogo.setTag(activity.cardJson.getString("comlogo"));
			// ImageLoadTask is handed only the view, so the logo URL has to be on the view's tag
			// before execute is called.
			new ImageLoadTask(activity, true)
					.execute(new ImageView[] { activity.companyLogo });

			// 信誉等级
			activity.creditRating.setMax(5);
			// With a maximum of 5, a score of 3 shows three of five steps.
			activity.creditRating.setProgress(activity.cardJson.getInt("score"));

			// 经营模式
			if (activity.cardJson.getInt("manageMode") == 1) {
				// Only modes 1, 2 and 3 set a label; any other value leaves businessMode with the
				// text it already had.
				activity.businessMode.setText("经营模式：生产商");
			} else if (activity.cardJson.getInt("manageMode") == 2) {
				activity.businessMode.setText("经营模式：贸易商");
			} else if (activity.cardJson.getInt("manageMode") == 3) {
				activity.businessMode.setText("经营模式：其他");
			}

			// 经营产品
			if (activity.cardJson.getString("sellProduct").equals("null")
					|| activity.cardJson.getString("sellProduct") == null
					|| activity.cardJson.getString("sellProduct").length() <= 0) {
				// The literal text "null" and an empty string both count as no products: the label
				// reads none and the whole sellproduct row is hidden.
				activity.sellProduct.setText("经营产品：暂无");
				activity.findViewById(R.id.sellproduct).setVisibility(
						View.GONE);
			} else {
				activity.sellProduct.setText("经营产品："
						+ TextUtil.format(activity.cardJson
								.getString("sellProduct")));
			}

			// 采购产品
			if (activity.cardJson.getString("buyProduct").equals("null")
					|| activity.cardJson.getString("buyProduct") == null
					|| activity.cardJson.getString("buyProduct").length() <= 0) {
				// Same rule as for selling products, but the buyproduct row is hidden instead.
				activity.buyProduct.setText("采购产品：暂无");
				activity.findViewById(R.id.buyproduct).setVisibility(View.GONE);
			} else {
				activity.buyProduct.setText("采购产品："
						+ TextUtil.format(activity.cardJson
								.getString("buyProduct")));
			}

			// 资料认证
			activity.certification.setText("资料认证：手机认证");

			// 联系人
			activity.linkman.setText("联系人："
					+ activity.cardJson.getString("linkMan"));

			// 电话
			activity.telephone.setText("电话："
					+ activity.cardJson.getString("phone"));

			// 手机
			activity.phone.setText("手机："
					+ activity.cardJson.getString("cellphone"));

			// 传真
			activity.fax.setText("传真："
					+ activity.cardJson.getString("fax"));

			// qq
			activity.qq.setText("QQ："
					+ activity.cardJson.getString("qq"));

			// 地址
			activity.address.setText("地址："
					+ activity.cardJson.getString("linkprovince")
					+ activity.cardJson.getString("linkcity")
					+ activity.cardJson.getString("linkarea")
					+ " "
					+ activity.cardJson.getString("linkAddress"));

			// 二维码
			Drawable qrDrawable = null;
			try {
				// A logo is embedded only when comlogo is non-blank after trimming and
				// ImageMemoryCache already holds that image at this moment; otherwise a plain code
				// without a logo is encoded.
				if (activity.cardJson
						.getString("comlogo").trim().length() > 0) {
					Drawable logoDrawable = ImageMemoryCache
							.getInstance()
							.get(activity.cardJson
									.getString("comlogo").trim());

					// The cached drawable must be a BitmapDrawable, because it is cast to one to
					// get the logo bitmap.
					if (logoDrawable != null) {
						// 根据logo生成二维码
						Bitmap qrBitmap = LogoQrCodeEncoder
								.createLogoQrCode(
										activity,
										"http://www.demo.example/mobile/demo.apk",
										((BitmapDrawable) logoDrawable)
												.getBitmap());
						qrDrawable = QrCodeEncoder
								.toDrawable(qrBitmap);
					} else {
						Bitmap qrBitmap = QrCodeEncoder
								.encodeToBitmap(
										"http://www.demo.example/mobile/demo.apk",
										800);
						qrDrawable = QrCodeEncoder
								.toDrawable(qrBitmap);
					}
				} else {
					Bitmap qrBitmap = QrCodeEncoder
							.encodeToBitmap(
									"http://www.demo.example/mobile/demo.apk",
									800);
					qrDrawable = QrCodeEncoder
							.toDrawable(qrBitmap);
				}
			} catch (WriterException e) {
				// When encoding fails, qrDrawable stays null, and the next line then clears the QR
				// image.
				e.printStackTrace();
			}
			activity.qrImage.setImageDrawable(qrDrawable);

			// Reached only when no JSONException was thrown above, so the button keeps its state
			// when parsing fails.
			activity.sendButton.setEnabled(true);

		} catch (JSONException e1) {
			activity.errorMessage = "信息解析错误！";
			CompanyBusinessCardActivity.handler
					.post(activity.errorRunnable);
			e1.printStackTrace();
		}
	}
}
