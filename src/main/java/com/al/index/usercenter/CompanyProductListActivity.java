/*
 * Lists a company's stock products with paging and filters. onCreate wires the cursor, the nav
 * children, the list and the foot bar, then requests the list with rootId and productSort. update
 * takes the "com_pro" response, stores totalPage and currentPage and posts a ProductListBuilder
 * through handler. On result code 1, the filter screen's static productParams are merged into
 * requestParams and the request is sent again.
 */
package com.al.index.usercenter;

import com.al.index.usercenter.view.IconClickListener;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.SimpleMapAdapter;
import com.al.index.usercenter.view.FootBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司产品列表
 */
public class CompanyProductListActivity extends BaseActivity{
	/*产品列表*/
	ListView productList=null;
	/*对应的适配器*/
	SimpleMapAdapter adapter=null;
	/*产品数据*/
	List<Map> products=null;
	/*产品名称*/
	String proName=null;
	/*游标*/
	ImageView cursorImage;
	/*游标宽度*/
	int cursorWidth;
	/*当前页码*/
	int currentPage=1;
	/*总页数*/
	int totalPage;
	/*条件参数*/
	Map requestParams=new HashMap();
	/*处理线程*/
	Handler handler=new Handler();
	/**
	 * offset is the cursor's starting x translation in initCursor and stays 0 here.
	 */
	private int offset=0;
	int tabIndex=0;
	/**
	 * 初始化游标
	 */
	private void initCursor(){
		cursorImage=(ImageView)findViewById(R.id.cursor);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The cursor spans a third of the screen width, so 1080 px gives 360; its height is 1.5
		// times the density.
		params.width=getScreenWidth()/3;
		params.height=(int)(getDensity()*1.5);
		cursorImage.setLayoutParams(params);
		cursorWidth=getScreenWidth()/3;
		Matrix matrix=new Matrix();
		matrix.postTranslate(offset, 0);
		cursorImage.setImageMatrix(matrix);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// putAll overwrites matching keys and keeps the rest, so rootId and productSort survive
		// unless the filter map also holds them.
		if(1==resultCode){
			requestParams.putAll(CompanyProductSearchActivity.productParams);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_companycenter/companystocksList.htmls",2,requestParams,"com_pro",0,this,handler,this));
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, so once proname is in the params the title is rebuilt with the "现货"
		// suffix.
		if (requestParams.get("proname") != null) {
			proName=(String)requestParams.get("proname");
			setTitleText(proName+"现货");
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_center_pro_list);
		proName=this.getIntent().getStringExtra("proname");
		setTitleText(proName+"现货");
		setRightButton("筛选",new ProductSearchOpener(this));
		initCursor();
		LinearLayout layout=(LinearLayout)findViewById(R.id.com_nav);
		// Only even-indexed children get a StockFilterListener, numbered i/2, so children 0, 2 and
		// 4 become filters 0, 1 and 2.
		for(int i=0;i<layout.getChildCount();i++){
			if(i%2==0){
				final int index=i/2;
				layout.getChildAt(i).setOnClickListener(new StockFilterListener(this,index));
			}
		}

		// products backs the adapter; each row shows the img and info keys in p_img and p_info.
		products=new ArrayList();
		String[] from={"img","info"};
		int[] to={R.id.p_img,R.id.p_info};
		adapter=new SimpleMapAdapter(this,products,R.layout.s_result_p,from,to);
		productList=(ListView)this.findViewById(R.id.com_prolist);
		productList.setAdapter(adapter);
		productList.setOnItemClickListener(new ProductItemClickListener(this));
		productList.setOnScrollListener(new ProductListScrollListener(this));
		//底部菜单
		FootBarView footBar = (FootBarView)this.findViewById(R.id.com_footbar);
		View.OnClickListener[] listeners={
				new SortPopupClickListener(this,footBar),
				new GoHomeClickListener(this),
				new ChatClickListener(this),
				new IconClickListener(this),
		};
		// Labels, flags, layouts and the listeners array are matched by position, so all four must
		// keep the same length and order.
		footBar.addButtons(new String[]{"库存分类","我的购物车","在线洽谈","icon_show"},new int[]{1,0,0,0},new int[]{R.layout.com_center_foot_text
				,R.layout.com_center_foot_text
				,R.layout.com_center_foot_text
				,R.layout.com_center_foot_icon},listeners);
		// rootId is read from CompanyCenterActivity's static field, so that field must be set
		// before this screen opens.
		requestParams.put("rootId", CompanyCenterActivity.rootId);
		requestParams.put("productSort",this.getIntent().getStringExtra("sortName"));
		// The "com_pro" tag is what update matches to recognise this response.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_companycenter/companystocksList.htmls",2,requestParams,"com_pro",0,this,handler,this));

	}

	@Override
	public void update(Observable observable, final Object data) {
		Object[] obj=(Object[])data;
		if("com_pro".equals(obj[0])){
			JSONObject json=(JSONObject)obj[1];
			try {
				JSONObject stocks=json.getJSONObject("stocks");
				JSONArray list=stocks.getJSONArray("list");
				// A missing stocks, list or page key throws JSONException, and nothing is posted.
				totalPage=stocks.getInt("totalPage");
				currentPage=stocks.getInt("currentPage");
				// An empty list posts a toast, but a ProductListBuilder is still posted afterwards
				// with that empty list.
				if(list.length()==0){
					handler.post(new EmptyResultToast(this));
				}
				handler.post(new ProductListBuilder(this,list));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
