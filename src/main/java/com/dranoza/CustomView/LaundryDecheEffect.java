/*
 * Applies one of four mutually exclusive highlight states to four price TextViews and rewrites a
 * fifth, descriptive TextView. Each EffectN call marks view N as selected with a red background
 * and white text, resets the other three to a white background with red text, and sets the
 * description to a fixed string prefixed with N. The class keeps no selection index, because the
 * views themselves carry the state, so calling the same EffectN again simply reapplies the same
 * look.
 */
package com.dranoza.CustomView;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.neusoft.huduoduoapp.R;

public class LaundryDecheEffect {
	TextView laundrykandprice1;
	TextView laundrykandprice2;
	TextView laundrykandprice3;
	TextView laundrykandprice4;
	TextView laundryshow1;
	/**
	 * Arguments map in order: x, y, z and m become price views 1 to 4, and t becomes the
	 * description view; a null view makes any Effect call throw NullPointerException.
	 */
	public LaundryDecheEffect(TextView x,TextView y,TextView z,TextView m,TextView t) {
		super();
		laundrykandprice1=x;
		laundrykandprice2=y;
		laundrykandprice3=z;
		laundrykandprice4=m;
		laundryshow1=t;
	}

	/**
	 * Suppresses the lint check on color resource IDs; setBackgroundResource takes an ID, while
	 * setTextColor gets a resolved color from getResources().getColor.
	 */
	@SuppressLint("ResourceAsColor")
	public void Effect1() {
		laundryshow1.setText("1夏装（衬衫、T恤、裤装长短裙等轻薄款，含：围巾，丝巾）");
		laundrykandprice1.setBackgroundResource(R.color.red);
		laundrykandprice1.setTextColor(Color.WHITE);
		laundrykandprice2.setBackgroundResource(R.color.white);
		// getColor turns the resource ID into an ARGB value; passing R.color.red directly to
		// setTextColor would be read as a raw color number.
		laundrykandprice2.setTextColor(laundrykandprice2.getResources().getColor(R.color.red));
		laundrykandprice3.setBackgroundResource(R.color.white);
		laundrykandprice3.setTextColor(laundrykandprice3.getResources().getColor(R.color.red));
		laundrykandprice4.setBackgroundResource(R.color.white);
		laundrykandprice4.setTextColor(laundrykandprice4.getResources().getColor(R.color.red));

	}

	@SuppressLint("ResourceAsColor")
	public void Effect2() {
		laundryshow1.setText("2夏装（衬衫、T恤、裤装长短裙等轻薄款，含：围巾，丝巾）");
		laundrykandprice2.setBackgroundResource(R.color.red);
	    laundrykandprice2.setTextColor(Color.WHITE);
	    laundrykandprice1.setBackgroundResource(R.color.white);
		laundrykandprice1.setTextColor(laundrykandprice1.getResources().getColor(R.color.red));
		laundrykandprice3.setBackgroundResource(R.color.white);
		laundrykandprice3.setTextColor(laundrykandprice3.getResources().getColor(R.color.red));
		laundrykandprice4.setBackgroundResource(R.color.white);
		laundrykandprice4.setTextColor(laundrykandprice4.getResources().getColor(R.color.red));
	}

	@SuppressLint("ResourceAsColor")
	public void Effect3() {
		laundryshow1.setText("3夏装（衬衫、T恤、裤装长短裙等轻薄款，含：围巾，丝巾）");
		laundrykandprice3.setBackgroundResource(R.color.red);
		laundrykandprice3.setTextColor(Color.WHITE);
	    laundrykandprice2.setBackgroundResource(R.color.white);
		laundrykandprice2.setTextColor(laundrykandprice2.getResources().getColor(R.color.red));	
		laundrykandprice1.setBackgroundResource(R.color.white);
		laundrykandprice1.setTextColor(laundrykandprice1.getResources().getColor(R.color.red));	
		laundrykandprice4.setBackgroundResource(R.color.white);
		laundrykandprice4.setTextColor(laundrykandprice4.getResources().getColor(R.color.red));
	}

	@SuppressLint("ResourceAsColor")
	public void Effect4() {
		laundryshow1.setText("4夏装（衬衫、T恤、裤装长短裙等轻薄款，含：围巾，丝巾）");
		laundrykandprice4.setBackgroundResource(R.color.red);
		laundrykandprice4.setTextColor(Color.WHITE);
	    laundrykandprice2.setBackgroundResource(R.color.white);
		laundrykandprice2.setTextColor(laundrykandprice2.getResources().getColor(R.color.red));	
		laundrykandprice3.setBackgroundResource(R.color.white);
		laundrykandprice3.setTextColor(laundrykandprice3.getResources().getColor(R.color.red));
		laundrykandprice1.setBackgroundResource(R.color.white);
		laundrykandprice1.setTextColor(laundrykandprice1.getResources().getColor(R.color.red));
	}

}
