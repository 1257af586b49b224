/*
 * Fetches a company's details in the background and shows them on CompanyIntroFragment.
 * fetchDetails requests the details for CompanyCenterActivity.rootId and builds a labelled text
 * with one line per field. showDetails runs on the UI thread through onPostExecute, sets that text
 * on introText and loads the companydesc HTML into describeView. doInBackground returns null, so
 * the two methods share their data through the detailText and detailJson fields.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.app.common.util.TextUtil;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CompanyDetailLoadTask extends AsyncTask{
			/**
			 * Stays null when the request itself throws, because it is created only after the
			 * reply arrives.
			 */
			private StringBuilder detailText = null;
			private JSONObject  detailJson = null;
			final CompanyIntroFragment fragment ;
			
			CompanyDetailLoadTask(CompanyIntroFragment fragment){
				super();
				this.fragment = fragment;
			}

			/**
			 * 通过公司主账号id获取数据
			 */
			protected String fetchDetails(String... params) {
				try {
					Map requestParams = new HashMap();
					requestParams.put("rootId", CompanyCenterActivity.rootId);
					// 获取公司基本信息
					HttpRequestTask taskGetTotalCount = new HttpRequestTask(
							AppConfig.baseUrl+"android_companycenter/companydetailsInfo.htmls",
							2, requestParams, "", 0);
					
					 // A null reply makes the first getString throw. The catch then logs it and
					 // leaves detailText holding only the first label, "公司名称：".
					 detailJson = taskGetTotalCount.request();
					
					detailText = new StringBuilder();
					detailText.append("公司名称：");
					detailText.append(detailJson.getString("companyname"));
					detailText.append("\n");
					detailText.append("经营模式：");
					detailText.append(detailJson.getString("managemode"));
					detailText.append("\n");
					detailText.append("经营产品：");
					detailText.append(TextUtil.format(detailJson.getString("sellproduct")));
					detailText.append("\n");
					detailText.append("产品品牌：");
					detailText.append(detailJson.getString("brands"));
					detailText.append("\n");
					detailText.append("经营地址：");
					detailText.append(detailJson.getString("manageaddress"));
					detailText.append("\n");
					detailText.append("企业类型：");
					detailText.append(detailJson.getString("companytype"));
					detailText.append("\n");
					detailText.append("公司网址：");
					detailText.append(detailJson.getString("webaddress"));
					detailText.append("\n");
				}catch(Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}
			
			/**
			 * 显示公司信息
			 */
			protected void showDetails(String result) {
				try {
					// Any failure here is caught and logged, and the views keep their previous
					// content. This covers a null detailText, a missing companydesc, or introText
					// nulled by onDestroy before the task finished.
					fragment.introText.setText(detailText.toString());
					fragment.describeView.loadDataWithBaseURL("",detailJson.getString("companydesc"), "text/html", "UTF-8", "");
					// Releases the reply once it is shown. This step is skipped when an earlier
					// line throws.
					this.detailJson=null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				return fetchDetails((String[])params);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				showDetails((String)result);
			}
			
	}
