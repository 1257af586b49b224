/* Stand-in for the Baidu map SDK search (com.baidu.mapapi.search, not served by any registry): a search answer and its error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
	}
}
