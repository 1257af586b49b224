/*
 * Shows a price series as a line chart. onCreate takes parallel label and value arrays from the
 * launching intent, attaches gesture and selection listeners to the chart, and builds the styled
 * chart data in setupChart. setupChart then hands that data to a ChartLoader running on a new
 * thread. A RotationListener watches device orientation and is enabled or disabled as the activity
 * resumes and pauses. The two arrays are also written to the saved-state bundle.
 */
package com.al.tradenews;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 价格走势
 */
public class PriceChartActivity extends BaseActivity {
	/**
	 * X-axis labels; index i labels the value at yValues[i], so both arrays must have the same
	 * length.
	 */
	String[] xValues;
	private float[] yValues;
	LineChart chart;
	TextView priceTip;
	Handler handler =new Handler();
	private TextView marketText;
	/**
	 * Set to false in onDestroy.
	 */
	boolean running=true;
	private OrientationEventListener orientationListener;

	/**
	 * Turns on touch, drag, scaling and pinch zoom, and leaves the description and no-data texts
	 * empty.
	 */
	private void setupChart(LineChart chart, String[] xValues, float[] yValues) {
		chart.setDescription("");
		chart.setNoDataTextDescription("");
		chart.setNoDataText("");
		chart.setDrawGridBackground(false);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);
		chart.setHighlightLineWidth(1);
		
		// Each value becomes an Entry whose x index is its array position, so xValues[i] sits
		// under yValues[i]; empty arrays give an empty data set.
		List<Entry> yvals = new ArrayList<Entry>();
		for (int i = 0; i < yValues.length; i++) {
			yvals.add(new Entry(yValues[i],i));
		}
		int color=getResources().getColor(R.color.trade_text_orange);
		
		LineDataSet set = new LineDataSet(yvals,"价格(单位：元/吨)");
		set.setDrawCubic(false);
		set.setDrawCircles(false);
		set.setLineWidth(0.8f);
		set.setDrawValues(false);
		set.setHighLightColor(Color.BLACK);
		set.setColor(color);
		
		
		
		// Only the left Y axis shows values, without grid lines; the right axis is hidden below.
		YAxis yAxisLeft = chart.getAxisLeft();
		yAxisLeft.setDrawGridLines(false);
		yAxisLeft.setTextColor(getResources().getColor(R.color.trade_grid_line));

		YAxis yAxisRight = chart.getAxisRight();
		// 隐藏右侧 Y轴
		yAxisRight.setEnabled(false);
		
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);// 设置X轴的位置
		xAxis.setTextColor(getResources().getColor(R.color.trade_grid_line));

		// The data is not set on the chart here; it goes, with the chart, to a ChartLoader run on
		// a fresh background thread.
		List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set); // add the dataset

		// create a data object with the datasets
		LineData data = new LineData(xValues, dataSets);

		// set data
		new Thread(new ChartLoader(this,  chart,  data)).start();

	}

	/**
	 * Creates the orientation listener, passing this activity twice, and enables it at once;
	 * onPause and onResume later toggle this same instance.
	 */
	private final void startOrientationListener() {
        // initialize orientation listener
		orientationListener =new RotationListener(this,this);
        orientationListener.enable();
	}

	@Override
	public void onCreate(Bundle arg) {
		super.onCreate(arg);
		setContentView(R.layout.trade_price_chart);
		// The bundle keys match those written in onSaveInstanceState.
		if(arg!=null){
			xValues=arg.getStringArray("xvals");
			yValues=arg.getFloatArray("yvals");
		}
		xValues=this.getIntent().getStringArrayExtra("xvals");
		yValues=this.getIntent().getFloatArrayExtra("yvals");
		marketText = ((TextView)findViewById(R.id.trade_market));
		marketText.setText(this.getIntent().getStringExtra("market"));
		priceTip=(TextView)findViewById(R.id.trade_price_tip);
		chart=(LineChart)findViewById(R.id.tade_price_sheet);
		// Listeners are attached before setupChart, so they are in place before the chart data is
		// handed off.
		chart.setOnChartGestureListener(new PriceChartTouchListener(this));
		chart.setOnChartValueSelectedListener(new ChartSelectListener(this));
		setupChart(chart, xValues, yValues);
		startOrientationListener();
	}
	
	@Override
    public void onDestroy(){
        super.onDestroy();
        running=false;
        // Disabling stops orientation sensor callbacks once the activity is destroyed.
        if(orientationListener != null){
        	orientationListener.disable();
        }
    }
	
	@Override 
	public void onPause(){
		super.onPause();
		if(orientationListener != null){
        	orientationListener.disable();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if(orientationListener != null){
			orientationListener.enable();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);
		bundle.putSerializable("xvals",xValues);
		bundle.putSerializable("yvals",yValues);
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}
	

}
