/*
 * A Runnable posted by ProductInfoFragment.showInfo. It reads the "result" object from json and
 * writes a bold title plus eight labelled lines into infoView. It then shows the cached image for
 * imageUrl if one exists and stores productSort in ProductDetilActivity.productParams. Any
 * exception is logged, and the steps after it are skipped.
 */
package com.al.index.usercenter.companycenter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.al.common.util.image.ImageMemoryCache;
import com.al.index.usercenter.ProductDetilActivity;

import org.json.JSONObject;

class ProductInfoUpdater implements Runnable
{
	private final JSONObject json;
	final ProductInfoFragment fragment;
	private final String title;
	private final String imageUrl;

	ProductInfoUpdater(ProductInfoFragment fragment, JSONObject json,String title, String url)
	{
		this.fragment = fragment;
		this.json = json;
		this.title = title;
		this.imageUrl = url;
	}

	@Override
	public void run()
	{
		try
		{
			JSONObject productInfo=this.json.getJSONObject("result");
			// Both the minimum order and the stock amounts take their unit from the same "unit"
			// key. A missing key throws here, before any view is changed.
			String title=this.title,productName=productInfo.getString("productName"),
					price=productInfo.getString("price"),brand=productInfo.getString("brand"),
					address=productInfo.getString("address"),minOrder=productInfo.getString("minOrder"),
					minOrderUnit=productInfo.getString("unit"),stockNum=productInfo.getString("num"),
					stockUnit=productInfo.getString("unit"),addTime=productInfo.getString("addTime"),
					detailInfo=productInfo.getString("detailInfo");
			// Each field is on its own line after the bold title. Values are joined directly into
			// the markup and parsed by Html.fromHtml.
			this.fragment.infoView.setText(Html.fromHtml("<p><strong>"+title+"<br/></strong>" +
					"产品名称："+productName+"<br/>" +
					"产品价格："+price+"<br/>" +
					"产品品牌："+brand+"<br/>" +
					"存  货  地："+address+"<br/>" +
					"起  订  量："+minOrder+minOrderUnit+"<br/>" +
					"库  存  量："+stockNum+stockUnit+"<br/>" +
					"发布日期："+addTime+"<br/>" +
					"补充说明："+detailInfo+"</p>"));
			// Only an image already in ImageMemoryCache is shown. Otherwise the image view keeps
			// whatever it had.
			if(ImageMemoryCache.getInstance().get(imageUrl)!=null)
			{
				this.fragment.stockImageView.setImageDrawable(ImageMemoryCache.getInstance().get(imageUrl));
			}
			// Runs last, so a missing key above skips it; ProductLoadRunnable has already stored
			// productSort. The catch logs every exception.
			ProductDetilActivity.productParams.put("productSort", productInfo.getString("productSort"));
		}
		catch (Exception e)
		{
			Log.e("ProductInfoUpdater", "Failed to show product info", e);
		}
	}
}
