package com.app.common.util;

import static org.junit.Assert.assertEquals;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.app.AppTestBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * HttpRequestTask posts its form unencoded through CheckWord: a text with the characters a form
 * decoder reads as escapes ('%', '+') comes back from the server as it was typed.
 */
public class CheckWordRoundTripTest extends AppTestBase {

	@Test
	public void textWithPercentAndPlusComesBackUnchanged() throws Exception {
		String info = "求购6063铝棒 公差+0.5 含税100% 编号CW17";
		Map params = new HashMap();
		params.put("info", info);
		params.put("phone", "13800138000");
		JSONObject saved = new HttpRequestTask(AppConfig.baseUrl + "android_entrustbuy/addNewEntrust.htmls", 2, params, "entrust", 0).request();
		assertEquals(1, saved.getInt("isok"));

		Map search = new HashMap();
		search.put("productName", "编号CW17");
		JSONObject list = new HttpRequestTask(AppConfig.baseUrl + "android_index/agentbuyList.htmls", 2, search, "list", 0).request();
		Map idParam = new HashMap();
		idParam.put("id", list.getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("id"));
		JSONObject detail = new HttpRequestTask(AppConfig.baseUrl + "android_index/agentdetail.htmls", 2, idParam, "detail", 0).request();
		assertEquals(info, detail.getJSONObject("result").getString("info"));
	}
}
