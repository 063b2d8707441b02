/*
 * Stand-in for the Baidu search SDK's keyword suggestion search; the app only creates and
 * destroys it.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void destroy() {
	}
}
