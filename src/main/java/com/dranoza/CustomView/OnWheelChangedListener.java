/*
 * Callback giving a WheelView's previous and new values after a change.
 */
package com.dranoza.CustomView;

public interface OnWheelChangedListener {
	
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
