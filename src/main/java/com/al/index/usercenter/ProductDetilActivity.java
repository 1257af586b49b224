/*
 * Shows one stock product in four pager fragments (info, parameters, comments, shop), with a
 * sliding tab cursor, a buy, cart and chat foot bar, and a drop-down menu. onCreate puts the proid
 * extra into the static productParams and requests the detail with the tag "p_002". update passes
 * "p_002" results to ProductLoadRunnable and "addshop" results to AddToCartResultRunnable through
 * handler.
 */
package com.al.index.usercenter;

import com.al.index.usercenter.view.IconClickListener;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.FragmentListPagerAdapter;
import com.al.index.usercenter.companycenter.ProductCommentFragment;
import com.al.index.usercenter.companycenter.ProductInfoFragment;
import com.al.index.usercenter.companycenter.ProductParamFragment;
import com.al.index.usercenter.companycenter.ProductShopFragment;
import com.al.index.usercenter.view.FootBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ProductDetilActivity extends BaseActivity {
	double ratio;
	/*游标*/
	ImageView cursorImage;
	/*游标宽度*/
	int cursorWidth;
	/*产品id*/
	public static final Map productParams=new HashMap();
	/*线程*/
	private  Handler handler=new Handler();
	/*页集合*/
	List pages;
	/*产品名称*/
	String proName,proImage,proPrice;
	/*绑定的view*/
	ViewPager pager;
	/*选择*/
	PurchaseQuantityClickListener popupHolder=null;
	/*下拉菜单*/
	PopupWindow popupWindow=null;
	/*下拉选项适配器*/
	private ArrayAdapter popupAdapter;
	/*下拉列表项*/
	private List popupItems=null;
	/**
	 * 显示下拉框
	 * @param v
	 */
	void showPopup(View v){
		// The popup is built only on the first call; later calls reuse it, so its items and width
		// come from the first anchor view.
		if(popupWindow==null){
			popupItems=new ArrayList();
			popupItems.add("首页");
			popupItems.add("进入商铺");
			popupItems.add("购物车");
			popupItems.add("买家中心");
			popupItems.add("卖家中心");
			popupAdapter=new ArrayAdapter(this.getBaseContext(),R.layout.index_f_adapter,popupItems);
			LinearLayout spinnerView=(LinearLayout)LayoutInflater.from(this.getBaseContext()).inflate(R.layout.index_f_spinner, null);
			ListView spinnerList=(ListView)spinnerView.findViewById(R.id.spinnerlist);
			spinnerList.setAdapter(popupAdapter);
			popupWindow=new PopupWindow(this);
			// Width is twice the anchor's width; -2 is the value of LayoutParams.WRAP_CONTENT.
			popupWindow.setWidth(v.getWidth()*2);
			popupWindow.setHeight(-2);
			// A non-null background is what lets outside touches dismiss the popup on older
			// Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(spinnerView);
			// The drop-down is shown 10 px left of the anchor.
			popupWindow.showAsDropDown(v,-10,0);
			spinnerList.setOnItemClickListener(new ProductMenuItemClickListener(this));
		}else{
			popupWindow.showAsDropDown(v,-10,0);
		}
	}
	
	/**
	 * 初始化
	 */
	final void initPager(){
		pager=(ViewPager)findViewById(R.id.pro_detail);
		pages=new ArrayList();
		ProductInfoFragment infoFragment=new ProductInfoFragment();
		ProductParamFragment paramFragment=new ProductParamFragment();
		ProductCommentFragment commentFragment=new ProductCommentFragment();
		ProductShopFragment shopFragment=new ProductShopFragment();
		// The order of adding fixes the pager positions: info is 0, params 1, comments 2 and shop
		// 3.
		pages.add(infoFragment);
		pages.add(paramFragment);
		pages.add(commentFragment);
		pages.add(shopFragment);
		FragmentListPagerAdapter adapter=new FragmentListPagerAdapter(this.getSupportFragmentManager(),pages);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ProductTabPageListener(this));
		pager.setCurrentItem(0);
	}
	int offset=0;
	int tabIndex=0;
	/*当前分类*/
	String currentSortId="0";
	/**
	 * 初始化游标
	 */
	private void initCursor(){
		cursorImage=(ImageView)findViewById(R.id.cursor);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The cursor is a quarter of the screen width, one part per page, so 1080 px gives 270.
		params.width=getScreenWidth()/4;
		params.height=(int)(getDensity()*1.5);
		cursorImage.setLayoutParams(params);
		cursorWidth=getScreenWidth()/4;
		Matrix matrix=new Matrix();
		matrix.postTranslate(offset, 0);
		cursorImage.setImageMatrix(matrix);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// productParams is static and final, so each onCreate overwrites productId for every
		// instance; it must be set before the request below sends the map.
		productParams.put("productId", this.getIntent().getStringExtra("proid"));
		setContentView(R.layout.com_pro_detil_all);
		// initCursor must run after setContentView because it looks up R.id.cursor.
		initCursor();
		setTitleText("产品详细信息");
		setRightButton("更多",new ProductViewClickListener(this));
		LinearLayout layout=(LinearLayout)findViewById(R.id.pro_nav);
		// Only even-indexed children of pro_nav get a ProductTabClickListener, numbered i/2, so
		// children 0, 2, 4 and 6 map to 0 through 3.
		for(int i=0;i<layout.getChildCount();i++){
			if(i%2==0){
				
				final int index=i/2;


				layout.getChildAt(i).setOnClickListener(new ProductTabClickListener(this,index));
				
			}
		}
		//底部菜单
		FootBarView footBar=(FootBarView)this.findViewById(R.id.com_footbar);
		// The listeners line up by position with the labels and layouts given to addButtons.
		View.OnClickListener[] listeners={
				new ProductRedirectClickListener(this),
				new AddToCartClickListener(this),
				new ProductChatClickListener(this),
				new IconClickListener(this),
		};
		footBar.addButtons(new String[]{"立即购买","加入购物车","在线洽谈","icon_show"}, new int[]{0,0,0,0}
		, new int[]{R.layout.com_center_foot_text
				,R.layout.com_center_foot_text
				,R.layout.com_center_foot_text
				,R.layout.com_center_foot_icon}, listeners);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/productstockDetail.htmls",2,productParams,"p_002",0,this,handler,this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void update(Observable observable, final Object data) {
		Object[] obj=(Object[])data;
		// The two tags are checked independently; any other tag is ignored.
		if("p_002".equals(obj[0])){
			// handler was created while the activity was constructed, so posted runnables run on
			// that thread's looper.
			handler.post(new ProductLoadRunnable(this,obj));
		}
		if("addshop".equals(obj[0])){
			handler.post(new AddToCartResultRunnable(this,obj));
		}
	}
}
