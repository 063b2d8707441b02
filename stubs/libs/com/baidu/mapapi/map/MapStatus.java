/*
 * Stand-in for the Baidu map SDK's map state: centre (target) and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static class Builder {
		private Float zoom;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/** Only the zoom is set; applying it keeps the centre. */
		public MapStatus build() {
			return new MapStatus(null, zoom == null ? Float.NaN : zoom);
		}
	}
}
