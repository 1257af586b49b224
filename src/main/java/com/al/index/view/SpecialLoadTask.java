/*
 * Loads one special's data and binds it to its ProductSpecialView. doInBackground gets a JSON
 * object from the local special table or through HttpRequestTask, fills the owner's four lists
 * from the products, companys, agentsells and buyinfos arrays, and may save the JSON.
 * onPostExecute then builds adapters, pager pages and listeners on the main thread. Each listener
 * gets this task and reaches the view through its owner field.
 */
package com.al.index.view;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.ExecutorHolder;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.image.ImageLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SpecialLoadTask extends AsyncTask<String,Void,Boolean>{

	final ProductSpecialView owner;
	
	SpecialLoadTask(ProductSpecialView owner){
		this.owner=owner;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		try {
			Map<String, String> paramsmap = new HashMap<String, String>();
			paramsmap.put("productSort", owner.specialId+"");
			JSONObject obj=null;
			// With fromCache true the data always comes from the request; otherwise the stored row
			// is tried first and the request is only the fallback.
			if(owner.fromCache){
				obj = new HttpRequestTask(params[0], 2,
						paramsmap, "special", 0).request();
			}else{
				Cursor cursor=GoobleService.session.getDatabase().rawQuery("select * from special where id=?", new String[]{owner.specialId+""});
				if(cursor.moveToNext()){
					// Column index 1 is read as the stored JSON text.
					String json=cursor.getString(1);
					JSONTokener jt = new JSONTokener(json);
					obj=(JSONObject) jt.nextValue();
					cursor.close();
				}else{
					cursor.close();
					obj = new HttpRequestTask(params[0], 2,
							paramsmap, "special", 0).request();
				}
			}

			// All four arrays must be present: a missing key throws JSONException, which stops
			// parsing with the lists filled so far and skips the save below.
			JSONArray proArr=obj.getJSONArray("products");
			for(int i=0;i<proArr.length();i++){
				Map m=new HashMap();
				JSONObject jo=proArr.getJSONObject(i);
				m.put("title", jo.getString("title"));
				m.put("img", jo.getString("img"));
				m.put("item", jo.getString("item"));
				owner.productItems.add(m);
			}

			JSONArray compArr=obj.getJSONArray("companys");
			for(int i=0;i<compArr.length();i++){
				Map m=new HashMap();
				JSONObject jo=compArr.getJSONObject(i);
				m.put("title", jo.getString("company"));
				m.put("img", jo.getString("img"));
				m.put("companyId", jo.getString("companyId"));
				owner.companyItems.add(m);
			}

			JSONArray sellArr=obj.getJSONArray("agentsells");
			for(int i=0;i<sellArr.length();i++){
				Map m=new HashMap();
				JSONObject jo=sellArr.getJSONObject(i);
				m.put("info", jo.getString("info").replaceAll("\\/","/"));
				m.put("img", jo.getString("img"));
				m.put("infoId", jo.getString("infoId"));
				owner.sellItems.add(m);
			}


			JSONArray infoArr=obj.getJSONArray("buyinfos");
			for(int i=0;i<infoArr.length();i++){
				Map m=new HashMap();
				JSONObject jo=infoArr.getJSONObject(i);
				m.put("info", jo.getString("info").replaceAll("\\/","/"));
				m.put("type", jo.getString("type"));
				m.put("infoId", jo.getString("infoId"));
				owner.buyInfos.add(m);
			}

			// The fetched JSON is saved under this special's id, updating an existing row or
			// inserting a new one.
			if(owner.fromCache){
				Cursor cursor=GoobleService.session.getDatabase().rawQuery("select * from special where id=?", new String[]{owner.specialId+""});
				if(cursor.getCount()>0){
					GoobleService.session.getDatabase().execSQL("update special set info=? where id=?", new String[]{obj.toString(),owner.specialId+""});
				}else{
					GoobleService.session.getDatabase().execSQL("insert into special(id,info) values(?,?)", new String[]{owner.specialId+"",obj.toString()});
				}
				cursor.close();
			}

			// The result is null on every path; onPostExecute does not read it.
			return null;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The product strip also uses CompanyListAdapter, since product and company maps share the
		// "img" and "title" keys.
		CompanyListAdapter cla=new CompanyListAdapter(owner.getContext(),owner.productItems);
		owner.productList.setAdapter(cla);
		owner.productList.setOnItemClickListener(new ProductItemClickListener(this));
		// Both strips' touch listeners write the same touch-down fields on the owner.
		owner.productList.setOnTouchListener(new ProductTouchListener(this));

		CompanyListAdapter cla2=new CompanyListAdapter(owner.getContext(),owner.companyItems);
		owner.companyList.setAdapter(cla2);
		owner.companyList.setOnItemClickListener(new CompanyItemClickListener(this));
		owner.companyList.setOnTouchListener(new CompanyTouchListener(this));

		List<View> pageViews=new ArrayList<View>();
		LayoutInflater inflater=(LayoutInflater) owner.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each sell item becomes one page with its info rendered as HTML, its image and a click
		// listener holding that item's map.
		for(Map m:owner.sellItems){
			View view=inflater.inflate(R.layout.index_zcview_sell_item, null);
			((TextView)view.findViewById(R.id.zc_lb_tx_1)).setText(Html.fromHtml((String) m.get("info")));
			ImageView imgView=((ImageView) view.findViewById(R.id.zc_lb_img_1));
			imgView.setTag(System.getProperty("app.catalogHost", "http://www.catalog.example") + (String) m.get("img"));
			if (URLUtil.isHttpUrl(imgView.getTag().toString()))
				new ImageLoadTask().executeOnExecutor(ExecutorHolder.getExecutor(), imgView);
			view.setOnClickListener(new ProductDetailClickListener(this,m));
			pageViews.add(view);
		}
		// All pages are built up front; SellPagerAdapter only attaches and detaches them.
		owner.sellPager.setAdapter(new SellPagerAdapter(owner,pageViews));
		// The two buy lines show only when there are two buy infos (a failed request brings none).
		if (owner.buyInfos.size() < 2) return;
		// Each line shows its info as HTML and opens a detail screen through a listener that reads
		// the same index.
		owner.buyInfoView1.setText(Html.fromHtml((String) owner.buyInfos.get(0).get("info")));
		owner.buyInfoView1.setOnClickListener(new FirstBuyInfoClickListener(this));

		owner.buyInfoView2.setText(Html.fromHtml((String)owner.buyInfos.get(1).get("info")));
		owner.buyInfoView2.setOnClickListener(new SecondBuyInfoClickListener(this));
	}

}
