/*
 * Binds each map's "name" value to the daigou_grid_name text of a daigou_grid_item cell; any other
 * keys in the map are ignored.
 */
package com.dranoza.Adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.neusoft.huduoduoapp.R;

import java.util.List;
import java.util.Map;

/**
 * 热门生鲜格子：每格显示 map 的 "name"
 */
public class DaigouGridviewAdapter extends SimpleAdapter {

	public DaigouGridviewAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, R.layout.daigou_grid_item, new String[] { "name" },
				new int[] { R.id.daigou_grid_name });
	}
}
