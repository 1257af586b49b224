/*
 * Applies the product detail reply on the UI thread. It creates the purchase-quantity handler,
 * copies seller and stock fields into the activity, records the view in search history for a
 * signed-in user, then builds the pager and gives the raw reply to the first page. Any failure
 * along the way shows a load-failed toast.
 */
package com.al.index.usercenter;

import android.widget.Toast;

import com.app.GoobleService;
import com.app.common.util.SearchHistoryDao;
import com.al.index.usercenter.companycenter.ProductInfoFragment;

import org.json.JSONObject;

class ProductLoadRunnable implements Runnable {
	private final Object[] args;
	final ProductDetilActivity activity;

	ProductLoadRunnable(ProductDetilActivity activity,
			Object[] args) {
		super();
		this.activity = activity;
		this.args = args;
	}

	public void run() {
		try {
			JSONObject obj = (JSONObject) args[1];
			obj = obj.getJSONObject("result");
			// Maps the reply fields to the handler: "totaleach" becomes the step, "minOrder" the
			// minimum, and "num" the stock. ProductRedirectClickListener calls this handler, so it
			// works only after this line has run.
			activity.popupHolder = new PurchaseQuantityClickListener(
					activity,
					Double.parseDouble(obj.getString("totaleach")),
					Double.parseDouble(obj.getString("minOrder")),
					Double.parseDouble(obj.getString("num")),
					obj.getString("unit"));
			// The same "num" stock value drives the delisted check in AddToCartClickListener.
			activity.ratio = Double.parseDouble(obj.getString("num"));
			activity.proName = obj.getString("userName");
			activity.currentSortId=obj.getString("comId");
			activity.proPrice = obj.getString("companyName");
			activity.proImage = obj.getString("linkPhone");
			// productSort must be stored before the history record below, because the record
			// string reads it back.
			ProductDetilActivity.productParams.put("productSort", obj.getString("productSort"));
			if(GoobleService.session.getUserInfo()!=null){
				SearchHistoryDao.saveSeeRecord((String) ProductDetilActivity.productParams.get("productId"), 1, activity.getIntent().getStringExtra("title"), ProductDetilActivity.productParams.get("productId")+"#"+ProductDetilActivity.productParams.get("productSort")+"#"+activity.getIntent().getStringExtra("title")+ "#" +activity.getIntent().getStringExtra("img"));
			}
			// initPager must run before pages.get(0), because the first page is only available
			// after it.
			activity.initPager();
			((ProductInfoFragment)activity.pages.get(0)).showInfo((JSONObject) args[1],activity.getIntent().getStringExtra("title"),activity.getIntent().getStringExtra("img"));
		} catch (Exception e) {
			// Exception is caught rather than JSONException, so bad numbers from parseDouble also
			// end up here.
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "库存信息加载失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
