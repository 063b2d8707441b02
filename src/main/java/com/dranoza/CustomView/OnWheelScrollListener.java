/*
 * Callbacks fired when a WheelView starts scrolling and when it finishes.
 */
package com.dranoza.CustomView;

public interface OnWheelScrollListener {

	public void onScrollingStarted(WheelView wheel);

	public void onScrollingFinished(WheelView wheel);
}
