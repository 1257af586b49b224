/*
 * Shows the about screen. It loads the layout, sets the title and fills the description text. It
 * then sizes the share-code image and hands the share and contact buttons to listeners that keep
 * this activity.
 */
package com.al.userset;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_aboutus);
		setTitleText("关于汇讯");
		TextView textView = (TextView) findViewById(R.id.usinfo);
		textView.setText("汇讯是星河科技推出的业内首款铝材交易手机软件。掌中玩转铝材交易，省时省力省心。 供应商专业手机管理工具，随时对库存进行录入和管理，实时跟踪交易流程，第一时间响应询盘报价，即时与买家沟通洽谈 采购商得力采购助手，海量现货库存任意浏览，优质货源精准筛选，心仪货源手机快速下单，智能匹配对口厂商，查产能查现货查信用，交易更放心。");
		ImageView shareIcon = (ImageView) findViewById(R.id.share_code);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// getQrSize() supplies both the width and the height, so the image is always square. This
		// replaces the WRAP_CONTENT values the params were built with.
		layout.width = getQrSize();
		layout.height = getQrSize();
		shareIcon.setLayoutParams(layout);

		findViewById(R.id.share_more).setOnClickListener(new AboutusShareListener(this));
		findViewById(R.id.linkus).setOnClickListener(new LinkUsClickListener(this));
	}

	/**
	 * Override of the base class's update(Observable, Object). This screen does nothing with
	 * notifications.
	 */
	@Override
	public void update(Observable observable, Object data) {

	}
}
