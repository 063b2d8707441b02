/*
 * A fragment that only inflates the pricepage4 layout; false leaves attaching it to the container
 * to the fragment manager.
 */
package com.dranoza.ActivityLaundry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.huduoduoapp.R;

/** 洗衣价目第 4 页 */
public class Pricepage4 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pricepage4, container, false);
	}
}
