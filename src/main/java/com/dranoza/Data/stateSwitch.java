/*
 * Holds app-wide static flags for push on/off and push success, order-list loading, picture
 * loading, first entry, the first fragment, accept/refuse and the result of an order post. It also
 * holds getters and setters over them. Flags not given a value start false, as Java defaults
 * static booleans.
 */
package com.dranoza.Data;

public class stateSwitch {

	 public static boolean PushOnoff;
	 /**
	  * volatile, so a write from one thread is seen by reads on other threads; the other flags
	  * lack this visibility guarantee.
	  */
	 public static volatile boolean PushSuccess;
	 public static boolean LoadOrderlist=false;//订单列表加载状态
	 public static boolean picSuccess;
	 
	 public static boolean FirstComming;
	 
	 public static boolean Accorrefuse;//接单/拒单
	 
	 public static boolean firstFragment;
	 
	 //点餐提交是否成功
	 public static boolean postSuccess=false;
	
	 
	public static boolean isPushOnoff() {
		return PushOnoff;
	}
	public static void setPushOnoff(boolean pushOnoff) {
		PushOnoff = pushOnoff;
	}
	public static boolean isPushSuccess() {
		return PushSuccess;
	}
	public static void setPushSuccess(boolean pushSuccess) {
		PushSuccess = pushSuccess;
	}
	public static boolean isLoadOrderlist() {
		return LoadOrderlist;
	}
	public static void setLoadOrderlist(boolean loadOrderlist) {
		LoadOrderlist = loadOrderlist;
	}
	public static boolean isPicSuccess() {
		return picSuccess;
	}
	public static void setPicSuccess(boolean picSuccess) {
		stateSwitch.picSuccess = picSuccess;
	}
	public static boolean isFirstComming() {
		return FirstComming;
	}
	public static void setFirstComming(boolean firstComming) {
		FirstComming = firstComming;
	}
	/**
	 * These two accessors are instance methods, unlike the rest, so callers need a stateSwitch
	 * object. They still read and write the one static field shared by all instances.
	 */
	public boolean isAccorrefuse() {
		return Accorrefuse;
	}
	public void setAccorrefuse(boolean accorrefuse) {
		Accorrefuse = accorrefuse;
	}
	public static boolean isFirstFragment() {
		return firstFragment;
	}
	public static void setFirstFragment(boolean firstFragment) {
		stateSwitch.firstFragment = firstFragment;
	}
	public static boolean isPostSuccess() {
		return postSuccess;
	}
	public static void setPostSuccess(boolean postSuccess) {
		stateSwitch.postSuccess = postSuccess;
	}
	
	
	 
}
