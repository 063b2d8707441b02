/*
 * Shows a home screen of five image buttons and turns taps on four of them into a switch to
 * another screen. onCreateView inflates the layout and registers this fragment as the one click
 * listener for every button, so onClick dispatches by view id. Each handled id starts its activity
 * and then finishes the hosting activity.
 */
package com.dranoza.yonghu.Home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranoza.ActivityCook.Cooking_DemandCheck;
import com.dranoza.ActivityDaigou.Daigou_DemandCheck;
import com.dranoza.ActivityHours.Hourskind;
import com.dranoza.ActivityLaundry.LaundryDemandCheck;
import com.neusoft.huduoduoapp.R;

@SuppressLint("NewApi")
public class Fragment1 extends Fragment implements View.OnClickListener {
	ImageView yh_home_btn1, yh_home_btn2, yh_home_btn3, yh_home_btn4,
			yh_home_btn5;
	private Bundle bundle = new Bundle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化按钮事件
		View view = inflater.inflate(R.layout.fragment1, container, false);
		yh_home_btn1 = (ImageView) view.findViewById(R.id.yh_home_btn1);
		yh_home_btn2 = (ImageView) view.findViewById(R.id.yh_home_btn2);
		yh_home_btn3 = (ImageView) view.findViewById(R.id.yh_home_btn3);
		yh_home_btn4 = (ImageView) view.findViewById(R.id.yh_home_btn4);
		yh_home_btn5 = (ImageView) view.findViewById(R.id.yh_home_btn5);
		// All five buttons share this one listener, so a new button needs both a registration here
		// and a matching case in onClick.
		yh_home_btn1.setOnClickListener(this);
		yh_home_btn2.setOnClickListener(this);
		yh_home_btn3.setOnClickListener(this);
		yh_home_btn4.setOnClickListener(this);
		yh_home_btn5.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.yh_home_btn1: {
			Intent intent = new Intent(getActivity(), Daigou_DemandCheck.class);
			startActivity(intent);
			// Finishing the host right after startActivity removes it from the back stack, so
			// pressing Back on the new screen does not return to this home screen.
			getActivity().finish();
			break;
		}
		case R.id.yh_home_btn2: {
			Intent intent4 = new Intent(getActivity(), LaundryDemandCheck.class);
			startActivity(intent4);
			getActivity().finish();
			break;
		}
		case R.id.yh_home_btn3: {
			Intent intent3 = new Intent(getActivity(), Hourskind.class);
			startActivity(intent3);
			getActivity().finish();
			break;
		}
		case R.id.yh_home_btn4: {
			Intent intent2 = new Intent(getActivity(), Cooking_DemandCheck.class);
			startActivity(intent2);
			getActivity().finish();
			break;
		}
		// The fifth button is registered, but a tap on it falls through with no navigation.
		case R.id.yh_home_btn5:
			break;
		default:
			break;
		}
	}
}
