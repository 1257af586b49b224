/*
 * Lets the user pick a new head image from a grid backed by HeadImgAdapter, with taps handled by
 * HeadImgSelectListener. When update receives data whose first element is "head_img", it returns
 * the headImg field as the "img" extra with result code 101 and finishes.
 */
package com.app.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

// 用户头像界面。
public class UserHeadImgActivity extends BaseActivity {
	String headImg;//头像名称。
	Handler handler = new Handler();

	@Override
	public void update(Observable observable, Object data) {
		// data must be an Object[] with at least one element. headImg must be set before this
		// runs, or the returned extra is null.
		if (((Object[]) data)[0].toString().equals("head_img")) {
			Intent intent = new Intent();
			intent.putExtra("img", headImg);
			setResult(101, intent);
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_head_img);
		setHeaderTitle("更换个人头像");
		GridView gridView = (GridView) this.findViewById(R.id.social_list);
		HeadImgAdapter headImgAdapter = new HeadImgAdapter(this);
		gridView.setAdapter(headImgAdapter);
		gridView.setOnItemClickListener(new HeadImgSelectListener(this,headImgAdapter));
	}
}
