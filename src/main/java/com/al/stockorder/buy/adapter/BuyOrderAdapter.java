/*
 * Renders the buyer's order list, where each item map is either an order header (root 1) or one of
 * its product lines (root 2). The current tab and the status fields decide which status text and
 * which action buttons are shown. Buttons get small listener objects that hold this adapter and
 * use its context, intent field and showConfirmDialog; a confirmed action runs BuyOrderActionTask.
 * Tapping a header or a product opens the order detail. Product rows also have an expandable
 * action bar, and its open or closed state is written back into the item map under "showorhide".
 */
package com.al.stockorder.buy.adapter;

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

public class  BuyOrderAdapter extends BaseAdapter {
	/**
	 * Package-visible so the listeners can reach it; each element must be a Map<String,Object>.
	 */
	List items;
	private LayoutInflater inflater;
	/**
	 * Must be a StockOrderBuyActivity, because the listeners cast it to start screens and set
	 * transitions.
	 */
	Context context;
	/**
	 * Overwritten by the detail listeners on each tap.
	 */
	Intent intent;
	LoadingDialog progressDialog;
	int position;
	/**
	 * Passed to ExpandToggle for the product rows.
	 */
	private Handler handler;
	/**
	 * Picks the status bar: 0 uses the new bars, 1 and 2 the not-complete bars, 3 the complete bar
	 * for products. Tab 4 also hides the expand toggle.
	 */
	private int tabType;

	public BuyOrderAdapter(Context context, LayoutInflater inflater,
			List items, int tabType,Handler handler,LoadingDialog progressDialog) {
		this.context = context;
		this.inflater = inflater;
		this.items = items;
		this.tabType=tabType;
		this.handler=handler;
		this.progressDialog = progressDialog;
	}
	
	/**
	 * A new listener replaces any earlier one on the recycled button, so a reused row never keeps
	 * the previous item's ids.
	 */
	void bindClickListener(View clickedButton,
			final int rootIndentId, final int buyindentId) {
		clickedButton.setOnClickListener(new BuyOrderActionListener(this, rootIndentId, buyindentId));
	}
	
	/**
	 * Same replacement rule as bindClickListener, but for product buttons handled by
	 * ProductActionListener.
	 */
	private void bindButtonClickListener(Button clickedButton,
			final int buyIndentId, final int position) {
		clickedButton.setOnClickListener(new ProductActionListener(this, buyIndentId, position));
	}

