/*
 * Shows one product special: a title, horizontal product and company strips, a pager of sell items
 * and two buy-info lines. show must run after the layout's children exist. It stores the special
 * id and cache flag, looks up the child views and starts a SpecialLoadTask, which fills the list
 * fields and binds them to those views. The lists and touch coordinates are package-visible so the
 * task and its listeners can use them.
 */
package com.al.index.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类功能：产品专场视图
 */
public class ProductSpecialView extends LinearLayout {

    private TextView titleView;
    HorizontalListView productList;
    HorizontalListView companyList;
    ViewPager sellPager;
    TextView buyInfoView1;
    TextView buyInfoView2;

    /**
     * Sent as productSort and used as the row id in the special table.
     */
    int specialId=0;
    List<Map> productItems=new ArrayList<Map>();
    List<Map> companyItems=new ArrayList<Map>();
    List<Map> sellItems=new ArrayList<Map>();
    List<Map> buyInfos=new ArrayList<Map>();
    /**
     * Cast to ScrollView by the strips' touch listeners, so it must be set before the strips are
     * touched.
     */
    View parentScroll;

    float touchDownX=0f;
    float touchDownY=0f;

    /**
     * True makes the task fetch over HTTP and store the result; false reads the stored row first.
     */
    boolean fromCache;

    public ProductSpecialView(Context context) {
        super(context);
    }

    public ProductSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSpecialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews(){
        titleView= ((TextView)findViewById(R.id.index_zc_name));
        productList=(HorizontalListView)findViewById(R.id.index_hz_pro);
        companyList=(HorizontalListView)findViewById(R.id.index_hz_com);
        sellPager=(ViewPager)findViewById(R.id.index_tm);
        buyInfoView1=(TextView)findViewById(R.id.index_tj_buy_1);
        buyInfoView2=(TextView)findViewById(R.id.index_tj_buy_2);

        SpecialLoadTask slt=new SpecialLoadTask(this);
        slt.execute(AppConfig.baseUrl + "android_index/productspecialBySort.htmls");
    }

    public void show(int specialId,String specialName,boolean fromCache){
        this.specialId=specialId;
        this.fromCache=fromCache;
        initViews();
        titleView.setText(specialName+"专场");
    }

    public void setParentSroll(View scroll){
        this.parentScroll=scroll;
    }


}
