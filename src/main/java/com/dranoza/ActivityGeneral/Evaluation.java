/*
 * Lets the user rate a finished order and leave a comment. initView shows a progress dialog and
 * starts a thread that loads the counterpart's picture from the bean's pic path; the handler then
 * shows the name and the picture, or a default icon if there is none. The confirm button starts a
 * second thread that posts the cid, order id, rating and text to the comment endpoint chosen by
 * the bean's order page. The handler then shows a thank-you dialog on success, or closes the page
 * with a failure toast.
 */
package com.dranoza.ActivityGeneral;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Evaluation extends BaseActivity {
	@ViewInject(R.id.pingjia_userimg)
	ImageView userimg;
	@ViewInject(R.id.sxdz_back_btn)
	ImageView sxdz_back_btn;
	@ViewInject(R.id.pingjia_username)
	TextView username;
	@ViewInject(R.id.pingjia_sure)
	TextView pingjia_sure;
	@ViewInject(R.id.ratingBar)
	RatingBar ratingBar;
	@ViewInject(R.id.pingjia_edt)
	EditText pingjia_edt;
	
	private Context context;
	private FreshaCookBean fcb;
	private Httptools httpTools;
	/**
	 * Sent as is if the rating bar is never touched.
	 */
	private String rat="5";
	private boolean isUp,isRun;
	
	/**
	 * Handler message codes, read by the single switch in handler.
	 */
	private final int SUCCESS =200, FALSE=0 , WEIZHI= 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		fcb = new FreshaCookBean();
		httpTools = new Httptools(context);
		requestFeature();
		setContentView(R.layout.daigou_pingjia);
		ViewUtils.inject(this);
		initView();
	}
	/**
	 * A rating of 3.5 makes rat "3.5", and its first character gives lrate "3"; the comment text
	 * is sent as typed.
	 */
	public List<NameValuePair> params1(){
		String cid=getSharedPreferences("cid_pwd", MODE_PRIVATE).getString("cid", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid",cid));
		params.add(new BasicNameValuePair("oid",fcb.getOid()));
		// Only the integer digit of the rating is sent
		params.add(new BasicNameValuePair("lrate",rat.subSequence(0, 1)+""));
		params.add(new BasicNameValuePair("lappraise",pingjia_edt.getText().toString()));
		return params;
	}
	
	public void initView(){
		CustomProgress.writeProgress(context, "请稍后", true, null);
		isRun=true;
		new Thread(new startRequestImg()).start();
		pingjia_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomProgress.writeProgress(context, "请稍后", true, null);
				isUp=true;
				new Thread(new startComment()).start();
			}
		});
		sxdz_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CustomProgress.dissmiss();
				finish();
			}
		});
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
				// getRating returns a float, so the string always carries a decimal part, such as
				// "4.0".
				rat=String.valueOf(ratingBar.getRating());
				Log.d("Tag", "rag:"+rat);
			}
		});
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FALSE:
				CustomProgress.dissmiss();
				setToast("访问失败");
				finish();
				break;
			case SUCCESS:
				CustomProgress.dissmiss();
				// Both buttons close the page and dismiss the dialog.
				MessageDialog.showAlert(context, "提示", "感谢您使用呼多多，祝您生活愉快", "确定", "取消", new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface arg0, int arg1) {
					 finish();
					 MessageDialog.dissmiss();
				   }
			   }, new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface arg0, int arg1) {
					finish();
					MessageDialog.dissmiss();
				}
			});
				break;
			case WEIZHI:
				CustomProgress.dissmiss();
				username.setText(fcb.getLname());
				// A null bitmap from the loader falls back to the bundled icon.
				if (fcb.getBitmap()!=null) {
					userimg.setImageBitmap(fcb.getBitmap());
				}else{
					userimg.setImageResource(R.drawable.iconfull);
				}
				break;
		    }
		}
	};

	
	class startComment implements Runnable {
		@Override
		public void run() {
		   while(isUp){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// With an order page other than 1, 2 or 5, nothing is posted, but the state left
				// from earlier is still checked below.
				switch (fcb.getOrderpage()) {
				case 1:
					httpTools.GeneralPost(URlinterfacelist.Comment, params1());
					break;
				case 2:
					httpTools.GeneralPost(URlinterfacelist.CommentCok, params1());
					break;
				case 5:
					httpTools.GeneralPost(URlinterfacelist.HoursPingjia, params1());
					break;
				}
				if (fcb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
					isUp=false;
					handler.sendEmptyMessage(SUCCESS);
				} else if (fcb.getState().equals("0")||!stateSwitch.isPostSuccess()) {
					isUp=false;
					handler.sendEmptyMessage(FALSE);
				}	
				
			}
		}
	}
	
	class startRequestImg implements Runnable {
		@Override
		public void run() {
		   // Runs once in practice, since both branches clear isRun.
		   while(isRun){
				fcb.setBitmap(BitmapUtil.getBitmap(URlinterfacelist.ALLIMG+FreshaCookBean.getPic(), context));
				// Any state other than "1" counts as failure, and the FALSE message closes the
				// page.
				if (fcb.getState().equals("1")) {
					isRun=false;
					handler.sendEmptyMessage(WEIZHI);
				} else {
					isRun=false;
					handler.sendEmptyMessage(FALSE);
					
				}			
		   }
	   }
	}
}
