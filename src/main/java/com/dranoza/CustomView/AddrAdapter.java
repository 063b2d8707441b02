/*
 * Adapter over a list of LocAddrInfo, held by reference, that reuses the platform two-line row
 * with the name above and the address below. The owner must call notifyDataSetChanged after
 * changing the list; the activity serves only as the context for inflating rows.
 */
package com.dranoza.CustomView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.MapActivity;

import java.util.List;

/**
 * 地图搜索结果列表的适配器，每行显示地点的名字和地址
 */
public class AddrAdapter extends BaseAdapter {

	private MapActivity activity;
	private List<LocAddrInfo> addrInfos;

	public AddrAdapter(MapActivity activity, List<LocAddrInfo> addrInfos) {
		this.activity = activity;
		this.addrInfos = addrInfos;
	}

	public int getCount() {
		return addrInfos.size();
	}

	public Object getItem(int position) {
		return addrInfos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attach set to false keeps the parent's layout params;
			// recycled rows have both texts overwritten.
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(addrInfos.get(position).getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(addrInfos.get(position).getAddress());
		return convertView;
	}
}
