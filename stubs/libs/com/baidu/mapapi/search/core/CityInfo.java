/*
 * Stand-in for the Baidu search SDK's city suggestion: the name of a city holding results.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

	public String city;
}
