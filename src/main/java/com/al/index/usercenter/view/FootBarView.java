/*
 * Horizontal bar that fills itself with equal-width buttons and can open a list popup over an
 * anchor view. showDropDown builds a PopupWindow on its first call and keeps it in a field, so
 * later calls show that same popup again. Sizes are scaled by the density from
 * GoobleService.session.
 */
package com.al.index.usercenter.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;

/**
 * 功能：上下按钮内容简单的视图
 */
public class FootBarView extends LinearLayout{

    /**
     * Null until the first showDropDown call, then reused.
     */
    private PopupWindow popupWindow=null;

    public FootBarView(Context context) {
        super(context);
    }

    public FootBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showDropDown(View anchor,String[] dataList,AdapterView.OnItemClickListener itemClickListener){
        // Upward offset: the list height (40dp per row, or 200dp for more than five rows) plus the
        // anchor height, so the list sits above the anchor. Three rows at density 2 with a 50px
        // anchor give 40*2*3+50 = 290.
        int y=0;
        if(dataList.length>5){
            y=(int) (200 * GoobleService.session.getDensity())+anchor.getHeight();
        }else{
            y=(int) (40.0F * GoobleService.session.getDensity() * dataList.length)+anchor.getHeight();
        }
        // An existing popup keeps the rows and listener it was built with; only this call's offset
        // applies.
        if(popupWindow!=null){
            popupWindow.showAsDropDown(anchor,0,-y);
        }else{
            LinearLayout diaLayout=(LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.index_f_spinner, null);
            ListView dialist=(ListView)diaLayout.findViewById(R.id.spinnerlist);
            dialist.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.index_f_adapter, dataList));
            popupWindow=new PopupWindow(anchor);
            popupWindow.setWidth(anchor.getWidth());
            if(dataList.length>5){
                popupWindow.setHeight((int) (200 * GoobleService.session.getDensity()));
            }else{
                popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(diaLayout);
            popupWindow.showAsDropDown(anchor, 0, -y);
            dialist.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Each label inflates layout textBgs[i] with zero width and weight 1, so all buttons share the
     * bar equally; textBgs and clickListenrs must be at least as long as buttons.
     */
    public void addButtons(String[] buttons,int[] buttonBgs,int[] textBgs,Object[] clickListenrs){
        LayoutInflater inflater=LayoutInflater.from(getContext());
        for (int i=0;i<buttons.length;i++){
            View btn=inflater.inflate(textBgs[i],null);
            LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);
            // An "icon_show" entry gets a 25dp, vertically centered slot and no text; other
            // entries must inflate to a TextView.
            if("icon_show".equals(buttons[i])){
                llp=new LinearLayout.LayoutParams(0,(int)(25*GoobleService.session.getDensity()),1);
                llp.gravity= Gravity.CENTER_VERTICAL;
            }else{
                ((TextView)btn).setText(buttons[i]);
            }
            // Every button but the last gets the divider background.
            if(i!=buttons.length-1){
                btn.setBackgroundResource(R.drawable.mybg_right_soild);
            }
            btn.setOnClickListener((View.OnClickListener) clickListenrs[i]);
            this.addView(btn, llp);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
