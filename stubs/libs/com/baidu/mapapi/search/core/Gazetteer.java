/*
 * Part of the Baidu search SDK stand-in (not an SDK class): the places it knows, read from the
 * "places" of the classpath resource /seed.json (each a name, an address "四川省成都市<区>…",
 * lat and lng). A keyword matches a place when one of its two-character pieces (or the keyword
 * itself, if shorter) is in the place's name or address; province and city names are left out
 * of both. Best matches first.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gazetteer {

	private static List<PoiInfo> places;

	private static synchronized List<PoiInfo> places() {
		if (places == null) {
			try {
				InputStream in = Gazetteer.class.getResourceAsStream("/seed.json");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
				List<PoiInfo> list = new ArrayList<PoiInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					PoiInfo poi = new PoiInfo();
					poi.name = o.getString("name");
					poi.address = o.getString("address");
					poi.city = "成都市";
					poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
					list.add(poi);
				}
				places = list;
			} catch (Exception e) {
				throw new RuntimeException("seed.json places", e);
			}
		}
		return places;
	}

	private static String strip(String text, String city) {
		return text.replace("四川省", "").replace(city + "市", "").replace(city, "");
	}

	/** Places in the city matching the keyword, best first; empty when none. */
	public static List<PoiInfo> search(String city, String keyword) {
		city = city == null ? "" : city.replace("市", "");
		String key = strip(keyword == null ? "" : keyword, city).trim();
		List<String> pieces = new ArrayList<String>();
		for (int i = 0; i + 2 <= key.length(); i++) {
			pieces.add(key.substring(i, i + 2));
		}
		if (key.length() == 1) {
			pieces.add(key);
		}
		final Map<PoiInfo, Integer> scores = new HashMap<PoiInfo, Integer>();
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : places()) {
			if (city.isEmpty() || !poi.address.contains(city)) {
				continue;
			}
			String text = poi.name + strip(poi.address, city);
			int score = 0;
			for (String piece : pieces) {
				if (text.contains(piece)) {
					score++;
				}
			}
			if (score > 0) {
				scores.put(poi, score);
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			public int compare(PoiInfo a, PoiInfo b) {
				return scores.get(b) - scores.get(a);
			}
		});
		return found;
	}

	/** The place nearest to a point. */
	public static PoiInfo nearest(LatLng point) {
		PoiInfo best = null;
		double bestDistance = Double.MAX_VALUE;
		for (PoiInfo poi : places()) {
			double dLat = poi.location.latitude - point.latitude;
			double dLng = (poi.location.longitude - point.longitude) * Math.cos(Math.toRadians(point.latitude));
			double distance = dLat * dLat + dLng * dLng;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = poi;
			}
		}
		return best;
	}
}
