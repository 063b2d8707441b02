/*
 * Stand-in for the Baidu search SDK's POI search result: the places found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	List<PoiInfo> pois;

	/** The places found; null when none. */
	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	/** Other cities holding the keyword: the gazetteer knows one city only, so none. */
	public List<CityInfo> getSuggestCityList() {
		return null;
	}
}
