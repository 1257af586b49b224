/*
 * Shows the prices of one market sort for a date range, both as a line chart and as a table whose
 * columns come from the market's items. loadPriceView builds the column header, then either parses
 * a cached JSON reply from the market_price table or sends an HttpRequestTask whose reply reaches
 * update. update stores the reply when the requested range equals the cached range, then passes it
 * to parsePrices. parsePrices filters records to the range, computes the average and posts a
 * ChartPoster to the main-thread handler. Two lazily built popups let the user pick another market
 * sort or time range, and the range and cache bounds survive through the saved-state bundle.
 */
package com.al.tradenews;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.tradenews.adapter.PriceRowAdapter;
import com.al.tradenews.adapter.SelectedSortExpandableAdapter;
import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.al.tradenews.entity.Market;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 查看价格
 */
public class PriceDetailActivity extends BaseActivity{
	/**
	 * Market
	 */
	Market market;
	/**
	 * 行情分类列表
	 */ 
	ArrayList markets;
	/**
	 * sortName
	 */
	String sortName;
	/**
	 * sort id
	 */
	String sortId;
	/**
	 * 显示图表的视图
	 */
	LineChart chart;
	/**
	 * 点击价格点的提示
	 */
	TextView priceTip;
	/**
	 * Date labels for the chart, in the same order and length as yValues.
	 */
	String[] xValues;
	/**
	 * Prices plotted against xValues by index.
	 */
	float[] yValues;
	/**
	 * 显示列表的视图
	 */
	ListView listView;
	/**
	 * 列表的数据
	 */
	List adapterItems=new ArrayList();
	/**
	 * 列表显示的adapter 
	 */
	PriceRowAdapter adapter;
	/** 
	 * 选择品种的菜单
	 */
	PopupWindow marketPopup;
	/**
	 * 选择时间范围的菜单
	 */
	PopupWindow timePopup;
	/**
	 * 显示时间范围的控件
	 */
	TextView timeText;
	private TextView avgPriceText;
	/**
	 * 监听设备方向变换
	 */
	OrientationEventListener orientationListener;
	/**
	 * Created with the activity on the main thread, so runnables posted from parsePrices run
	 * there.
	 */
	Handler handler =new Handler();
	
	/**
	 * Start of the range currently shown, in epoch milliseconds; sent to the server as "timel",
	 * with rangeEnd sent as "timer".
	 */
	long rangeStart;
	long rangeEnd;
	/**
	 * Bounds of the default one-month range; a reply for exactly these bounds is stored in
	 * market_price, and ranges inside them may be served from that store.
	 */
	private long cacheStart;
	long cacheEnd;
	/**
	 * Mean of the prices last parsed, 0 when none fell in the range; read by drawChart.
	 */
	private float averagePrice;
	/**
	 * Set to false in onDestroy.
	 */
	boolean loaded=true;
	/**
	 * When above zero, parsePrices scans only the newest records; loadPriceView resets it to 0
	 * when given no message.
	 */
	int dayOffset=0;
	
