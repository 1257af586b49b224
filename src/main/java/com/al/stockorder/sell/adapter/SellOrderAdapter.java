/*
 * Backs the seller's order list. Each item is a Map whose "root" value picks an order row (1) or a
 * product row (2) inside one shared layout, and the caller's mode picks which status bar, text and
 * buttons appear. getView fills the row from map keys, hides the bars and buttons, shows again
 * those that the mode and statuses allow, then attaches per-row listener objects. Those listeners
 * read the package-visible context and intent fields and call showConfirmDialog, whose confirm
 * button starts SellActionTask. Product rows keep their expanded or collapsed state in the item
 * map under "showorhide", so it survives scrolling.
 */
package com.al.stockorder.sell.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DateUtil;
import com.app.common.util.ExpandToggle;
import com.al.common.util.image.ImageLoadTask;
import com.al.index.Dialog.DialogBuilder;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

public class SellOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Each element is a Map of row data; the list is held by reference, so getCount follows its
	 * current size.
	 */
	List items;
	/**
	 * Written by the detail click listeners on every click.
	 */
	Intent intent;
	/**
	 * Must be a StockOrderSellActivity, because the listeners cast it to launch screens and set
	 * transitions.
	 */
	Context context;
	/**
	 * 0 to 4 choose which bar and buttons show; 5 keeps product rows collapsed with no toggle, and
	 * any value outside 0 to 4 leaves every bar hidden.
	 */
	private int mode;
	/**
	 * Handed only to ExpandToggle.
	 */
	private Handler handler;
	int lastIndex;
	LoadingDialog sellWidget;
	
	public SellOrderAdapter(Context context,LayoutInflater inflater,List items,int mode,Handler handler,LoadingDialog sellWidget) {
		this.context = context;
		this.inflater = inflater;
		this.items = items;
		this.mode = mode;
		this.handler = handler;
		this.sellWidget = sellWidget;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old state, so each branch below resets the visibility, text and
		// alpha it may have changed for another item.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stock_order_sell_list, null);
		}
		
		final LinearLayout orderItem = (LinearLayout)convertView.findViewById(R.id.orderitem);
		final LinearLayout productItem = (LinearLayout)convertView.findViewById(R.id.productitem);
		final Map map = (Map) items.get(position);
		
		// Unboxing throws NullPointerException if "root" is missing; a value other than 1 or 2
		// fills neither layout.
		switch((Integer)map.get("root")){
			case 1://订单
				orderItem.setVisibility(View.VISIBLE);
				productItem.setVisibility(View.GONE);
				final int indentRootId = (Integer)map.get("id");
				//点击订单详细
				LinearLayout detail = (LinearLayout)convertView.findViewById(R.id.detail);
				detail.setOnClickListener(new IndentDetailClickListener(this,indentRootId));
				
				TextView orderNum = (TextView)convertView.findViewById(R.id.orderNum);
				TextView orderTime = (TextView)convertView.findViewById(R.id.ordertime);
				TextView companyName = (TextView)convertView.findViewById(R.id.productor);
				orderNum.setText(map.get("indentnum").toString());
				orderTime.setText(map.get("buy_timeStr").toString());
				// The company name is shown in a fixed colour through an HTML font tag.
				companyName.setText(Html.fromHtml("<font color='#336699' >"+map.get("companyName")+"</font>"));
				
				RelativeLayout newbar = (RelativeLayout)convertView.findViewById(R.id.newbar);
				RelativeLayout notcomplete = (RelativeLayout)convertView.findViewById(R.id.notcomplete);
				RelativeLayout complete = (RelativeLayout)convertView.findViewById(R.id.complete);
				// All three bars are hidden first; the mode switch then makes at most one visible.
				newbar.setVisibility(View.GONE);
				notcomplete.setVisibility(View.GONE);
				complete.setVisibility(View.GONE);
				// Parsing through toString accepts a stored Integer or String; a missing key
				// throws NullPointerException.
				int status = Integer.parseInt(map.get("status").toString());
				int buyStatus = Integer.parseInt(map.get("buystatus").toString());
				int isremind = Integer.parseInt(map.get("isremind").toString());//查看是否 提醒发货
				
				TextView newbarstatus = (TextView)convertView.findViewById(R.id.newbarstatus);
				Button sendprice = (Button)convertView.findViewById(R.id.sendprice);
				Button lookquote = (Button)convertView.findViewById(R.id.lookquote);
				Button lookcallback = (Button)convertView.findViewById(R.id.lookcallback);
				
				TextView notcompletestatus = (TextView)convertView.findViewById(R.id.notcompletestatus);
				Button refuse = (Button)convertView.findViewById(R.id.refuse);
				Button agree = (Button)convertView.findViewById(R.id.agree);
				
				switch (mode) {
					case 0:
						newbar.setVisibility(View.VISIBLE);
						newbarstatus.setText("");
						sendprice.setVisibility(View.GONE);
						lookquote.setVisibility(View.GONE);
						lookcallback.setVisibility(View.GONE);
						// Mode 0 example: buyStatus -1 shows the buyer-closed text with no button;
						// otherwise status 0 shows sendprice, and any other status leaves an empty
						// bar.
						if(buyStatus == -1){
							newbarstatus.setText("求购商已关闭订单");
						}else {
							if(status == 0){
								sendprice.setVisibility(View.VISIBLE);
								bindClick(sendprice,indentRootId,position);
							}
						}
						break;
					case 1:
						newbar.setVisibility(View.VISIBLE);
						newbarstatus.setText("");
						sendprice.setVisibility(View.GONE);
						lookquote.setVisibility(View.GONE);
						lookcallback.setVisibility(View.GONE);
						if(buyStatus == -1){
							newbarstatus.setText("求购商已关闭订单");
						}else {
							// In mode 1, status 1 offers lookquote and status 2 offers
							// lookcallback, both unless the buyer closed the order.
							if(status == 1){
								lookquote.setVisibility(View.VISIBLE);
								bindClick(lookquote,indentRootId,position);
							}else if (status == 2) {
								lookcallback.setVisibility(View.VISIBLE);
								bindClick(lookcallback,indentRootId,position);
							}
						}
						break;
					case 2:
						notcomplete.setVisibility(View.VISIBLE);
						notcompletestatus.setText("");
						refuse.setVisibility(View.GONE);
						agree.setVisibility(View.GONE);
						// The check order matters: a pending revoke request of the seller's own
						// (status -2) wins over a buyer's revoke request, which is the only case
						// that shows agree and refuse.
						if(status == -2){//有申请撤单但没处理
							notcompletestatus.setText("您已申请撤单，正在处理中");
						}else if(buyStatus == -2){//订单撤单
							notcompletestatus.setText("采购方申请撤单");
							refuse.setVisibility(View.VISIBLE);
							agree.setVisibility(View.VISIBLE);
							bindClick(refuse,indentRootId,position);
							bindClick(agree,indentRootId,position);
						}else if(status == 3 && (buyStatus == 0 || buyStatus == 3)){//有产品代发货
							// For example, isremind 2 shows the reminder text, while 0 shows the
							// plain not-shipped text.
							if (isremind>0) {
								notcompletestatus.setText("采购商提醒您发货！");
							}else {
								notcompletestatus.setText("未发货");
							}
							
						}
						break;
					case 3:
						notcomplete.setVisibility(View.VISIBLE);
						notcompletestatus.setText("");
						refuse.setVisibility(View.GONE);
						agree.setVisibility(View.GONE);
						// In mode 3 the order row always reads as shipped, whatever its statuses.
						notcompletestatus.setText("已发货");						
						break;
					default:
						break;
				};
				break;
			case 2://产品
				orderItem.setVisibility(View.GONE);
				productItem.setVisibility(View.VISIBLE);
				// Alpha is reset because a recycled view may still be dimmed to 0.85 from a closed
				// item.
				productItem.setAlpha(1);
				final int indentId = (Integer)map.get("id");
				LinearLayout product = (LinearLayout)convertView.findViewById(R.id.product);
				// The parent order id is used by the detail listener; the product's own "id" goes
				// to the action buttons.
				final int rootIndentId = (Integer)map.get("rootIndentId");
				product.setOnClickListener(new ProductDetailClickListener(this,rootIndentId));
				ImageView proImage = (ImageView)convertView.findViewById(R.id.proimage);
				String path = map.get("propath").toString();
				// The image path is put on the view's tag before the view is handed to a new
				// ImageLoadTask, one task per bind.
				proImage.setTag(path);
				ImageLoadTask task = new ImageLoadTask(context,true);
				task.execute(new ImageView[] {proImage});
				
				TextView title = (TextView)convertView.findViewById(R.id.title);
				TextView amount = (TextView)convertView.findViewById(R.id.amount);
				title.setText(Html.fromHtml(map.get("productTitle").toString()));
				// The amount must be stored as a Double, or the cast throws ClassCastException.
				amount.setText(DateUtil.DECIMAL_3.format((Double)map.get("doubleAmount"))+"吨");
				
				
				ImageView showorhide = (ImageView)convertView.findViewById(R.id.showorhide);
				LinearLayout productBar = (LinearLayout)convertView.findViewById(R.id.productbar);
				RelativeLayout newbar1 = (RelativeLayout)convertView.findViewById(R.id.newbar1);	
				RelativeLayout notcomplete1 = (RelativeLayout)convertView.findViewById(R.id.notcomplete1);	
				RelativeLayout complete1 = (RelativeLayout)convertView.findViewById(R.id.complete1);	
				newbar1.setVisibility(View.GONE);
				notcomplete1.setVisibility(View.GONE);
				complete1.setVisibility(View.GONE);
				int buyStatus1 = (Integer)map.get("buyStatus");
				int indentrootBuyStatus = (Integer)map.get("indentrootbuystatus");
				
				//先收起产品栏，再按保存的展开状态恢复
				showorhide.setVisibility(View.GONE);
				// The bar is forced to height 0 so a recycled row starts collapsed; 40 times the
				// screen density is the expanded height in pixels, e.g. 80 at density 2.0.
				ViewGroup.LayoutParams layoutParams = productBar.getLayoutParams();  
	            layoutParams.height = 0;  
	            productBar.setLayoutParams(layoutParams);
				if (mode != 5) {
					showorhide.setVisibility(View.VISIBLE);
					ExpandToggle expand = new ExpandToggle(map,context, 
				    		showorhide, 
				    		productBar, 
				    		showorhide, 
				    		handler, 
				    		(int)(40*GoobleService.session.getDensity()));
			        expand.bindClick();
			        // A missing value is treated as 1 and written back, so new items start
			        // collapsed; any other value expands the bar and turns the arrow.
			        if(map.get("showorhide") == null || ((Integer)map.get("showorhide")) == 1){
			        	map.put("showorhide", 1);
			        	showorhide.clearAnimation();
			        }else{
			        	layoutParams.height = (int)(40*GoobleService.session.getDensity());  
			            productBar.setLayoutParams(layoutParams);
			        	// Rotating from 90 to 90 degrees with fillAfter just holds the arrow
			        	// turned, without visible motion.
			        	RotateAnimation am = new RotateAnimation(90.0f, 90.0f,
					    	    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				        am.setInterpolator(new LinearInterpolator());
				        am.setDuration(120);
				        am.setFillAfter(true);		        
				        showorhide.clearAnimation();
				        showorhide.startAnimation(am);
			        }
				}
				
				
				TextView newbarstatus1 = (TextView)convertView.findViewById(R.id.newbar1status);
				final Button close = (Button)convertView.findViewById(R.id.closeproduct);
				Button comment = (Button)convertView.findViewById(R.id.comment);
				Button sendgoods = (Button)convertView.findViewById(R.id.sendgoods);
				Button intogoodsvan = (Button)convertView.findViewById(R.id.intogoodsvan);
				TextView notcompletestatus1 = (TextView)convertView.findViewById(R.id.notcomplete1status);
				
				int sellStatus = (Integer)map.get("sellstatus");
				int rootstatus = (Integer)map.get("indentrootstatus");
				int rootBuyStatus = (Integer)map.get("indentrootbuystatus");
				// Modes 0 and 1 behave alike: close is bound and tagged with the parent id; a
				// buyer-closed parent hides close and dims the row, and a buyer-closed product
				// only dims it.
				switch (mode) {
					case 0://新订单
						newbar1.setVisibility(View.VISIBLE);
						close.setVisibility(View.VISIBLE);
						close.setTag(rootIndentId);
						newbarstatus1.setText("");
						//绑定点击事件
						bindButtonClick(close,indentId,position);
						if(indentrootBuyStatus == -1){
							close.setVisibility(View.GONE);
							newbarstatus1.setText("求购商已关闭");
							productItem.setAlpha(0.85f);
						}else if(buyStatus1 == -1){
							newbarstatus1.setText("求购商已关闭");
							productItem.setAlpha(0.85f);
						}
						break;
					case 1:
						newbar1.setVisibility(View.VISIBLE);					
						close.setVisibility(View.VISIBLE);
						close.setTag(rootIndentId);
						newbarstatus1.setText("");
						//绑定点击事件
						bindButtonClick(close,indentId,position);
						if(indentrootBuyStatus == -1){
							close.setVisibility(View.GONE);
							newbarstatus1.setText("求购商已关闭");
							productItem.setAlpha(0.85f);
						}else if(buyStatus1 == -1){
							newbarstatus1.setText("求购商已关闭");
							productItem.setAlpha(0.85f);
						}
						break;
					case 2://未完成
						notcomplete1.setVisibility(View.VISIBLE);
						comment.setVisibility(View.GONE);
						sendgoods.setVisibility(View.GONE);
						intogoodsvan.setVisibility(View.GONE);
						notcompletestatus1.setText("");
						
						switch (sellStatus) {
							case 0://未发货
								
								// Ship buttons appear only when the parent order has status 3 and
								// buyer status 0 or 3, the same test the order row uses for not
								// shipped; sellstatus 0 adds add-to-van, 3 offers ship only.
								if(rootstatus == 3 && (rootBuyStatus == 0 || rootBuyStatus == 3)){
									sendgoods.setVisibility(View.VISIBLE);
									intogoodsvan.setVisibility(View.VISIBLE);
									bindButtonClick(sendgoods,indentId,position);
									bindButtonClick(intogoodsvan,indentId,position);
								}
								notcompletestatus1.setText("未发货");
								break;
							case 3://添加到待发货中
								if(rootstatus == 3 && (rootBuyStatus == 0 || rootBuyStatus == 3)){
									sendgoods.setVisibility(View.VISIBLE);
									bindButtonClick(sendgoods,indentId,position);
								}
								notcompletestatus1.setText("已放入待发货车");
								break;
							default:
								break;
						}
						break;
					case 3://未完成
						notcomplete1.setVisibility(View.VISIBLE);
						comment.setVisibility(View.GONE);
						sendgoods.setVisibility(View.GONE);
						intogoodsvan.setVisibility(View.GONE);
						notcompletestatus1.setText("");
						
						switch (sellStatus) {
							case 1://已发货
								notcompletestatus1.setText("已发货");
								break;
							default:
								break;
						}
						break;
					case 4://已完成
						complete1.setVisibility(View.VISIBLE);
						Button completecomment = (Button)convertView.findViewById(R.id.completecomment);
						TextView completestatus = (TextView)convertView.findViewById(R.id.complete1status);
						completecomment.setVisibility(View.GONE);
						completestatus.setText("");
						
						// evaluated 0 and 2 show the evaluate button; 1 and any other value show
						// only text.
						int evaStatus = (Integer)map.get("evaluated");
						if (evaStatus == 0) {//收货评价
							completecomment.setVisibility(View.VISIBLE);
							bindButtonClick(completecomment,indentId,position);
							completestatus.setText("已收货");
						}else if (evaStatus == 1) {//商家评价
							completestatus.setText("已评价");							
						}else if (evaStatus == 2) {
							completecomment.setVisibility(View.VISIBLE);
							bindButtonClick(completecomment,indentId,position);
							completestatus.setText("对方已评价");	
						}else {//收货方已经评价
							completestatus.setText("已互评");		
						}
						break;
					default:
						break;
					
				}
				
				break;
		}
		return convertView;
	}	
	
	/**
	 * A new listener per bind replaces whatever a recycled button carried.
	 */
	private void bindClick(View v,int indentwillId,int index){
		v.setOnClickListener(new IndentActionClickListener(this,indentwillId,index));
	}
	
	/**
	 * Product buttons share ProductActionClickListener, which dispatches on the button's view id.
	 */
	private void bindButtonClick(Button bt,int indentid,int index){
		bt.setOnClickListener(new ProductActionClickListener(this,indentid,index));
		
	}
	
	
	/**
	 * Shows the shared confirmation layout with the given tip; only the confirm button passes url,
	 * value and actionName on to run SellActionTask.
	 */
	final void showConfirmDialog(final String url,final String value,final String actionName,String confirmTip){
		DialogBuilder dialog = new DialogBuilder(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.globle_confirm, null);
		TextView confirmTextView = (TextView)contentView.findViewById(R.id.tip);
		confirmTextView.setText(confirmTip);	
		dialog.setContent(contentView);
		// The cancel listener sends no request.
		dialog.setNegativeButton("取消", new CancelDialogListener(this));
		dialog.setPositiveButton("确定", new ConfirmDialogListener(this, url, value, actionName));	
		dialog.show();
	}
	
}
