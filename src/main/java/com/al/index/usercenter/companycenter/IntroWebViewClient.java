/*
 * Stops the intro WebView from following links. Returning true marks every URL as handled, so
 * nothing loads.
 */
package com.al.index.usercenter.companycenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroWebViewClient extends WebViewClient {
	
	final CompanyIntroFragment fragment;
	
	IntroWebViewClient(CompanyIntroFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
