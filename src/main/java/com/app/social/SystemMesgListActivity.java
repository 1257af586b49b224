/*
 * Lists system notifications for the current account. loadMessages reads sysmesg rows newest
 * first, parses each row's JSON into a SystemMessage and sets its id and state from the table
 * columns. The results fill the messages list that SystemMesgAdapter is built with.
 * getTargetActivity maps a message type code to the screen to open. Item taps go to
 * SystemMesgItemClickListener and pull-to-refresh goes to SystemMesgRefreshHandler, each given
 * this activity. loadMessages clears and refills the same list instance rather than replacing it.
 */
package com.app.social;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.app.GoobleService;
import com.app.R;
import com.app.MessageActivity;
import com.al.evaluate.buyer.BuyEvaluateActivity;
import com.al.evaluate.seller.SellEvaluateActivity;
import com.al.index.sortsearch.AgentBuyDetailActivity;
import com.al.inquiryreciever.activity.InquiryRecieverItemActivity;
import com.al.inquiryreciever.activity.InquiryRecieverQuoteActivity;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;
import com.al.productordersell.activity.ProductOrderSellActivity;
import com.al.productordersell.activity.ProductOrderSellStockItemActivity;
import com.al.social.observer.Observable2;
import com.al.social.adapter.SystemMesgAdapter;
import com.al.social.entity.SystemMessage;
import com.al.stockorder.buy.activity.StockOrderBuyDetailActivity;
import com.al.stockorder.sell.activity.StockOrderSellActivity;
import com.al.stockorder.sell.activity.StockOrderSellDetailActivity;
import com.alibaba.fastjson.JSON;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 系统通知列表界面。
public class SystemMesgListActivity extends MessageActivity {
	private ListView listView = null;
	List messages = new ArrayList();
	SystemMesgAdapter adapter;

	/**
	 * 根据消息类型返回要打开的界面，未知类型返回null。
	 */
	Class getTargetActivity(int messageType) {
		// Stays null for any code without a case, so callers must check for null before starting
		// an activity.
		Class targetClass=null;
		// Codes 0 to 3 map to the chat, inquiry and agent-buy screens, 101 to 121 to Sell-named
		// screens, 501 and 502 to InquiryReleaseQuoteActivity, and 601 to 620 to Buy-named
		// screens. Gaps such as 4, 122, 603, 604 and 612 fall through to null. For example, 112 is
		// the only code that returns ProductOrderSellStockItemActivity, and 613 returns
		// StockOrderBuyDetailActivity.
		switch (messageType) {
		case 0:
			targetClass=OneToOneChatActivity.class;
			break;
		case 1:
			targetClass=InquiryRecieverItemActivity.class;
			break;
		case 2:
			targetClass=InquiryRecieverQuoteActivity.class;
			break;
		case 3:
			targetClass=AgentBuyDetailActivity.class;
			break;
		case 101:
			targetClass=StockOrderSellActivity.class;
			break;
		case 102:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 103:
			targetClass=StockOrderSellDetailActivity.class;
			break;
		case 104:
			targetClass=StockOrderSellDetailActivity.class;
			break;
		case 105:
			targetClass=StockOrderSellDetailActivity.class;
			break;	
		case 106:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 107:
			targetClass=StockOrderSellDetailActivity.class;
			break;	
		case 108:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 109:
			targetClass=StockOrderSellDetailActivity.class;
			break;
		case 110:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 111:
			targetClass=StockOrderSellDetailActivity.class;
			break;
		case 112:
			targetClass=ProductOrderSellStockItemActivity.class;
			break;
		case 113:
			targetClass=StockOrderSellDetailActivity.class;
			break;	
		case 114:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 115:
			targetClass=SellEvaluateActivity.class;
			break;
		case 116:
			targetClass=SellEvaluateActivity.class;
			break;
		case 117:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 118:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 119:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 120:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 121:
			targetClass=ProductOrderSellActivity.class;
			break;
		case 501:
			targetClass=InquiryReleaseQuoteActivity.class;
			break;
		case 502:
			targetClass=InquiryReleaseQuoteActivity.class;
			break;
		case 601:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 602:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 605:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 606:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 607:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 608:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 609:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 610:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 611:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 613:
			targetClass=StockOrderBuyDetailActivity.class;
			break;
		case 614:
			targetClass=ProductOrderBuyActivity.class;
			break;	
		case 615:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 616:
			targetClass=BuyEvaluateActivity.class;
			break;
		case 617:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 618:
			targetClass=ProductOrderBuyActivity.class;
			break;
		case 619:
			targetClass=ProductOrderBuyActivity.class;
			break;	
		case 620:
			targetClass=ProductOrderBuyActivity.class;
			break;
		}		
		return targetClass;
	}

	/**
	 * 从数据库重新读取系统消息。
	 */
	final void loadMessages() {
		// Clearing first makes a reload replace the list contents rather than append duplicates.
		messages.clear();
		// Column order is id, json, state, matching indices 0, 1 and 2 below, and "order by id
		// desc" puts the highest id first.
		Cursor cursor = GoobleService.session
				.getDatabase()
				.query("select id,json,state from sysmesg where account=?  order by id desc",
						new String[] { GoobleService.session.getUser()
								.getAccount() });

		while (cursor.moveToNext()) {
			SystemMessage message = JSON.parseObject(cursor.getString(1),
					SystemMessage.class);
			// The table's state and id override whatever values the JSON held for those two
			// fields.
			message.setState(cursor.getInt(2));
			message.setId(cursor.getInt(0));
			messages.add(message);
		}
		cursor.close();
	}

	/**
	 * Incoming messages are ignored here; the list changes only through loadMessages.
	 */
	@Override
	public void onMessage(Observable2 observable, Object data) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_sysmesg_list);
		setHeaderTitle("系统通知");
		listView = (ListView) this.findViewById(R.id.social_list);
		// Loaded before the adapter is created so the first draw already has the data.
		this.loadMessages();
		// 创建系统消息列表数据适配器。
		adapter = new SystemMesgAdapter(this, messages);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new SystemMesgItemClickListener(this));
		PtrClassicFrameLayout layout=(PtrClassicFrameLayout)this.findViewById(R.id.social_refash);
		// While a refresh is in progress, the layout intercepts touch events instead of passing
		// them to the list.
		layout.setInterceptEventWhileWorking(true);
		layout.setPtrHandler(new SystemMesgRefreshHandler(this,layout));
	
	}
}
