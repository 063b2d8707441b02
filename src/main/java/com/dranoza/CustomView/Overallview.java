/*
 * Keeps one ImageView in a static field, reachable by any caller through static accessors; it is
 * null until set.
 */
package com.dranoza.CustomView;

import android.widget.ImageView;

public class Overallview {
	
	public  static  ImageView iconred;
	

	public static  ImageView getIconred() {
		return iconred;
	}


	public static void setIconred( ImageView iconred) {
		Overallview.iconred = iconred;		
		
	}

}