	/**
	 * Nothing is sent until the user confirms: cancel does nothing, and confirm starts
	 * BuyOrderActionTask with url, value and action.
	 */
	final void showConfirmDialog(String url, String value, String action,
			String title) {
		DialogBuilder dialog = new DialogBuilder(context);
		View confirmView = LayoutInflater.from(context).inflate(
				R.layout.globle_confirm, null);
		TextView tip = (TextView) confirmView.findViewById(R.id.tip);
		tip.setText(title);
		dialog.setView(confirmView);
		dialog.setNegativeButton("取消", new CancelDialogListener(this));
		dialog.setPositiveButton("确定", new ConfirmDialogListener(this, url, value, action));
		dialog.show();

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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A recycled view keeps the visibility, text and alpha of the row it last showed, so each
		// branch resets bars, buttons and labels before setting them.
		View convertview = view;

		if (convertview == null) {
			convertview = inflater.inflate(R.layout.stock_order_buy_list, null);
		}

		LinearLayout ll_orderitem = (LinearLayout) convertview
				.findViewById(R.id.orderitem);
		LinearLayout ll_productitem = (LinearLayout) convertview
				.findViewById(R.id.productitem);
		
		@SuppressWarnings("unchecked")
		Map<String,Object> map = (Map<String,Object>)items.get(position);
		
		// "root" must be a non-null Integer. Any value other than 1 or 2 returns the recycled view
		// unchanged.
		switch((Integer) map.get("root")){
			case 1: {
				ll_orderitem.setVisibility(View.VISIBLE);
				ll_productitem.setVisibility(View.GONE);
				// 订单信息
				int indentRootId = (Integer)map.get("id");
				LinearLayout detail = (LinearLayout) convertview
						.findViewById(R.id.detail);
				// Tapping the header area opens the detail of this root order.
				detail.setOnClickListener(new BuyOrderDetailClickListener(this, indentRootId));
				TextView orderNum = (TextView) convertview
						.findViewById(R.id.orderNum);
				TextView orderTime = (TextView) convertview.findViewById(R.id.ordertime);
				TextView company = (TextView) convertview.findViewById(R.id.productor);
	
				orderNum.setText(map.get("indentnum").toString());
				orderTime.setText(map.get("buy_timeStr").toString());
				company.setText(Html.fromHtml("<font color='#336699' >"
						+ map.get("companyName") + "</font>"));
	
				// 订单操作
				RelativeLayout newbar = (RelativeLayout) convertview.findViewById(R.id.newbar);
				RelativeLayout notcomplete = (RelativeLayout) convertview.findViewById(R.id.notcomplete);
				RelativeLayout complete = (RelativeLayout) convertview.findViewById(R.id.complete);
	
				// All three bars are hidden first; the tab switch then shows the one that applies.
				newbar.setVisibility(View.GONE);
				notcomplete.setVisibility(View.GONE);
				complete.setVisibility(View.GONE);
	
				// Both values go through toString and parseInt, so either numeric strings or
				// Integers work. Non-numeric text throws NumberFormatException.
				int status = Integer.parseInt(map.get("status").toString());
					
				int buyStatus = Integer.parseInt(map.get("buystatus").toString());
	
				TextView notcomplete_status = (TextView) convertview.findViewById(R.id.notcompletestatus);
				Button remindsend = (Button) convertview.findViewById(R.id.remindsend);
				Button refuse = (Button) convertview.findViewById(R.id.refuse);
				Button agree = (Button) convertview.findViewById(R.id.agree);
	
				switch (tabType) {
				case 0: {
					newbar.setVisibility(View.VISIBLE);
					TextView newbar_status = (TextView) convertview
							.findViewById(R.id.newbarstatus);
					Button looquote = (Button) convertview
							.findViewById(R.id.lookquote);
					Button lookcallback = (Button) convertview
							.findViewById(R.id.lookcallback);
					newbar_status.setText("");
					looquote.setVisibility(View.GONE);
					lookcallback.setVisibility(View.GONE);
					// Status -1 and 0 show only text. Status 1 shows the quote button and status 2
					// the callback button; both open StockOrderBuyLookQuoteActivity through the
					// listener. Other values leave the bar empty.
					if (status == -1) {
						newbar_status.setText("供应商已关闭订单");
					} else if (status == 0) {
						newbar_status.setText("等待供应商优惠");
					} else if (status == 1) {
						looquote.setVisibility(View.VISIBLE);
						// The row position, not a server id, becomes the listener's indentId.
						bindClickListener(looquote, indentRootId,position);
					} else if (status == 2) {
						lookcallback.setVisibility(View.VISIBLE);
						bindClickListener(lookcallback, indentRootId,position);
					}
					break;
				}
				case 1: {
					notcomplete.setVisibility(View.VISIBLE);
					notcomplete_status.setText("");
					remindsend.setVisibility(View.GONE);
					refuse.setVisibility(View.GONE);
					agree.setVisibility(View.GONE);
	
					// buyStatus -2 is checked first. For example, status -2 with buyStatus -2
					// shows only the pending-request text, with no agree or refuse buttons.
					if (buyStatus == -2) {
						notcomplete_status.setText("您已申请撤单，正在处理中");
					} else if (status == -2) {
						notcomplete_status.setText("供应商申请撤单");
						refuse.setVisibility(View.VISIBLE);
						agree.setVisibility(View.VISIBLE);
						bindClickListener(refuse, indentRootId,position);
						bindClickListener(agree, indentRootId,position);
					} else if (status == 3) {
						// For status 3 the remind button appears only for buyStatus 0 or 3; any
						// other value leaves the label empty.
						if (buyStatus == 0 || buyStatus == 3) {
							notcomplete_status.setText("待发货");
							remindsend.setVisibility(View.VISIBLE);
							bindClickListener(remindsend, indentRootId,position);
						}
					}
					break;
				}
				case 2: {
					notcomplete.setVisibility(View.VISIBLE);
					notcomplete_status.setText("");
					remindsend.setVisibility(View.GONE);
					refuse.setVisibility(View.GONE);
					agree.setVisibility(View.GONE);
	
					// Tab 2 hides every button and overwrites the cleared label with the shipped
					// text.
					notcomplete_status.setText("已发货");
					break;
				}
	
				}
				break;
				
			}case 2: {
				//商品信息
				ll_orderitem.setVisibility(View.GONE);
				ll_productitem.setVisibility(View.VISIBLE);
				// Reset to fully opaque because a recycled view may still carry the 0.85 alpha of
				// a closed product.
				ll_productitem.setAlpha(1);
				int buyIndentId = (Integer)map.get("id");
				LinearLayout product = (LinearLayout) convertview.findViewById(R.id.product);
				// Product rows open the parent order's detail, keyed by the root id.
				int indentRootId = (Integer) map.get("rootIndentId");
				product.setOnClickListener(new ProductDetailClickListener(this, indentRootId));
				String picpath = map.get("propath").toString();
				
				ImageView photo = (ImageView) convertview.findViewById(R.id.proimage);
				// The image path goes into the view's tag before the view is handed to
				// ImageLoadTask.
				photo.setTag(picpath);
				ImageLoadTask task = new ImageLoadTask(context,true);
				task.execute(new ImageView[] {photo});
				TextView title = (TextView) convertview.findViewById(R.id.title);
				TextView amount = (TextView) convertview.findViewById(R.id.amount);
				
				title.setText(Html.fromHtml(map.get("productTitle").toString()));
				// "doubleAmount" must be a Double. It is formatted with DECIMAL_3 and followed by
				// the ton unit.
				amount.setText(DateUtil.DECIMAL_3.format((Double)map.get("doubleAmount")) + "吨");
	
				final ImageView showorhide = (ImageView) convertview
						.findViewById(R.id.showorhide);
				final LinearLayout productbar = (LinearLayout) convertview
						.findViewById(R.id.productbar);
				
				RelativeLayout newbar1 = (RelativeLayout) convertview.findViewById(R.id.newbar1);
				RelativeLayout notcomplete1 = (RelativeLayout) convertview.findViewById(R.id.notcomplete1);
				RelativeLayout complete1 = (RelativeLayout) convertview.findViewById(R.id.complete1);
	
				newbar1.setVisibility(View.GONE);
				notcomplete1.setVisibility(View.GONE);
				complete1.setVisibility(View.GONE);
				int sellstatus = (Integer) map.get("sellstatus");
				int rootIndentStatus = (Integer) map.get("indentrootstatus");
				int rootIndentBuyStatus =  (Integer) map.get("indentrootbuystatus");
				showorhide.setVisibility(View.GONE);
				
				// Collapse to zero height first so that an expanded bar from a recycled row does
				// not carry over.
				ViewGroup.LayoutParams layoutParams = productbar.getLayoutParams();
				layoutParams.height = 0;
				productbar.setLayoutParams(layoutParams);
				// The toggle shows on every tab except 4, and on tab 0 only when the root status
				// is 1 or 2. For example, tab 0 with root status 3 keeps the toggle hidden and the
				// bar at zero height.
				if(tabType!=4&&(tabType!=0||(rootIndentStatus==1||rootIndentStatus==2))){
					showorhide.setVisibility(View.VISIBLE);
					// The expanded height is 40 density-independent units in pixels; a session
					// density of 2.0 gives 80 px.
					ExpandToggle expandToggle = new ExpandToggle(map,this.context,showorhide,productbar,showorhide,handler,(int) (40*GoobleService.session.getDensity()));
					expandToggle.bindClick();
					// A stored value other than 1 means the bar was left open. The height is
					// restored, and the arrow is held at 90 degrees: the start and end angles are
					// both 90 and fill-after keeps the pose.
					if(map.get("showorhide")!=null&&(Integer) map.get("showorhide")!=1){
						layoutParams.height = (int) (40*GoobleService.session.getDensity()); //this is in pixels
						productbar.setLayoutParams(layoutParams);
						RotateAnimation rotate = new RotateAnimation(90f, 90f,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						LinearInterpolator lin = new LinearInterpolator();
						rotate.setInterpolator(lin);
						rotate.setDuration(120);
						rotate.setFillAfter(true);
						showorhide.clearAnimation();
						showorhide.startAnimation(rotate);
						
					}else{
						// No stored value is treated as closed and recorded as 1, so later calls
						// take the same branch.
						map.put("showorhide", 1);
						showorhide.clearAnimation();
					}
					
				}
				Button comment = (Button) convertview.findViewById(R.id.comment);
				Button recievegoods = (Button) convertview.findViewById(R.id.recievegoods);
				TextView notcomplete_status1 = (TextView) convertview.findViewById(R.id.notcomplete1status);
	
				
				switch (tabType) {
				case 0: {
					// Uses the same root-status condition as the toggle, so the close button only
					// appears where the bar can be expanded.
					if(rootIndentStatus==1||rootIndentStatus==2){
					TextView newbar1_status = (TextView) convertview
							.findViewById(R.id.newbar1status);
					newbar1_status.setText("");
					if(sellstatus==-1){
						newbar1_status.setText("供应商已关闭");
						// Dims products that are already closed.
						ll_productitem.setAlpha(0.85f);
					}
					
					newbar1.setVisibility(View.VISIBLE);
					Button closeproduct = (Button) convertview
							.findViewById(R.id.closeproduct);
					
					// The tag carries the root id, while the listener gets buyIndentId and the row
					// position.
					closeproduct.setTag(indentRootId);
					bindButtonClickListener(closeproduct, buyIndentId, position);
					}
					break;
				}
				case 1: {
					notcomplete1.setVisibility(View.VISIBLE);
					comment.setVisibility(View.GONE);
					recievegoods.setVisibility(View.GONE);
					notcomplete_status1.setText("");
					// Sellstatus 0 and 3 both show the not-shipped text; other values leave it
					// empty, and the comment and receive buttons stay hidden.
					switch (sellstatus) {
					case 0: {
						notcomplete_status1.setText("未发货");
						break;
					}
					case 3: {
						notcomplete_status1.setText("未发货");
						break;
					}
					}
					
					
					break;
				}
				case 2: {
					notcomplete1.setVisibility(View.VISIBLE);
					comment.setVisibility(View.GONE);
					recievegoods.setVisibility(View.GONE);
					notcomplete_status1.setText("");
					switch (sellstatus) {
					// Only sellstatus 1 shows the receive button, alongside the shipped text.
					case 1: {
						recievegoods.setVisibility(View.VISIBLE);
						bindButtonClickListener(recievegoods, buyIndentId, position);
						notcomplete_status1.setText("已发货");
						break;
					}
					}
					break;
				}
				case 3: {
					complete1.setVisibility(View.VISIBLE);
					Button completecomment = (Button) convertview.findViewById(R.id.completecomment);
					TextView complete1_status = (TextView) convertview.findViewById(R.id.complete1status);
	
					completecomment.setVisibility(View.GONE);
					complete1_status.setText("");
					// 0 means received, with a comment button. 1 means the other party has
					// evaluated, still with a button. 2 means already evaluated, with no button.
					// Any other value means both sides have evaluated.
					int evaluated = (Integer) map.get("evaluated");
					if (evaluated == 0) {
						completecomment.setVisibility(View.VISIBLE);
						bindButtonClickListener(completecomment, buyIndentId, position);
						complete1_status.setText("已收货");
					} else if (evaluated == 2) {
						complete1_status.setText("已评价");
					} else if (evaluated == 1) {
						completecomment.setVisibility(View.VISIBLE);
						bindButtonClickListener(completecomment, buyIndentId, position);
						complete1_status.setText("对方已评价");
					} else {
						complete1_status.setText("已互评");
					}
					break;
				}
				}
				break;
			}
	
		}

		return convertview;
	}
}
