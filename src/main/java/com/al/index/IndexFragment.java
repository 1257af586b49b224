/*
 * Home screen fragment. It builds a search bar with a 现货/厂商 type picker, an auto-scrolling ad
 * pager seeded from the local ad_info table, and two icon menus, then starts background loaders
 * that fill in the page. The listener and task classes in this package take the fragment and use
 * its package-private fields (rootView, adPager, dotLayout, dotViews, selectView, spinnerPopup,
 * spinnerItems) directly. The view tree is built once and kept in rootView; later onCreateView
 * calls detach it from its old parent and reuse it, only rerunning MarketPriceTask. Ad auto-scroll
 * is started in onStart and stopped in onStop.
 */
package com.al.index;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.app.GoobleService;
import com.app.R;
import com.al.buy.entrustbuy.EntrustBuyActivity;
import com.al.index.myfootprint.MySeeActivity;
import com.al.index.myfootprint.ShareAppActivity;
import com.al.index.sortsearch.AgentBuyListActivity;
import com.al.index.sortsearch.AgentSellListActivity;
import com.al.index.sortsearch.CompanyListActivity;
import com.al.index.sortsearch.InquiryListActivity;
import com.al.index.sortsearch.ProductListActivity;
import com.al.index.widget.scrollpage.AutoScrollViewPager;
import com.al.index.widget.scrollpage.ImagePagerAdapter;
import com.al.inquiryrelease.activity.PublishInquiryActivity;
import com.app.social.AddFriendActivity;
import com.app.social.NearbyFriendsActivity;
import com.app.stockmanagement.AddStockActivity;
import com.al.tradenews.TradeAndPriceAction;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class IndexFragment extends Fragment {

    /**
     * Static, so one executor is shared by every instance; onDestroy shuts it down.
     */
    static ScheduledExecutorService scheduler = null;
    View rootView;
    AutoScrollViewPager adPager;
    LinearLayout dotLayout;
    /**
     * Holds one inflated dot per ad page, in pager order. AdLoadTask clears and refills it
     * together with dotLayout.
     */
    List dotViews;
    /**
     * Its text is the chosen search type, and SearchTouchListener reads it to pick the type extra.
     */
    TextView selectView = null;
    private RotateAnimation arrowUpAnim = null;
    private RotateAnimation arrowDownAnim = null;
    private EditText searchEdit = null;
    /**
     * Created by the first showSpinner call and then reused by SpinnerClickListener; onDestroy
     * drops the reference.
     */
    PopupWindow spinnerPopup = null;
    /**
     * Backs spinnerAdapter, and SpinnerItemClickListener reads the clicked entry from it by
     * position.
     */
    List spinnerItems = null;
    private ArrayAdapter spinnerAdapter;
    /**
     * Titles, icons and target activities are parallel arrays per menu: index i in each describes
     * the same grid cell, so they must keep the same length and order.
     */
    private String[] buyMenuTitles = new String[]{"买现货", "找厂商", "我要买", "帮我买"};
    private String[] sellMenuTitles = new String[]{"发库存", "委托销售", "紧急求购", "委托采购"};
    private String[] shareMenuTitles = new String[]{"行情·资讯", "最近浏览", "朋友分享", "附近同行"};
    private int[] buyMenuIcons = new int[]{R.drawable.menu_1, R.drawable.menu_2, R.drawable.menu_3, R.drawable.menu_4};
    private int[] sellMenuIcons = new int[]{R.drawable.menu_5, R.drawable.menu_6, R.drawable.menu_7, R.drawable.menu_8};
    private int[] shareMenuIcons = new int[]{R.drawable.menu_13, R.drawable.menu_12, R.drawable.menu_14, R.drawable.menu_15};
    Class[] buyMenuTargets = new Class[]{ProductListActivity.class, CompanyListActivity.class, PublishInquiryActivity.class, EntrustBuyActivity.class};
    Class[] sellMenuTargets = new Class[]{AddStockActivity.class, AgentSellListActivity.class, InquiryListActivity.class, AgentBuyListActivity.class};
    Class[] shareMenuTargets = new Class[]{TradeAndPriceAction.class, MySeeActivity.class, ShareAppActivity.class, NearbyFriendsActivity.class};
    private GridView buyGrid = null;
    private GridView sellGrid = null;
    private GridView shareGrid = null;

    /**
     * Builds SimpleAdapter rows under the keys "img" and "title", the same keys onCreateView maps
     * to menu_img and menu_title. menuType 0 is buy, 1 is sell and 2 is share; any other value
     * gives an empty list.
     */
    private List buildMenuItems(int menuType) {
        List menuItems = new ArrayList();
        switch (menuType) {
            case 0:
                for (int i = 0; i < buyMenuTitles.length; i++) {
                    Map item = new HashMap();
                    item.put("img", buyMenuIcons[i]);
                    item.put("title", buyMenuTitles[i]);
                    menuItems.add(item);
                }
                break;
            case 1:
                for (int i = 0; i < sellMenuTitles.length; i++) {
                    Map item = new HashMap();
                    item.put("img", sellMenuIcons[i]);
                    item.put("title", sellMenuTitles[i]);
                    menuItems.add(item);
                }
                break;
            case 2:
                for (int i = 0; i < shareMenuTitles.length; i++) {
                    Map item = new HashMap();
                    item.put("img", shareMenuIcons[i]);
                    item.put("title", shareMenuTitles[i]);
                    menuItems.add(item);
                }
                break;
            default:
                break;
        }
        return menuItems;
    }

    public void showSpinner(View v) {
        // Relies on spinnerAdapter from onCreateView, so this only works after the view has been
        // built.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.index_f_spinner, null);
        ListView spinnerList = (ListView) contentView.findViewById(R.id.spinnerlist);
        spinnerList.setAdapter(spinnerAdapter);
        spinnerPopup = new PopupWindow(v);
        // The popup is a quarter wider than its anchor; a 120 px anchor gives a 150 px popup.
        spinnerPopup.setWidth(v.getWidth() * 5 / 4);
        spinnerPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setOutsideTouchable(true);
        spinnerPopup.setFocusable(true);
        spinnerPopup.setContentView(contentView);
        spinnerPopup.showAsDropDown(v, 0, 0);
        spinnerList.setOnItemClickListener(new SpinnerItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免重复创建View
        if (rootView == null) {
            // Everything inside this branch runs once per fragment instance, including the loader
            // tasks below.
            rootView = inflater.inflate(R.layout.index_f, container, false);
            spinnerItems = new ArrayList();
            spinnerItems.add("现货");
            spinnerItems.add("厂商");
            spinnerAdapter = new ArrayAdapter(getActivity().getBaseContext(), R.layout.index_f_adapter, spinnerItems);
            searchEdit = (EditText) rootView.findViewById(R.id.index_search_t);
            searchEdit.setOnTouchListener(new SearchTouchListener(this));
            selectView = (TextView) rootView.findViewById(R.id.index_select_b);
            // Both rotations pivot on the view's centre. The up arrow turns from 0 to -180 degrees
            // in 250 ms, the down arrow turns back in 200 ms, and fillAfter holds the final angle.
            arrowUpAnim = new RotateAnimation(0, -180.0F, Animation.RELATIVE_TO_SELF,
                    0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            arrowUpAnim.setInterpolator(new LinearInterpolator());
            arrowUpAnim.setDuration(250);
            arrowUpAnim.setFillAfter(true);
            arrowDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF,
                    0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            arrowDownAnim.setInterpolator(new LinearInterpolator());
            arrowDownAnim.setDuration(200);
            arrowDownAnim.setFillAfter(true);
            selectView.setOnClickListener(new SpinnerClickListener(this));
            dotViews = new ArrayList();
            dotLayout = (LinearLayout) rootView.findViewById(R.id.v_dot);
            adPager = (AutoScrollViewPager) rootView.findViewById(R.id.vp);
            // Cached ads are shown at once from ad_info, with column 1 read as the image path that
            // AdLoadTask stored. AdLoadTask replaces them later if the server list differs.
            Cursor ads = GoobleService.session.getDatabase().query("select * from ad_info", new String[0]);
            List adbitmaps = new ArrayList();
            float scale = GoobleService.session.getDensity();
            // Uses the same dot size and margins as AdLoadTask.showAds, so both builds look alike.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams((int) (5 * scale),
                    (int) (5 * scale));
            ((LinearLayout.LayoutParams) lp).setMargins((int) (2 * scale), 0, (int) (2 * scale), 0);
            while (ads.moveToNext()) {
                // decodeFile gives null for an unreadable or missing file, but a dot is still
                // added, keeping dots and bitmaps equal in count.
                adbitmaps.add(BitmapFactory.decodeFile(ads.getString(1)));
                View dotView = inflater.inflate(R.layout.index_f_dot, null);
                dotLayout.addView(dotView, lp);
                dotViews.add(dotView);
            }
            ads.close();
            adPager.setAdapter(new ImagePagerAdapter(getActivity(), adbitmaps).setInfiniteLoop(true));
            // Pages advance every 5000 ms and wrap around at the ends.
            adPager.setInterval(5000);
            adPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
            adPager.setOnPageChangeListener(new PageChangeListener(this));
            adPager.setBorderAnimation(false);
            // The pager starts at ten times the ad count: 3 ads start at item 30, and no ads start
            // at 0.
            adPager.setCurrentItem(adbitmaps.size() * 10);
            View settingButton = rootView.findViewById(R.id.index_search_b);
            settingButton.setOnClickListener(new SettingsClickListener(this));
            View zxingCode = rootView.findViewById(R.id.index_code);
            zxingCode.setOnClickListener(new ScanClickListener(this));
            buyGrid = (GridView) rootView.findViewById(R.id.index_menu_buy);
            List buyMenuItems = buildMenuItems(0);
            SimpleAdapter buyAdapter = new SimpleAdapter(getActivity(), buyMenuItems, R.layout.index_menu_adapter, new String[]{"img", "title"}, new int[]{R.id.menu_img, R.id.menu_title});
            buyGrid.setAdapter(buyAdapter);
            buyGrid.setOnItemClickListener(new CategoryClickListener(this, 0));
            sellGrid = (GridView) rootView.findViewById(R.id.index_menu_sell);
            List sellMenuItems = buildMenuItems(1);
            SimpleAdapter sellAdapter = new SimpleAdapter(getActivity(), sellMenuItems, R.layout.index_menu_adapter, new String[]{"img", "title"}, new int[]{R.id.menu_img, R.id.menu_title});
            sellGrid.setAdapter(sellAdapter);
            sellGrid.setOnItemClickListener(new CategoryClickListener(this, 1));
            SpecialLoader sl = new SpecialLoader(this);
            // SpecialLoader and TradeLoader get their URLs as execute arguments, while AdLoadTask
            // builds its own request.
            sl.execute(new String[]{AppConfig.baseUrl + "android_index/productgetAllSpecial.htmls"});
            AdLoadTask adLoadTask = new AdLoadTask(this);
            adLoadTask.execute(new String[0]);
            TradeLoader trade=new TradeLoader(this);
            trade.execute(new String[]{AppConfig.baseUrl + "android_index/globalnewTrade.htmls"});
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs on every onCreateView, including when rootView is reused, so prices reload each
        // time the view is shown again.
        MarketPriceTask marketPriceTask = new MarketPriceTask(this);
        marketPriceTask.execute(new String[0]);
        return rootView;
    }

    @Override
    public void onDestroy() {
        spinnerPopup = null;
        // The executor is static, so this shutdown affects every instance sharing it.
        scheduler.shutdown();
        super.onDestroy();
    }

    /** 扫一扫's result (ScanClickListener): a user card opens that user's page, as in 找商友. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every result delivered to this fragment goes to
        // openScanned.
        AddFriendActivity.openScanned(getActivity(), resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

    }

    @Override
    public void onStart() {
        // adPager is only set inside onCreateView, which the fragment lifecycle runs before
        // onStart.
        adPager.startAutoScroll();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopping here pairs with the start in onStart, so the pager does not page while the
        // fragment is stopped.
        adPager.stopAutoScroll();
        super.onStop();
    }
}
