/*
 * Runs as a background job for ImPantReceiver. It polls the server for one news item and for price
 * updates, and turns each result into a system message routed through IMEngine's listener. The
 * news poll runs Monday to Saturday from 09:00 to 17:59, and the price poll Monday to Friday from
 * 09:00 to 15:59. Before calling the server, the price poll reads local tables to find sorts with
 * no price received since midnight, and it only makes the request when at least one is found. Any
 * JSONException ends the rest of the run.
 */
package com.al.common.util.receiver;

import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.im.newim.IMEngine;
import com.al.social.entity.SystemMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PushCheckTask implements Runnable {
    final ImPantReceiver receiver;

    PushCheckTask(ImPantReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        /******
         * 检测是否有新的资讯
         ***/
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK is 1 for Sunday and 7 for Saturday, which the time windows below
        // rely on.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // After week and hour are read, the calendar is truncated to local midnight today; its
        // millis become the rtime cutoff in the price queries.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // One map serves both requests; it is cleared before the price step so tradeId is not sent
        // with it.
        Map data = new HashMap();
        JSONObject jsonTrade = null;
        try {
            /**
             * 请求新资讯检测接口
             * *****/
            if (week != 1 && 8 < hour && hour < 18) {
                // The window is week != 1 and 8 < hour < 18, which keeps hours 9 through 17: 17:45
                // passes, 18:00 fails.
                data.put("tradeId", GoobleService.session.getTradeId());
                System.out.println("获取未接受的资讯信息" + hour);
                jsonTrade = new HttpRequestTask(AppConfig.baseUrl + "android_index/globalpushTrade.htmls", 2, data, "trade_push",0).request();
                // An id of -1 means nothing to push. Any other id becomes a type 1, child type 3
                // message whose receive account carries productsort and whose receive id carries
                // the news id.
                if(jsonTrade.getInt("id")!=-1){
                    SystemMessage sysMsg = new SystemMessage();
                    sysMsg.setType(1);
                    sysMsg.setChildType(3);
                    sysMsg.setSendAccount("sys");
                    sysMsg.setSendId(1);                                        //发送方为系统用户
                    sysMsg.setSendName(jsonTrade.getString("title"));           //获取标题
                    sysMsg.setIsSave(0);
                    sysMsg.setReceiveAccount(jsonTrade.getString("productsort"));//没有账号，暂时存储品种
                    sysMsg.setReceiveId(jsonTrade.getInt("id"));                  //资讯id
                    sysMsg.setInfo(jsonTrade.getString("digest"));
                    // The message is turned into a fastjson object by way of JSON text and passed
                    // to route with a null first argument, the same path the price messages take
                    // below.
                    com.alibaba.fastjson.JSONObject msg = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSON(sysMsg).toString());
                    IMEngine.ENGINE.getListen().route(null, msg);
                }
            }

            // This window is narrower: Monday to Friday only, hours 9 through 15.
            if (week != 1 && week != 7 && 8 < hour && hour < 16) {
                /******
                 * 检测是否有新报价信息
                 ***/
                data.clear();
                System.out.println("获取未接受的价格信息" + hour);
                String filter = "";
                String sql = "";
                String[] values = new String[0];
                Cursor cur = GoobleService.session.getDatabase().rawQuery("select sortid from user_market_set where userid=?", new String[]{"0"});
                // A non-zero count means at least one row, so substring(1) only drops the leading
                // comma: rows 3 and 7 give ",3,7" and then "3,7".
                if (cur.getCount() != 0) {
                    StringBuilder sb = new StringBuilder();
                    while (cur.moveToNext()) {
                        sb.append(",").append(cur.getString(0));
                    }
                    filter = sb.toString().substring(1);
                    // With sorts configured, this selects those whose last received rtime is
                    // before today's midnight; with none, the query is limited to sortid 0.
                    sql = "select sortid,rtime from user_rec_price where userid=? and rtime<?  and sortid in(" + filter + ")";
                    values = new String[]{"0", calendar.getTimeInMillis() + ""};
                } else {
                    sql = "select sortid from user_rec_price where userid=? and rtime<?  and sortid =0";
                    values = new String[]{"0", calendar.getTimeInMillis() + ""};
                }
                cur.close();
                cur = GoobleService.session.getDatabase().rawQuery(sql, values);
                // Stale sorts are joined with a leading comma, for example ",3,7", and sent as
                // marketSorts. When none are found the key stays absent and no request is made.
                if (cur.getCount() > 0) {
                    StringBuilder sb = new StringBuilder();
                    while (cur.moveToNext()) {
                        sb.append(",").append(cur.getString(0));
                    }
                    data.put("marketSorts", sb.toString());
                }
                cur.close();
                /***
                 * 如果有未推送的行情则请求接口
                 ****/
                if (data.get("marketSorts") != null) {
                    // The request also carries the current time formatted by DateUtil.DATE_FORMAT.
                    data.put("time", DateUtil.DATE_FORMAT.format(new Date()));
                    JSONArray arr = new HttpRequestTask(AppConfig.baseUrl + "android_index/globalpushPrice.htmls", 2, data, "price_push",0).request().getJSONArray("result");
                    System.out.println(arr.toString());
                    for (int i = 0; i < arr.length(); i++) {
                        // Each array entry is read as a string and parsed again into a JSONObject.
                        // Its fields keyed "1", "2" and "3" feed the message text, and "3" is
                        // parsed as an integer change.
                        JSONObject json = (JSONObject) new JSONTokener(arr.getString(i)).nextValue();
                        SystemMessage sysMsg = new SystemMessage();
                        sysMsg.setType(1);
                        sysMsg.setChildType(4);
                        sysMsg.setSendAccount("sys");
                        sysMsg.setSendId(888888);
                        sysMsg.setSendName("行情报价");
                        sysMsg.setIsSave(0);
                        sysMsg.setReceiveAccount(json.getString("marketId"));
                        sysMsg.setReceiveId(Integer.valueOf(json.getString("marketSortId")));
                        // The sign of field "3" picks the wording: 12 gives 涨12, -5 gives 跌5 with
                        // the sign dropped, and 0 gives 涨跌0.
                        int d = Integer.valueOf(json.getString("3"));
                        String z = "涨跌";
                        if (d > 0) {
                            z = "涨" + d;
                        } else if (d < 0) {
                            z = "跌" + (-d);
                        } else {
                            z = "涨跌" + 0;
                        }
                        String info = "";
                        // For marketId 4 only, the text adds (不含票) when field "1" contains an
                        // asterisk and (含票) otherwise.
                        if (json.getInt("marketId") == 4) {
                            info = json.getString("market") + json.getString("1") + "，价格" + (json.getString("1").contains("*") ? "(不含票)" : "(含票)") + json.getString("2") + z;
                        } else {
                            info = json.getString("market") + json.getString("1") + "，价格" + json.getString("2") + z;
                        }
                        sysMsg.setInfo(info);
                        com.alibaba.fastjson.JSONObject msg = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSON(sysMsg).toString());
                        IMEngine.ENGINE.getListen().route(null, msg);
                        // The 5 s sleep spaces out the routed messages, so n results keep this
                        // thread busy for at least 5n seconds. An interrupt only prints its trace,
                        // and the loop goes on.
                        try {
                            //5s推送间隔
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key or a malformed response lands here. Thrown during the news step, it
            // also skips the price step.
            e.printStackTrace();
        }

    }
}