	/**
	 * 初始化品种菜单
	 */
	void showMarketPopup(View v) {
		// Built once and reused, so later changes to markets or sortId do not reach a list that is
		// already built.
		if(marketPopup==null){
			View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.trade_price_select_market, null);
			ExpandableListView expandList =(ExpandableListView)popView.findViewById(R.id.trade_list);
			SelectedSortExpandableAdapter expandAdapter=new SelectedSortExpandableAdapter(this,markets);
			expandAdapter.setSelectedSort(sortId);
			expandList.setAdapter(expandAdapter);
			expandList.setOnChildClickListener(new MarketItemClickListener(this,expandAdapter));
			marketPopup = new PopupWindow(v);
			// Integer division comes first: a 1080-pixel screen gives 1080/4*3 = 810 pixels.
			marketPopup.setWidth(GoobleService.session.getScreenWidth()/4*3);
			marketPopup.setHeight(GoobleService.session.getScreenHeight()/4*3);
			// A background drawable together with outside-touchable and focusable lets a touch
			// outside the popup dismiss it.
			marketPopup.setBackgroundDrawable(new BitmapDrawable());
			marketPopup.setOutsideTouchable(true);
			marketPopup.setFocusable(true);
			marketPopup.setContentView(popView);
			// Expands each group whose name equals the current market's name; market must be
			// non-null here.
			for(int i=0;i<markets.size();i++){
				Market item=(Market)markets.get(i);
				if(item.name.equals(market.name)){
					expandList.expandGroup(i);
				}
				
			}
		}
		// Shown on every call, anchored to the right edge and moved up 7 dp, e.g. -21 pixels at
		// density 3.
		marketPopup.showAtLocation(v, Gravity.RIGHT, 0, (int)(-7*GoobleService.session.getDensity()));
	}
	/**
	 * 绘制价格走势
	 * @param mLineChart
	 * @param xValues
	 * @param yValues
	 */
	void drawChart(LineChart mLineChart, String[] xValues, float[] yValues) {
		  // Empty description and no-data texts keep the chart blank until data is set.
		  mLineChart.setDescription("");
	      mLineChart.setNoDataTextDescription("");
	      mLineChart.setNoDataText("");
	      mLineChart.setDrawGridBackground(false);
	      mLineChart.setTouchEnabled(true);
	      mLineChart.setDragEnabled(true);
	      mLineChart.setScaleEnabled(true);
	      mLineChart.setPinchZoom(true);

	      
	      // Each price becomes an Entry whose x index is its array position, so xValues[i] labels
	      // yValues[i]; both arrays must have the same length.
	      List<Entry> yvals = new ArrayList<Entry>();
	      for (int i = 0; i < yValues.length; i++) {
	         yvals.add(new Entry(yValues[i],i));
	      }
	      
	      int color=getResources().getColor(R.color.trade_text_orange);
	      
	      
	      // If the two digits after the point are "00", only the integer part is shown: an average
	      // of 101.0 formatted as "101.00" displays as "101". A text without a point makes indexOf
	      // return -1, so the whole string is compared.
	      String avgPrice=DateUtil.DECIMAL_2.format(averagePrice);
	      if("00".equals(avgPrice.substring(avgPrice.indexOf(".")+1))){
	    	  //整型
	    	  avgPrice=(int)averagePrice+"";
	      }
	      
	      
	      // No label is given, since the legend is disabled below.
	      LineDataSet set1 = new LineDataSet(yvals,null);
	      // averagePrice is read here, so it reflects the last parsePrices call.
	      avgPriceText.setText(Html.fromHtml("区间平均价："+"<font color='red'>"+avgPrice+"</font>"));
	      set1.setDrawCubic(false);
	      set1.setDrawCircles(false);
	      set1.setLineWidth(0.8f);
	      set1.setDrawValues(false);
	      set1.setHighLightColor(Color.BLACK);
	      set1.setColor(color);
	
	      mLineChart.getLegend().setEnabled(false);
	      YAxis yAxisLeft = mLineChart.getAxisLeft();
	      yAxisLeft.setDrawGridLines(false);
	      yAxisLeft.setTextColor(getResources().getColor(R.color.trade_grid_line));
	
	      YAxis yAxisRight = mLineChart.getAxisRight();
	      yAxisRight.setEnabled(false);
	      
	      XAxis xAxis = mLineChart.getXAxis();
	      xAxis.setPosition(XAxisPosition.BOTTOM);
	  
	      xAxis.setTextColor(getResources().getColor(R.color.trade_grid_line));
	
	      List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
	      dataSets.add(set1); // add the datasets
	  
	      //create a data object with the datasets
	      LineData data = new LineData(xValues, dataSets);
	  
	      // set data
	      mLineChart.setData(data);
	      
	      // Animates the line along the X axis over 1000 ms.
	      mLineChart.animateX(1000);

	}
	
	/**
	 * Each element of "result" is a JSON object string parsed on its own. The last element's field
	 * "4" is compared with cacheEnd's date, and an empty array makes getString(-1) throw
	 * JSONException.
	 */
	private void parsePrices(JSONObject result)throws JSONException{
		JSONArray tempArray=result.getJSONArray("result");
		JSONObject tempObject=(JSONObject) new JSONTokener(tempArray.getString(tempArray.length()-1)).nextValue();
		List list=new ArrayList();
		int count=0;
		// With dayOffset above zero, the scan starts near the end. For 30 records and dayOffset 3,
		// it starts at index 26 (four records) when the last record's date equals cacheEnd's date,
		// otherwise at 27 (three records).
		if(dayOffset>0){
			int itL=tempArray.length();
			if(DateUtil.DATE_FORMAT.format( cacheEnd).compareTo(tempObject.getString("4"))==0){
				count=itL-(dayOffset+1);
			}else{
				count=itL-dayOffset;
			}
		}
		
		// The range bounds and each record's field "4" are compared as DATE_FORMAT strings, with
		// both ends inclusive.
		String fromDate=DateUtil.DATE_FORMAT.format(rangeStart);
		String toDate=DateUtil.DATE_FORMAT.format(rangeEnd);
		List<Float> pricesList=new ArrayList<Float>();
		List<String> labelList=new ArrayList<String>();
		int sumPrice=0;
		for(int i=count;i<tempArray.length();i++){
			String itDate=tempArray.getString(i);
			JSONObject item=(JSONObject) new JSONTokener(itDate).nextValue();
			// 日期在所选区间内
			if(fromDate.compareTo(item.getString("4"))<=0&&toDate.compareTo(item.getString("4"))>=0){
				// Each row map holds the record id, its marketSortId under "sortId", and one entry
				// per market column id copied from the record field of the same name; a missing
				// field throws JSONException.
				Map obj=new HashMap();
				obj.put("id",item.getString("id"));
				obj.put("sortId",item.getString("marketSortId"));
				for(Map marketItem:(List<Map>)market.items){
					obj.put((String)marketItem.get("id"),item.getString((String)marketItem.get("id")));
				}
				// Field "2" is read as an int, both for the plotted price and for the running sum,
				// so any fractional part is dropped.
				pricesList.add(new Float(item.getInt("2")));
				labelList.add(item.getString("4"));
				list.add(obj);
				sumPrice+=item.getInt("2");
			}
		}
		// Labels and prices are added for the same records, so the copied arrays stay in step.
		float [] yVals=new float[pricesList.size()];
		String[] xVals=new String[labelList.size()];
		System.arraycopy(labelList.toArray(new String[0]), 0, xVals, 0, labelList.size());
		for(int i=0;i<yVals.length;i++){
			yVals[i]=pricesList.get(i);
		}
		// The sum is divided by the count, with 0 for an empty range: prices 100 and 103 give
		// 203/2 = 101.5.
		averagePrice=yVals.length>0?(float) sumPrice/yVals.length:0;
		// The rows and arrays go to a ChartPoster posted on handler, so they are applied on the
		// main thread.
		ChartPoster poster=new ChartPoster(this,list,xVals,yVals);
		this.handler.post(poster);
	}
	
	/**
	 * 初始化时间范围的菜单
	 * @param v
	 */
	void showTimePopup(View v) {
		// Built once, so the date texts reflect rangeEnd, cacheStart and cacheEnd as they were at
		// the first opening.
		if(timePopup==null){
			View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.trade_price_time_select, null);
			TextView three=(TextView)popView.findViewById(R.id.trade_three);
			TextView five=(TextView)popView.findViewById(R.id.trade_five);
			TextView week=(TextView)popView.findViewById(R.id.trade_week);
			TextView month=(TextView)popView.findViewById(R.id.trade_month);
			TextView halfYear=(TextView)popView.findViewById(R.id.trade_year);
			String nowDate=DateUtil.DATE_FORMAT.format(rangeEnd);
			Calendar calendar=Calendar.getInstance();
			int month0=calendar.get(Calendar.MONTH);
			int year=calendar.get(Calendar.YEAR);
			int day=calendar.get(Calendar.DATE);
			
			// Six days back from cacheEnd gives a seven-day span ending on cacheEnd's day.
			long weekStart=cacheEnd-6*24L*3600*1000;
			
			// The month choice reuses the default one-month start set in onCreate.
			long monthStart=cacheStart;
			
			if(month0==0){
				calendar.set(year-1,11,day);
			}else{
				calendar.set(year,month0-1,day);
			}
			
			if(month0-6<0){
				calendar.set(year-1,month0-6+11,day);
			}else{
				calendar.set(year,month0-6,day);
			}
			long halfYearStart=calendar.getTimeInMillis()+24L*3600*1000;
			
			// One year back from today's month and day, plus one day: today 15 March gives 16
			// March of last year.
			calendar.set(year-1,month0,day);
			long yearStart=calendar.getTimeInMillis()+24L*3600*1000;
			String weekStartDate=DateUtil.DATE_FORMAT.format(weekStart);
			String monthStartDate=DateUtil.DATE_FORMAT.format(monthStart);
			String halfYearStartDate=DateUtil.DATE_FORMAT.format(halfYearStart);
			String yearStartDate=DateUtil.DATE_FORMAT.format(yearStart);
			
			week.setText(weekStartDate+"—"+nowDate);
			month.setText(monthStartDate+"—"+nowDate);
			halfYear.setText(yearStartDate+"—"+nowDate);
			// Each range listener receives its start time; the three, five and custom time views
			// get their own listeners.
			week.setOnClickListener(new RangeClickListener(this,weekStart));
			month.setOnClickListener(new RangeClickListener(this,monthStart));
			halfYear.setOnClickListener(new RangeClickListener(this,yearStart));
			three.setOnClickListener(new ShowTimeClickListener(this));
			five.setOnClickListener(new ShowTimeClickListener2(this));
			TextView lTime=((TextView)popView.findViewById(R.id.trade_time_l));
			TextView rTime=((TextView)popView.findViewById(R.id.trade_time_r));
			lTime.setOnClickListener(new TimeLeftClickListener(this,lTime));
			rTime.setOnClickListener(new TimeRightClickListener(this,rTime));
			
			popView.findViewById(R.id.trade_sub).setOnClickListener(new SubmitClickListener(this));
			timePopup = new PopupWindow(v);
			// Four fifths of the screen width, with the integer division done first; the height
			// wraps the content.
			timePopup.setWidth(GoobleService.session.getScreenWidth()/5*4);
			timePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			timePopup.setBackgroundDrawable(new BitmapDrawable());
			timePopup.setOutsideTouchable(true);
			timePopup.setFocusable(true);
			timePopup.setContentView(popView);
		}
		// Placed at the top right, just below the status bar plus 48 dp, which is 144 pixels at
		// density 3.
		timePopup.showAtLocation(v,Gravity.RIGHT|Gravity.TOP, 0, GoobleService.session.getStatusBarHeight()+(int)(GoobleService.session.getDensity()*48));
	}
	/**
	 * 显示价格列表和走势
	 * @param message
	 */
	final void loadPriceView(String message)  {
		/**
		 * 显示标题
		 */
		this.setTitleText(this.market.name+"-"+this.sortName);
		/**
		 * 显示时间范围
		 */
		if(message==null){
			// A null message means a plain range load: the offset is reset and the range is shown
			// as "start至end". Any other message is shown as given.
			dayOffset=0;
			this.timeText.setText(DateUtil.DATE_FORMAT.format(rangeStart)+"至"+DateUtil.DATE_FORMAT.format(rangeEnd));
		}else{
			this.timeText.setText(message);
		}
		
		/**
		 * 用当前品牌价格列显示列标题
		 */
		LinearLayout title=(LinearLayout)findViewById(R.id.trade_list_title);
		// The header is rebuilt on each call: one weighted cell per market column, with a thin
		// separator between neighbours but none after the last.
		title.removeAllViews();
		for(int j=0;j<this.market.items.size();j++){
			Map column=(Map)market.items.get(j);
			TextView textView=new TextView(this);
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
			// Column weight is parsed from the "weight" string; a non-numeric value throws
			// NumberFormatException.
			layoutParams.weight=Float.parseFloat((String)column.get("weight"));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.trade_text_gray));
			textView.setText((CharSequence)column.get("name"));
			textView.setLayoutParams(layoutParams);
			title.addView(textView);
			if(j!=this.market.items.size()-1){
				textView=new TextView(this);
				// The separator width rounds 0.5 dp to pixels: density 1 gives 1 pixel and density
				// 3 gives 2.
				LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams((int)(0.5d+GoobleService.session.getDensity()*0.5f),LinearLayout.LayoutParams.MATCH_PARENT);
				textView.setLayoutParams(layoutParams1);
				textView.setBackgroundColor(getResources().getColor(R.color.trade_text_gray));
				title.addView(textView);
			}
		}
		
		/**
		 * 检查缓存
		 */
		Map param=new HashMap();
		// The request sends the sort id and the range bounds as millisecond strings.
		param.put("sortId",this.sortId);
		param.put("timel",rangeStart+"");
		param.put("timer",rangeEnd+"");
		// When the range lies within the cached bounds, a stored row keyed "sort_" plus sortId is
		// looked up. Its stime must be later than yesterday's date, compared as a DATE_FORMAT
		// string.
		if(this.rangeStart>=this.cacheStart&&this.rangeEnd<=this.cacheEnd  ){
			Cursor cursor=GoobleService.session.getDatabase().query("select jsoninfo from market_price where id=? and stime>?",new String[]{"sort_"+this.sortId,DateUtil.DATE_FORMAT.format(System.currentTimeMillis()-24*3600*1000)});
			if(cursor.moveToNext()){
				try {
					// A cached reply is shown at once, and the same request is still sent, without
					// this activity as observer.
					parsePrices(new JSONObject(cursor.getString(0)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_price/getPricesinfo.htmls",2,param,"price",0));

			}else {
				// Without a usable cached row, the request carries this activity, its handler and
				// itself as observer, so the reply reaches update.
				ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_price/getPricesinfo.htmls",2,param,"price",0,this,this.handler,this));
			}
			// The cursor is closed in both branches.
			cursor.close();
		}else{
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_price/getPricesinfo.htmls",2,param,"price",0,this,this.handler,this));
		}

	}
	/**
	 * 刷新价格列表和走势
	 */
	final void refreshPrices() {
		// A null message resets dayOffset and shows the current range.
		loadPriceView(null);
	}
	/**
	 * 激活设备方向监听
	 */
	final void startOrientationListener() {
		
	    // Enabled at once; onPause and onResume null-check the field, since it is set only by this
	    // method.
	    orientationListener=new DetailRotationListener(this,this);
	    orientationListener.enable();
	}
    /**
     * onCreate 
     * @param arg
     */
    @Override
	public void onCreate(Bundle arg){
    	super.onCreate(arg);
    	setContentView(R.layout.trade_price_detail);
    	// A restored bundle supplies the markets and both range pairs under the keys written by
    	// onSaveInstanceState; otherwise they come from the intent, and the default range is built
    	// below.
    	if(arg!=null){
    		market=(Market)arg.getSerializable("market");
        	markets=(ArrayList)arg.getSerializable("markets");
        	rangeStart=arg.getLong("timel");
        	rangeEnd=arg.getLong("timer");
        	cacheStart=arg.getLong("timelc");
        	cacheEnd=arg.getLong("timerc");
    	}else{
        	market=(Market)this.getIntent().getSerializableExtra("market");
        	markets=(ArrayList)this.getIntent().getSerializableExtra("markets");
        	Calendar calendar=Calendar.getInstance();
        	int month=calendar.get(Calendar.MONTH);
        	int year=calendar.get(Calendar.YEAR);
        	int day=calendar.get(Calendar.DATE);
        	// Goes back one month on the same day, wrapping January to December of the previous
        	// year. With one day added and the current time of day kept, 15 March gives 16
        	// February.
        	if(month==0){
        		calendar.set(year-1,11,day);
        	}else{
        		calendar.set(year,month-1,day);
        	}
        	long dur=24L*3600*1000;
        	// The shown range and the cache bounds start out equal, which is what lets update
        	// store the first reply.
        	cacheStart=rangeStart=calendar.getTimeInMillis()+dur;
        	cacheEnd=rangeEnd=System.currentTimeMillis();
    	}
    	
    	// Drops a leading entry named "自选行情" from the market list; an empty list throws here.
    	if(((Market)markets.get(0)).name.equals("自选行情")){
    		markets.remove(0);
    	}
    	// sortName and sortId always come from the intent, even after a restore.
    	sortName=this.getIntent().getStringExtra("sortName");
    	View titleView1=(View)findViewById(R.id.global_title_text).getParent();
    	titleView1.setOnClickListener(new TitleParentClickListener(this));
        /**
    	 * 获取控件<br>
    	 * i.    时间范围
    	 * ii.   点击时显示价格提示
    	 * iii.  平均价格
    	 */
        this.timeText=(TextView)findViewById(R.id.trade_time);
        this.priceTip=(TextView)findViewById(R.id.trade_price_tip);this.priceTip.setVisibility(View.GONE);
        this.avgPriceText=(TextView)findViewById(R.id.market_price_avg);
        ((View)timeText.getParent()).setOnClickListener(new TitleClickListener(this,titleView1));
    	
    	chart=(LineChart)findViewById(R.id.tade_price_sheet);
    	chart.setOnChartGestureListener(new DetailGestureListener(this));
    	chart.setOnChartValueSelectedListener(new DetailSelectListener(this));
        this.listView=(ListView)findViewById(R.id.trade_list);
        // The adapter wraps adapterItems and uses the market's items as its columns.
        this.adapter=new PriceRowAdapter(this,this.adapterItems);
        adapter.setColumns(this.market.items);
        listView.setAdapter(adapter);
    	// sortId must be set before refreshPrices, which uses it for the request and for the cache
    	// key.
    	sortId=this.getIntent().getStringExtra("sortId");
    	refreshPrices();
    }
	
	
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	loaded=false;
    }

    @Override
    public void onPause(){
    	super.onPause();
    	if(orientationListener != null){
			orientationListener.disable();
		}
    }
    @Override
    public void onResume(){
    	super.onResume();
    	if(this.orientationListener!=null){
    		orientationListener.enable();
    	}
    	
    }
    @Override
	public void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);
		bundle.putSerializable("market",this.market);
		bundle.putSerializable("markets",this.markets);
		bundle.putLong("timel",rangeStart);
		bundle.putLong("timer",rangeEnd);
		bundle.putLong("timelc",cacheStart);
		bundle.putLong("timerc",cacheEnd);
	}
    @Override
    public void update(Observable obs, Object arg) {
    	final Object[] args=(Object[])arg;
    	// Only "price" replies are handled; args[0] is the tag given to HttpRequestTask, and
    	// args[1] is the parsed JSON object.
    	boolean isPrice=args[0].toString().equals("price");
    	try {
    		if(isPrice){
    			/**
    			 * 刷新价格列表和走势
    			 */
    			JSONObject result=(JSONObject)args[1];
    			// Only a reply for the default range is written to market_price, updating or
    			// inserting the row keyed "sort_" plus sortId, with today's date as the stime that
    			// loadPriceView later checks.
    			if(this.rangeStart==this.cacheStart&&this.rangeEnd==this.cacheEnd ){
    				Cursor cursor=GoobleService.session.getDatabase().query("select jsoninfo from market_price where id=?",new String[]{"sort_"+this.sortId});
    				String date=DateUtil.DATE_FORMAT.format(System.currentTimeMillis());
    				if(cursor.getCount()>0){
    					GoobleService.session.getDatabase().execute("update market_price set jsoninfo=?,stime=? where id=?", (Object[])new String[]{result.toString(),date,"sort_"+this.sortId});
    				}else{
    					GoobleService.session.getDatabase().execute("insert into market_price(id,jsoninfo,stime) values(?,?,?)", (Object[])new String[]{"sort_"+this.sortId,result.toString(),date});
    				}
    				cursor.close();
    			}
    			// The reply is parsed whether or not it was stored; a malformed reply is printed
    			// and otherwise ignored.
    			parsePrices(result);
    		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
}
