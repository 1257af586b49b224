/*
 * Hosts the news and price fragments in one frame and switches between them from the title bar.
 * onCreate sets up the title bar, then either shows the price tab or clicks the news title when
 * the intent's "flag" extra is non-zero. switchTab reuses fragments found by tag, adds each one
 * the first time it is needed and hides the other. A result code of 100 makes the price fragment
 * reload its markets, and the back key returns to MainActivity.
 */
package com.al.tradenews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.MainActivity;
import com.app.R;
import com.al.tradenews.fragment.TradeNewsFragment;
import com.al.tradenews.fragment.TradePriceFragment;

import java.util.Observable;

/**
 * 资讯和价格Activity
 */
public class TradeAndPriceAction extends BaseActivity {
	/**
	 * 资讯fragment
	 */
	private TradeNewsFragment tradePage;
	/**
	 * 行情fragment
	 */
	private TradePriceFragment pricePage;
	boolean ready=true;
	/**
	 * 切换资讯和行情的fragment
	 * @param flag
	 */
	void switchTab(int flag){
		// Fragments are looked up by tag first, so instances the FragmentManager restored are
		// reused instead of added again; each one found gets this activity as host.
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		pricePage=(TradePriceFragment)manager.findFragmentByTag("price");
		tradePage = (TradeNewsFragment) manager.findFragmentByTag("trade");
		if(pricePage!=null)
			pricePage.setHost(this);
		if(tradePage!=null)
			tradePage.setHost(this);
		// Flag 0 shows the price fragment, and any other value shows the news fragment; each
		// fragment is created and added only on its first showing.
		if(flag==0) {
			if (pricePage == null) {
				pricePage = new TradePriceFragment();
				pricePage.setHost(this);
				transaction.add(R.id.trade_frame, pricePage,"price");
			} else {
				transaction.show(pricePage);
			}
			if (tradePage != null) {
				transaction.hide(tradePage);
			}
		}else {
			if (tradePage == null) {
				tradePage = new TradeNewsFragment();
				tradePage.setHost(this);
				transaction.add(R.id.trade_frame,tradePage,"trade");
			} else {
				transaction.show(tradePage);
			}
			if (pricePage != null) {
				transaction.hide(pricePage);
			}
		}
		transaction.commit();
	}
	/**
	 * 初始化标题
	 */
	private void initTitleBar(){
		final TextView zx=(TextView)findViewById(R.id.trade_title_zx);
		final TextView jg=(TextView)findViewById(R.id.trade_title_jg);
		final View search=findViewById(R.id.trade_title_search);

		final float density=GoobleService.session.getDensity();
		// The title width is the screen width minus 140 dp, and step is one hundredth of it: width
		// 1080 at density 3 gives 660 pixels and a step of 6.
		final int metrixW=(int)(GoobleService.session.getScreenWidth()-140*density);
		final int step=metrixW/100;
		// The price title gets that width plus 20 dp, right of the back button; the 40 dp search
		// button's -40 dp right margin places it past the right edge.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(metrixW+20*density),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams searchL=new RelativeLayout.LayoutParams((int)(density*40),(int)(density*40));
		searchL.rightMargin=-(int)(density*40);
		searchL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.global_back);
		jg.setLayoutParams(params);

		search.setLayoutParams(searchL);

		// Both listeners share the same LayoutParams instances and views.
		jg.setOnClickListener(new ExpandClickListener(this,params,density,step,searchL,jg,search));
		zx.setOnClickListener(new CollapseClickListener(this,params,density,step,searchL,jg,search));
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 triggers a reload.
		if(100==resultCode){
			this.pricePage.reloadMarkets();
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_price_main);
		initTitleBar();
		if(this.getIntent().getIntExtra("flag",0)==0){
			switchTab(0);
		}else {
			// A non-zero flag clicks the news title, so its click listener runs as if the title
			// were tapped.
			this.findViewById(R.id.trade_title_zx).performClick();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press (repeat count 0), MainActivity is started and this activity
		// finished before the key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			Intent intent = new Intent(TradeAndPriceAction.this,
					MainActivity.class);
			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
