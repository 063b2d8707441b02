/*
 * Each row shows an element's toString in rightfrag_item_name; the adapter works on the shared
 * Daigou_freshlename2 list itself, not on a copy.
 */
package com.dranoza.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dranoza.Data.FromSerdata;
import com.neusoft.huduoduoapp.R;

/**
 * 商品菜单左列：第二层名字 Daigou_freshlename2
 */
public class DaigouRightFragAdapterLeft extends ArrayAdapter<Object> {

	@SuppressWarnings("unchecked")
	public DaigouRightFragAdapterLeft(Context context) {
		super(context, R.layout.daigou_rightfrag_item, R.id.rightfrag_item_name, FromSerdata.Daigou_freshlename2);
	}
}
