/*
 * Base activity for subclasses to extend, holding helpers they share. onCreate stores the activity
 * as the context and locks the screen to portrait. RegistReceiver and closeActivity work as a pair
 * through the "finish" action: every activity that has registered closes when any of them calls
 * closeActivity. startLocation and stopLocation fetch the LocationClient from the application
 * object each time, so the app's Application must be a LocationApplication. The remaining helpers
 * cover the network check, recursive file deletion, dialogs, toasts, screen size and editing text
 * at the cursor, and each stands alone.
 */
package com.dranoza.Assistsr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.dranoza.Application.LocationApplication;
import com.neusoft.huduoduoapp.R;

import java.io.File;

public class AssDaigou_Home extends FragmentActivity {
	
	/**
	 * Set in onCreate, so setToast works only after onCreate has run.
	 */
	public Context context;//上下文
	/**
	 * Filled only by getHWeight; nowWidth and nowHeigth stay 0 until it is called.
	 */
	public int nowWidth;
	public int nowHeigth;
	
	/** 时间文本的值*/
	public String baseTime = null;
	/** 地址文本的值*/
	public String baseAddress = null;
	/** 百度地图定位类*/
	public LocationClient mLocationClient;
	/** 布局边距参数*/
	public  ViewGroup.MarginLayoutParams margin8;
	public  ViewGroup.MarginLayoutParams margin9;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    context = this;//设置上下文对象
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置全程屏幕竖方向显示
	}
	//判断手机网络能否正常使用
	public boolean isNetworkConnected(Context context) {
	        if (context != null) {
	          ConnectivityManager mConnectivityManager = (ConnectivityManager) context
	                  .getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	            if (mNetworkInfo != null) {
	             return mNetworkInfo.isAvailable();
	           }
	      }
	     return false;
	  }



	/**
	 * 方法描述：删除指定文件
	 * @param file 准备删除的文件
	 *
	 */
	public static void deleteFile(File file){
		if (file.isFile()) {//为文件时候
			file.delete();//删除文件
		} else if (file.isDirectory()) {//为目录的时候
			File[] childFiles = file.listFiles();//获取目录下所有的文件对象
			if (childFiles == null || childFiles.length == 0) {//如果目录下没有文件
				file.delete();//删除该目录
				return;
			}
			for (int i = 0; i < childFiles.length; i++) {//遍历目录下的所有文件
				deleteFile(childFiles[i]);//递归调用本方法
			}
			file.delete();//删除该目录
		}
	}
	/**
	 * 方法描述：滚动条到底部
	 * @param handler Handler句柄
	 * @param scrollView 准备发生变化的滚动组件
	 *
	 */
	public void ScrtoDown(Handler handler,final ScrollView scrollView){
		handler=new Handler();
		handler.post(new Runnable(){
			@Override
			public void run(){
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);//有助于将focus视线焦点放到底部
			}
		});
	}
	/**
	 * 广播注册
	 * **/
	public void RegistReceiver(){
		IntentFilter intentFilter=new IntentFilter();
		// Must match the action string that closeActivity broadcasts.
		intentFilter.addAction("finish");
		registerReceiver(broadcastReceiver, intentFilter);
	}
	/**继承类广播接收器*/
	protected BroadcastReceiver broadcastReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each activity registered through RegistReceiver reacts the same way, whatever intent
			// extras arrive.
			finish();
		}
	};
	/**发送关闭广播并关闭当前activity的方法**/
	public void closeActivity(){
		Intent intent=new Intent();
		intent.setAction("finish");
		// The broadcast closes the other registered activities. The direct finish() that follows
		// closes this one even if it never registered.
		sendBroadcast(intent);
		finish();
	}
	/**百度地图定位编写的方法**/
	public void startLocation(){
		// The cast throws ClassCastException when the Application is not a LocationApplication.
		mLocationClient = ((LocationApplication)getApplication()).mLocationClient;//获得自定义的LocationApplication类实例化对象
		mLocationClient.start();//开始定位
	}
	/**百度地图定位停止编写的方法**/
	public void stopLocation(){
		mLocationClient = ((LocationApplication)getApplication()).mLocationClient;//获得自定义的LocationApplication类实例化对象
		mLocationClient.stop();//关闭定位
	}
	/**系统提示类使用编写的方法**/
	public void setToast(String s){
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	/**程序界面无标题的方法**/
	public void requestFeature(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	/*手机各个界面长宽参数的获得方法**/
	public void getHWeight(){
		 DisplayMetrics dm = new DisplayMetrics();   
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	  this.nowWidth=dm.widthPixels;
	    this.nowHeigth=dm.heightPixels;
	}
	/**在文本编辑框光标处插入文字的方法**/
	public void dealEdit(EditText edit,String effect){
		 // getSelectionStart gives -1 with no cursor, so that case falls to append. Example: with
		 // text "abc" and the cursor at 1, inserting "X" gives "aXbc". With the cursor at 3, which
		 // equals the length, it appends and also gives "abcX".
		 int indexs=edit.getSelectionStart();
         Editable etp=edit.getEditableText();
         if (indexs>=0&&indexs<etp.length()){
             etp.insert(indexs,effect);}
         else {
             etp.append(effect);
         }
	}
	/**对话框提示方法**/
	public static Dialog showAlert(Context context,String title,String message,String sure,String nore,android.content.DialogInterface.OnClickListener listener1,android.content.DialogInterface.OnClickListener listener2){
		AlertDialog.Builder alertDialog=new AlertDialog.Builder(context);
		    alertDialog.setTitle(title);
		    alertDialog.setMessage(message);
		    // The "sure" text and listener1 go on the negative button, and "nore" and listener2 on
		    // the positive one.
		    alertDialog.setPositiveButton(nore, listener2);
		    alertDialog.setNegativeButton(sure, listener1);
		   Dialog dialog=alertDialog.create();
		   dialog.show();
		   return dialog;
	}
	/**对话框提示方法**/
	public static Dialog showWiteAlert(Context context,String message,String sure,android.content.DialogInterface.OnClickListener listener1){
		// The inflated progressbar_item layout has no parent and is shown under the message, with
		// a single positive button.
		View view=LayoutInflater.from(context).inflate(R.layout.progressbar_item, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		      builder.setMessage(message);
		      builder.setView(view);
		 builder.setPositiveButton(sure,listener1);
				Dialog dialog=builder.create();
				dialog.show();
				return dialog;
	}
	
	/**
	 * BitmapFactory returns null when the resource cannot be decoded, so callers get null in that
	 * case.
	 */
	public Bitmap changeBitmap(int resourceImg){
		Bitmap resultBmp=BitmapFactory.decodeResource(this.getResources(), resourceImg);
		return resultBmp;
	}
	
}
