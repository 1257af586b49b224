package com.al.social.entity;

import java.util.Map;

/**
 * An IM request: type is the request code ("100", "200" ...), url the server's handler and
 * params its arguments. The reply comes back as a frame with the same type.
 */
public class NormalMessage {
	private String type;
	private String url;
	private Map params;

	public NormalMessage(String type, String url, Map params) {
		this.type = type;
		this.url = url;
		this.params = params;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public Map getParams() {
		return params;
	}
}
