/*
 * Runs three loops on worker threads that reach the UI only through handler. startPlayAni swaps
 * the animation frame every 300 ms while isplay holds. startNum counts showNum down once a second.
 * startSerach posts oid, cid, location and district once a second. Clearing isrun or isplay stops
 * the matching loop after its current sleep. The back key, the back view, the dialog's cancel and
 * onStop all end the screen; every one of these except onStop also posts Hoursstop to withdraw the
 * order.
 */
package com.dranoza.ActivityHours;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 钟点工发布后的等待界面，同 WaitSerachAround：180 秒倒计时，其间每秒向 csearch 查询附近服客，
 * 有服客时打开 HoursFukeGrabList(回复留在 FreshaCookBean.resp)；取消时通知 Hoursstop。
 */
public class HoursSerachAround extends BaseActivity  {
	private ImageView ani;
	private ImageView serach_btnback;
	private TextView serach_showNum;
	/**
	 * Only ever grows; its parity picks the animation frame.
	 */
	private int index =0;
	private boolean isplay =true;
	private boolean isrun =true;
	private FreshaCookBean fcb;
	private HoursBean hb;
	private Httptools releasePost;
	/**
	 * Seconds left in one search round, set back to 180 when the user chooses to search again.
	 */
	private int showNum =180;
	private final int ONE =1,TWO=2,THREE=3,FOUR=4;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fcb =new FreshaCookBean();
		hb =new HoursBean();
		releasePost =new Httptools(context);
		requestFeature();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.seracharoundmap);
		new Thread(new startPlayAni()).start();
		startNummethod();
		initView();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Stops every loop and closes the screen, so the search does not keep running in the
		// background.
		isplay=false;
		isrun=false;
		finish();
	}
	/**
	 * 倒计时与查询各起一个线程，二者都随 isrun 停下；对话框的确认再调用一次。
	 */
	public void startNummethod(){
		new Thread(new startNum()).start();
		new Thread(new startSerach()).start();
	}
	public void startStoprelease(){
		new Thread(new stopReleases()).start();
	}
	public void showAlertDialog(){
		MessageDialog.showAlert(context, "提示", "要重新搜索附近服客吗？", "确认", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MessageDialog.dissmiss();
						// The counter is reset before isrun is set, so the new countdown starts
						// from 180.
						showNum =180;
						isrun =true;
						startNummethod();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MessageDialog.dissmiss();
						// Cancel withdraws the order, stops all loops and closes the screen.
						startStoprelease();
						isplay=false;
						isrun=false;
						finish();
					}
				});
	}
	public void initView() {
		ani  =(ImageView) findViewById(R.id.serach_ani);
		serach_btnback =(ImageView) findViewById(R.id.serach_btnback);
		serach_showNum =(TextView) findViewById(R.id.serach_showNum);
		serach_btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startStoprelease();
				// The loops stop when onStop clears the flags as finish takes the screen away.
				finish();
			}
		});
	}
	/**
	 * Search request: order and customer ids from HoursBean, the current location string from
	 * FreshaCookBean, and the city code sent as districtno.
	 */
	public List<NameValuePair> params1(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oid", hb.getOid()));
		params.add(new BasicNameValuePair("cid", hb.getCid()));
		params.add(new BasicNameValuePair("location", fcb.getGeoLocation()));
		params.add(new BasicNameValuePair("districtno", hb.getCityCode()));
		return params;
	}
	public List<NameValuePair> params2(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oid", hb.getOid()));
		params.add(new BasicNameValuePair("cid", hb.getCid()));
		return params;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press withdraws the order, so holding the key does not
		// post Hoursstop again; the event still goes to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			startStoprelease();
			isplay=false;
			isrun=false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * ONE 换动画帧，TWO 显示剩余秒数，THREE 弹出对话框，FOUR 打开服客列表。
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONE:
				// Even counts show donghua3 and odd counts donghua2, so the frame alternates every
				// 300 ms.
				if(index%2==0)
				{
					ani.setBackgroundResource(R.drawable.donghua3);
				}
				else
				{
					ani.setBackgroundResource(R.drawable.donghua2);
				}
				break;
			case TWO:
				serach_showNum.setText(showNum+"");
				break;
			case THREE:
				showAlertDialog();
				break;
			case FOUR:
				// The notification opens the same list screen that is started on the next line.
				addHouNotificaction("呼哆哆：您有新消息了!", "呼哆哆", "附近服客抢应您的订单啦！", context, HoursFukeGrabList.class);
				startActivity(new Intent(HoursSerachAround.this, HoursFukeGrabList.class));
				finish();
				break;
			}
		}
	};
	class startPlayAni implements Runnable{
		public void run() {
			while(isplay){
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				index++;
				handler.sendEmptyMessage(ONE);
			}
		}
	}
	class startNum implements Runnable{
		public void run() {
			while(isrun){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// At showNum 1 the decrement gives 0. isrun is then cleared, which stops this loop
				// and the search loop, and THREE is queued before TWO, so the dialog opens and the
				// label reads 0.
				showNum=showNum-1;
				if(showNum==0)
				{isrun=false;
				handler.sendEmptyMessage(THREE);
				}
				handler.sendEmptyMessage(TWO);
			}
		}
	}
	/**
	 * 每秒查询一次；回复里有服客时停下各线程并打开列表，没有时继续等。
	 */
	class startSerach implements Runnable{
		public void run() {
			while(isrun){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				releasePost.GeneralPost(URlinterfacelist.HoursSerachRoundFuke, params1());
				try {
					// isrun is checked again after the post, so a reply that arrives after the
					// countdown has ended does not open the list. An empty array means no helper
					// yet and the loop goes on; a reply that is not an array prints a trace and
					// the loop also goes on.
					if(isrun && stateSwitch.isPostSuccess() && fcb.getState().equals("1")
							&& new JSONArray(fcb.getResp()).length() > 0)
					{
						isplay=false;
						isrun=false;
						handler.sendEmptyMessage(FOUR);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/*
	 * 通知服务器取消当前发布的单子
	 */
	class stopReleases implements Runnable{
		public void run() {
			// The reply to this post is not examined.
			releasePost.GeneralPost(URlinterfacelist.Hoursstop, params2());
		}
	}
}
