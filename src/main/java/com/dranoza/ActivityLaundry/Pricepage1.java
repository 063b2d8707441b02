/*
 * A fragment that only inflates the pricepage1 layout; false leaves attaching it to the container
 * to the fragment manager.
 */
package com.dranoza.ActivityLaundry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.huduoduoapp.R;

/** 洗衣价目第 1 页 */
public class Pricepage1 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pricepage1, container, false);
	}
}
