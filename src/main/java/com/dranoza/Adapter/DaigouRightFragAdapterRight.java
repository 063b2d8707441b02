/*
 * The row count and items come from FromSerdata.Daigou_freshlename3, and each row shows a name
 * beside the Daigou_freshUp entry at the same index.
 */
package com.dranoza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoza.Data.FromSerdata;
import com.neusoft.huduoduoapp.R;

/**
 * 商品菜单右列：第三层名字 Daigou_freshlename3 与同位置的 Daigou_freshUp
 */
public class DaigouRightFragAdapterRight extends BaseAdapter {

	private Context context;

	public DaigouRightFragAdapterRight(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Daigou_freshUp must hold at least as many entries as this list, or getView throws for
		// the extra rows.
		return FromSerdata.Daigou_freshlename3.size();
	}

	@Override
	public Object getItem(int position) {
		return FromSerdata.Daigou_freshlename3.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row has both texts overwritten below. Inflating with a null parent drops
			// the layout root's own layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.daigou_rightfrag_item, null);
		}
		((TextView) convertView.findViewById(R.id.rightfrag_item_name)).setText(FromSerdata.Daigou_freshlename3.get(position).toString());
		((TextView) convertView.findViewById(R.id.rightfrag_item_up)).setText(FromSerdata.Daigou_freshUp.get(position).toString());
		return convertView;
	}
}
