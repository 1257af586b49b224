/*
 * Launches routing from the session location to the selected company in an installed map app. On
 * each click it checks which supported app is installed, builds a route URI for that app and for
 * the travel mode fixed at construction, and starts it. If no app is found, it shows a toast
 * instead. The destination is the activity's center and the name in nameText, both set by a marker
 * tap.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.GoobleService;

import java.io.File;
import java.net.URISyntaxException;

class MapNavigationClickListener implements View.OnClickListener {
    final CompanyMapModeActivity activity;
    /**
     * The route URI built by the latest click.
     */
    private String uri;
    /**
     * 1 for the Baidu Map app, 2 for the com.autonavi.minimap app, 0 until one of them is found.
     */
    private int mapType;
    /**
     * 0 is transit, 1 is driving and 2 is walking.
     */
    private int mode;
    
    public MapNavigationClickListener(CompanyMapModeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
    
    // 要判断所调起的应用是否安装
    private boolean isAppInstalled(String uri) {
        // The argument is a package name, passed straight to getPackageInfo.
        boolean installed = false;
        // Asks the package manager for the package. Returns false when it is absent or cannot be
        // seen.
        try {
            activity.getPackageManager().getPackageInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        
        return installed;
    }
    
    @Override
    public void onClick(View v) {
        // The Baidu Map app is preferred when both apps are installed.
        if (isAppInstalled("com.baidu.BaiduMap"))
            mapType = 1;
        else if (isAppInstalled("com.autonavi.minimap"))
            mapType = 2;

        switch (mode) {
        case 0:// 公交
            if(mapType == 1) {
                // The Baidu form is an intent: URI naming the bdapp scheme and the app package.
                // The travel mode goes in its mode parameter as transit, driving or walking, and
                // the destination name is URI-encoded.
                uri = "intent://map/direction?origin=latlng:" + GoobleService.session.getLatitude() + "," + GoobleService.session.getLongitude() + "|name:我的位置" + 
                "&destination=latlng:" + activity.center.latitude + "," + activity.center.longitude + "|name=" + Uri.encode(activity.nameText.getText().toString()) + 
                "&mode=transit&src=sampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            } else if(mapType == 2) {
                // The second app takes a route URI with separate start and end coordinates. In
                // this switch, t is 1 for transit, 2 for driving and 4 for walking.
                uri = "androidamap://route?sourceApplication=sampleapp&slat=" + GoobleService.session.getLatitude() + "&slon=" + GoobleService.session.getLongitude() + "&sname=我的位置" + 
                "&dlat=" + activity.center.latitude + "&dlon=" + activity.center.longitude + "&dname=" + Uri.encode(activity.nameText.getText().toString()) + "&dev=0&m=0&t=1";
            }
            
            break;
        case 1:// 自驾
            if(mapType == 1) {
                uri = "intent://map/direction?origin=latlng:" + GoobleService.session.getLatitude() + "," + GoobleService.session.getLongitude() + "|name:我的位置" + 
                "&destination=latlng:" + activity.center.latitude + "," + activity.center.longitude + "|name=" + Uri.encode(activity.nameText.getText().toString()) + 
                "&mode=driving&src=sampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            } else if(mapType == 2) {
                uri = "androidamap://route?sourceApplication=sampleapp&slat=" + GoobleService.session.getLatitude() + "&slon=" + GoobleService.session.getLongitude() + "&sname=我的位置" + 
                "&dlat=" + activity.center.latitude + "&dlon=" + activity.center.longitude + "&dname=" + Uri.encode(activity.nameText.getText().toString()) + "&dev=0&m=0&t=2";
            }
            
            break;
        case 2:// 步行
            if(mapType == 1) {
                uri = "intent://map/direction?origin=latlng:" + GoobleService.session.getLatitude() + "," + GoobleService.session.getLongitude() + "|name:我的位置" + 
                "&destination=latlng:" + activity.center.latitude + "," + activity.center.longitude + "|name=" + Uri.encode(activity.nameText.getText().toString()) + 
                "&mode=walking&src=sampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            } else if(mapType == 2) {
                uri = "androidamap://route?sourceApplication=sampleapp&slat=" + GoobleService.session.getLatitude() + "&slon=" + GoobleService.session.getLongitude() + "&sname=我的位置" + 
                "&dlat=" + activity.center.latitude + "&dlon=" + activity.center.longitude + "&dname=" + Uri.encode(activity.nameText.getText().toString()) + "&dev=0&m=0&t=4";
            }
            
            break;
        }
        
        try {
            if (mapType > 0) {
                // Intent.getIntent parses the URI string into an Intent and throws
                // URISyntaxException when it is malformed, which is only logged here.
                Intent intent = Intent.getIntent(uri);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "未找到合适的地图应用！", Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
