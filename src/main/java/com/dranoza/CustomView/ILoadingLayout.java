package com.dranoza.CustomView;

/**
 * Contract for a loading layout. It receives pull progress through onPull and state changes
 * through setState, and it reports its current state and content size.
 */
public interface ILoadingLayout {
	public void onPull(float scaleOfLayout);
	public void setState(State state);
	public enum State {
		/**
		 * Initial state
		 */
		NONE,
		/**
		 * When the UI is in a state which means that UI is updates after
		 * Refreshing complete
		 */
		RESET,
		/**
		 * When the UI is being pulled to refresh
		 */
		PULL_TO_REFRESH,
		/**
		 * When released far enough to refresh
		 */
		RELEASE_TO_REFRESH,
		/**
		 * When the UI is refreshing
		 */
		REFRESHING,
		/**
		 * When pulling to LoadMore
		 */
		@Deprecated
		LOADING,
		/**
		 * When there is no more data to load
		 */
		NO_MORE_DATA
	}
	
	
    /**
     * 获取ILoadingLayout的状态
     *
     * @return ILoadingLayout的状态
     */
    public State getState();

    /**
     * 获取Content Layout的尺寸
     * <p/>
     * Gets the width of this component (in pixels).
     *
     * @return width 此layout的宽度大小.
     */
    public int getContentSize();
}
