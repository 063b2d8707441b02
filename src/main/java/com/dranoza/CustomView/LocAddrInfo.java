/*
 * A value holder filled once through the constructor and with no setters; the getters return the
 * stored address, name and Baidu LatLng.
 */
package com.dranoza.CustomView;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图搜索到的一个地点：地址、城市、经纬度和名字
 */
public class LocAddrInfo {

	private String address;
	private String city;
	private LatLng location;
	private String name;

	public LocAddrInfo(String address, String city, LatLng location, String name) {
		this.address = address;
		this.city = city;
		this.location = location;
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}
}
