/*
 * Marks one of eight TextViews as the selected entry of a menu. Each topN method gives view N the
 * gray01 background and the daigou_rightmenu_top_down text style, and resets the other seven to
 * white with daigou_rightmenu_top_up. The constructor fixes the views and the Context used for
 * colour and style lookups. The methods share no other state, so they can be called in any order,
 * and each one fully overwrites whatever the previous call set. Because they change views, calls
 * belong on the UI thread.
 */
package com.dranoza.Assistsr;

import android.content.Context;
import android.widget.TextView;

import com.neusoft.huduoduoapp.R;

public class AssDaigou_RightFrag {
		
	/**
	 * Held in menu order: the N in topN refers to the N-th of these fields.
	 */
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	/**
	 * Used only to look up colours and text styles; the constructor does not check it for null.
	 */
	Context context;
	/**
	 * Views must be passed in the order they appear in the menu, because topN highlights the N-th
	 * argument. None of them may be null, or any topN call fails on it.
	 */
	public AssDaigou_RightFrag(TextView tv1,TextView tv2,TextView tv3,TextView tv4,
			TextView tv5,TextView tv6,TextView tv7,TextView tv8,Context ct){
		this.tv1 = tv1;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.tv5 = tv5;
		this.tv6 = tv6;
		this.tv7 = tv7;
		this.tv8 = tv8;
		this.context = ct;
	}
	/**
	 * Selects tv1. The whole set of eight views is rewritten on every call rather than only the
	 * old and new entries, so the previous selection does not need to be known.
	 */
	public void top1(){
		// Background is set before the text style. The two are independent, since
		// setTextAppearance changes text attributes and not the background.
		tv1.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		// The _down style marks the selected view and _up marks the others. Exactly one view gets
		// _down per call.
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv2: gray01 and the _down style for tv2, white and _up for the rest.
	 */
	public void top2(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv3 in the same way, resetting tv1, tv2 and tv4 to tv8.
	 */
	public void top3(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv4. Calling it twice in a row leaves the same result, as with every topN method.
	 */
	public void top4(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv5: only its background and style differ from the other seven.
	 */
	public void top5(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv6 in the same way, resetting tv1 to tv5, tv7 and tv8.
	 */
	public void top6(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv7 in the same way, resetting every other view.
	 */
	public void top7(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
	}
	/**
	 * Selects tv8, the last entry. There is no method that clears every highlight: some view
	 * always ends up with gray01 after any call.
	 */
	public void top8(){
		tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv4.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv5.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv6.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv7.setBackgroundColor(context.getResources().getColor(R.color.white));
		tv8.setBackgroundColor(context.getResources().getColor(R.color.gray01));
		tv1.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv2.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv3.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv4.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv5.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv6.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv7.setTextAppearance(context, R.style.daigou_rightmenu_top_up);
		tv8.setTextAppearance(context, R.style.daigou_rightmenu_top_down);
	}

}
