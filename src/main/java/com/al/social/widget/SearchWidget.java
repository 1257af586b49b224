/*
 * Builds and shows a full-screen search popup for users or groups, and receives search replies as
 * an observer. Every call to show registers with the global message notifier. The views and popup
 * are built on the first call only and reused afterwards. The listeners wired in createView read
 * input, popup and searchType from this object. Replies arrive in update, which posts the JSON to
 * a parser on the list view so list changes run on the UI thread.
 */
package com.al.social.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.observer.Observable2;
import com.al.social.observer.Observer2;
import com.al.social.adapter.NetFriendAdapter;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchWidget implements Observer2 {
    /**
     * Package-visible fields are read by the listener classes built in createView; input and
     * listView stay null until the first show.
     */
    EditText input;
    Context context;
    private View contentView = null;
    PopupWindow popup = null;
    ListView listView = null;
    /**
     * The same list object is given to the adapter, so the adapter sees rows added to this list.
     */
    List results = new ArrayList();
    NetFriendAdapter adapter;
    int searchType;//0为用户搜索,1为群搜索

    public SearchWidget(Context context, int type) {
        this.context = context;
        this.searchType = type;

    }

    private void createView() {
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.social_search_widget, null);
        TextView closeIcon = (TextView) contentView
                .findViewById(R.id.social_close_icon);
        input = (EditText) contentView
                .findViewById(R.id.social_serach_val);
        // Any type other than 0 gets the group hint.
        if (this.searchType == 0) {
            input.setHint("用户名/手机号/公司名");
        } else {
            input.setHint("商圈号/商圈名");
        }
        View shade = contentView.findViewById(R.id.social_shade);
        shade.setOnClickListener(new SearchShadeClickListener(this));
        closeIcon.setOnClickListener(new SearchCloseClickListener(this, shade));
        TextView cancelLabel = (TextView) contentView
                .findViewById(R.id.social_search_cancel);
        cancelLabel.setOnClickListener(new SearchCancelClickListener(this, cancelLabel, shade));
        input.addTextChangedListener(new SearchTextWatcher2(this, closeIcon, cancelLabel, shade));
        listView = (ListView) contentView
                .findViewById(R.id.social_list);
        adapter = new NetFriendAdapter(this.context, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendItemClickListener(this));

        // PopupShowListener is started on a new thread only when the view is first built.
        new Thread(new PopupShowListener(this)).start();
    }


    /*
     * 处理搜索请求返回的结果，更新搜索面板数据
     */
    @Override
    public void update(Observable2 o, Object arg) {

        // arg is cast to JSONObject, so the notifier must pass that type.
        JSONObject json = (JSONObject) arg;
        // Posting queues the parsing on the list view's UI thread rather than running it on the
        // caller's thread.
        listView.post(new FriendListParser(this, json));

    }


    /**
     * 展示联系人搜索面板
     */
    public void show(View anchorView) {
        // Registration runs on every call, reshows included, and before the popup exists.
        GoobleService.messageNotifier.addObserver(SearchWidget.this);
        if (popup != null) {
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            createView();
            popup = new PopupWindow();
            popup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popup
                    .setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setContentView(contentView);
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The dismiss listener keeps the first anchor view and is attached only once, after
            // the first showAtLocation.
            popup.setOnDismissListener(new PopupDismissListener2(this, anchorView));
        }


    }


}
