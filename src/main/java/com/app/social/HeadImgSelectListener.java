/*
 * When an avatar is tapped, stores its asset path on the activity, queues a request to
 * changeHeadImg on the thread pool, and updates the cached user info. The request is tagged
 * head_img and receives the activity and its handler.
 */
package com.app.social;

import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class HeadImgSelectListener implements AdapterView.OnItemClickListener {
    final UserHeadImgActivity activity;
    private final HeadImgAdapter adapter;

    HeadImgSelectListener(UserHeadImgActivity _activity, HeadImgAdapter _adapter) {
        activity = _activity;
        adapter = _adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> params = new HashMap<>();
        params.put("headImg", adapter.getItem(position).toString());
        activity.headImg = adapter.getItem(position).toString();
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_im/changeHeadImg.htmls",
                2, params,
                "head_img", 1,
                activity, activity.handler, activity));
        // This runs right after the request is queued rather than when it answers, so the session
        // holds the new path whether or not the request succeeds.
        GoobleService.session.getUserInfo().setHeadImg(adapter.getItem(position).toString());
    }
}
