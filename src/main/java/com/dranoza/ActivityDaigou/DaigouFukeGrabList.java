/*
 * Shows a hall of pushed customer orders. Each order JSON string in FromSerdata.Pushresult is
 * parsed by dealjson into six parallel static lists, and FreshData turns those lists into one map
 * per order for the list adapter. A thread started in initView polls stateSwitch once a second;
 * when a push has arrived it posts message 100, and the main-thread handler reparses and refreshes
 * the list. Tapping a row opens Fukedetails. A row's buttons either open the quote screen or
 * download the order picture and then open Daigou_payment. Push listening is turned on in initView
 * and onResume and off in onStop; onDestroy stops the thread and empties the shared lists.
 */
package com.dranoza.ActivityDaigou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.ImageLoader;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.StringTools;
import com.dranoza.tools.isNetline;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DaigouFukeGrabList extends BaseActivity implements View.OnClickListener {

	/***
	 * 帮我买 客户端 ---抢单大厅
	 * 
	 *
	 * */

	@ViewInject(R.id.daigou_coshk_btn)
	ImageView daigou_coshk_btn;

	@ViewInject(R.id.daigo_hukelist_show)
	ScrollView daigo_hukelist_show;
	@ViewInject(R.id.daigo_hukelist1)
	ListView lv_hukelist; // 客户listview
	private Context context;
	private FreshaCookBean odb;
	private List<Map<String, Object>> getData;
	private myAdapter myadapter;
	private ImageLoader mImageLoader;
	/**
	 * Keeps the polling thread looping. It is set true just before the thread starts and false in
	 * onDestroy, so the thread exits within about one second after that.
	 */
	private boolean isrun;

	private JSONObject jsonob2;
	private JSONObject Jsonob1;
	private StringTools SC;
	/**
	 * Row index of the last tapped grab button. It is written on the main thread before
	 * startGetPic starts and is read both by that worker and by handler case 2.
	 */
	private int positions;
	/**
	 * Gives two fixed decimals, so 15.5 formats as "15.50". With '#' a sum below 1 gets no leading
	 * zero, so 0.5 gives ".50".
	 */
	DecimalFormat df = new DecimalFormat("#.00");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.daigou_coshk_roblist);
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		context = DaigouFukeGrabList.this;
		odb = new FreshaCookBean();
		mImageLoader = new ImageLoader();
		myadapter = new myAdapter();
		stateSwitch.setPushOnoff(true);
		ItemClick();

		daigou_coshk_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindowPop();
			}
		});
		// Parses the pushes already held before the adapter is attached, so the first getCount
		// sees them.
		dealjson();
		lv_hukelist.setAdapter(myadapter);
		// Must be true before the thread starts, or the loop in startListenerPush ends at once.
		isrun = true;
		new Thread(new startListenerPush()).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RegistReceiver();
		stateSwitch.setPushOnoff(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stateSwitch.setPushOnoff(false);

	}

	/**
	 * Rebuilds the six parallel lists from Pushresult. Each entry is parsed as JSON, its
	 * customer_content string is parsed again, and its fields are appended. Clearing first keeps a
	 * reparse from duplicating rows. Both parses come before any add, so on a JSONException the
	 * loop stops but the lists stay equal in length, holding the entries parsed so far. Missing
	 * fields become empty strings through optString.
	 */
	public void dealjson() {
		FromSerdata.Daigou_Fee.clear();
		FromSerdata.Daigou_Lid.clear();
		FromSerdata.Daigou_Total.clear();
		FromSerdata.Lname.clear();
		FromSerdata.Distance.clear();
		FromSerdata.Picimg.clear();

		// 解析COS_Pushresult
		try {
			Log.d("Tag", "COS_Pushresult大小:" + FromSerdata.Pushresult.size());
			for (int i = 0; i < FromSerdata.Pushresult.size(); i++) {

				Jsonob1 = new JSONObject(FromSerdata.Pushresult.get(i)
						.toString());
				jsonob2 = new JSONObject(Jsonob1.optString("customer_content"));

				FromSerdata.Daigou_Fee.add(jsonob2.optString("fee"));
				FromSerdata.Daigou_Lid.add(jsonob2.optString("lid"));
				FromSerdata.Daigou_Total.add(jsonob2.optString("total"));
				FromSerdata.Lname.add(jsonob2.optString("name"));
				FromSerdata.Distance.add(jsonob2.optString("distance"));
				FromSerdata.Picimg.add(jsonob2.optString("pic"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new list of maps on every call, one per index of Daigou_Fee, and reads the other
	 * lists at the same index, so they must be at least as long. allprice is total as a double
	 * plus fee as an integer: total "12.5" and fee "3" give 15.5, shown as "15.50". A fee such as
	 * "3.5" makes parseInt throw.
	 */
	private List<Map<String, Object>> FreshData() {
		SC = new StringTools();
		List<Map<String, Object>> getData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FromSerdata.Daigou_Fee.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", FromSerdata.Lname.get(i));
			map.put("fee", FromSerdata.Daigou_Fee.get(i));
			map.put("total", FromSerdata.Daigou_Total.get(i));
			map.put("allprice", ""
					+ df.format(Double.valueOf((String) FromSerdata.Daigou_Total.get(i))
							+ Integer.parseInt((String) FromSerdata.Daigou_Fee.get(i))));
			// Only the exact text "0" is replaced by 100; "0.0" goes through getIndexBefor like
			// any other value.
			if (FromSerdata.Distance.get(i).toString().equals("0")) {// 等于0的时候显示100
				map.put("distance", "100");
			} else {
				map.put("distance", SC.getIndexBefor(
						FromSerdata.Distance.get(i).toString(), "."));
			}

			// The stored path is prefixed with the image base URL; startGetPic builds the same URL
			// from Picimg.
			map.put("pic",
					URlinterfacelist.ALLIMG + FromSerdata.Picimg.get(i));
			map.put("lid", FromSerdata.Daigou_Lid.get(i));
			getData.add(map);
		}
		return getData;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing isrun ends the polling loop, and the lists below, Pushresult included, are
		// emptied so the next screen starts with no stale orders.
		isrun = false;
		unregisterReceiver(broadcastReceiver);// 解除广播
		FromSerdata.Pushresult.clear();
		FromSerdata.Lname.clear();
		FromSerdata.Daigou_Fee.clear();
		FromSerdata.Daigou_Total.clear();
		FromSerdata.Daigou_Lid.clear();
		FromSerdata.Distance.clear();
		FromSerdata.Picimg.clear();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cooking_coshk_btn:
			showWindowPop();
			break;
		}
	}

	/**
	 * item点击事件
	 * 
	 * */
	public void ItemClick() {
		lv_hukelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// FreshData is rebuilt on each pass. Only the pass where i equals the tapped
				// position starts Fukedetails, so one tap opens one screen, with the position as
				// text and "1" as the index.
				for (int i = 0; i < FreshData().size(); i++) {
					if (i == position) {
						Intent intent = new Intent(DaigouFukeGrabList.this,
								Fukedetails.class);
						intent.putExtra("position", "" + position);// 点击对应的item
						intent.putExtra("index", "1");// 客户端为1
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the discard dialog and returns false without calling super, so the activity
		// closes only when the dialog is confirmed. Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showWindowPop();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	public void showWindowPop() {
		MessageDialog.showAlert(context, "警告", "放弃选择服客吗？", "确认",
				"取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						MessageDialog.dissmiss();
						// Confirming empties Pushresult before finish; the six parsed lists are
						// emptied later in onDestroy.
						FromSerdata.Pushresult.clear();
						MessageDialog.dissmiss();
						finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
	}

	/**
	 * Holds a row's views as the tag of each inflated row, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public TextView hkbj_price_btn, hkbj_tv_btn, hkbj_tv_name,
				hkbj_tv_Sxdg_allhk_ordernum, hkbj_tv_Sxdg_allhk_distance,
				hkbj_tv_Sxdg_allhk_price, hkbj_tv_Sxdg_allhk_tip,
				hkbj_tv_Sxdg_allhk_pricetotal;
		public ImageView bitmapImg;
	}

	public class myAdapter extends BaseAdapter {
		public myAdapter() {
		}

		public int getCount() {
			// The count follows the parsed lists through FreshData, so notifyDataSetChanged after
			// dealjson is enough to show new orders.
			return FreshData().size();
		}

		public Object getItem(int position) {
			// Returns the index itself rather than a row map; every item id is 0.
			return position;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.daigou_coshk_lv_item, null);
				holder.hkbj_tv_name = (TextView) convertView
						.findViewById(R.id.hkbj_tv_name);
				holder.hkbj_tv_Sxdg_allhk_ordernum = (TextView) convertView
						.findViewById(R.id.hkbj_tv_Sxdg_allhk_ordernum);
				holder.hkbj_tv_Sxdg_allhk_distance = (TextView) convertView
						.findViewById(R.id.hkbj_tv_Sxdg_allhk_distance);
				holder.hkbj_tv_Sxdg_allhk_tip = (TextView) convertView
						.findViewById(R.id.hkbj_tv_Sxdg_allhk_tip);
				holder.hkbj_tv_Sxdg_allhk_price = (TextView) convertView
						.findViewById(R.id.hkbj_tv_Sxdg_allhk_price);
				holder.hkbj_tv_Sxdg_allhk_pricetotal = (TextView) convertView
						.findViewById(R.id.hkbj_tv_Sxdg_allhk_pricetotal);
				holder.bitmapImg = (ImageView) convertView
						.findViewById(R.id.hkbj_iv_img);
				holder.hkbj_tv_btn = (TextView) convertView
						.findViewById(R.id.hkbj_tv_btn);
				holder.hkbj_price_btn = (TextView) convertView
						.findViewById(R.id.hkbj_price_btn);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each field read calls FreshData again, which rebuilds every row map. All values come
			// from the same static lists, and dealjson only runs on the main thread, so they agree
			// within one getView.
			holder.hkbj_tv_name.setText((String) FreshData().get(position).get(
					"name"));
			holder.hkbj_tv_Sxdg_allhk_ordernum
					.setText((String) FreshData().get(position).get("ordernum"));
			holder.hkbj_tv_Sxdg_allhk_distance
					.setText((String) FreshData().get(position).get("distance"));
			holder.hkbj_tv_Sxdg_allhk_tip.setText((String) FreshData().get(
					position).get("fee"));
			holder.hkbj_tv_Sxdg_allhk_price.setText((String) FreshData().get(
					position).get("total"));
			holder.hkbj_tv_Sxdg_allhk_pricetotal.setText((String) FreshData()
					.get(position).get("allprice"));

			String url = FreshData().get(position).get("pic").toString();
			mImageLoader.loadImage();
			// A cached bitmap for the URL is shown directly. On a miss the placeholder is set
			// first and an ImageLoadTask is started with the URL, this adapter and the holder.
			Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
			if (bitmap == null) {
				holder.bitmapImg.setImageResource(R.drawable.iconfull);
				ImageLoader.ImageLoadTask mImageLoadTask = mImageLoader.new ImageLoadTask();
				mImageLoadTask.execute(url, this, holder);
			} else {
				holder.bitmapImg.setImageBitmap(bitmap);
			}

			holder.hkbj_tv_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					CustomProgress
							.writeProgress(context, "请稍后",
									true, null);
					// The row index goes into the shared field because the worker and the handler
					// read it later; a second tap before they run replaces it.
					positions = position;
					new Thread(new startGetPic()).start();
				}
			});

			// 点击设置 抢单报价
			holder.hkbj_price_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent mintent = new Intent(DaigouFukeGrabList.this,
							Daigou_CosHk_freshPrice.class);
					// The quote screen gets the order's lid as its only extra.
					mintent.putExtra("Lid",
							FreshData().get(position).get("lid").toString());// 传递lid
					Log.d("Tag", "Maplid:"
							+ FreshData().get(position).get("lid").toString());
					startActivity(mintent);
				}
			});
			return convertView;
		}
	}

	// 下载图片
	class startGetPic implements Runnable {
		@Override
		public void run() {
			// Runs off the main thread and keeps the downloaded bitmap in odb. Only a message
			// number goes back to the handler: 2 after the download, 500 when there is no network.
			if (isNetline.isNetworkConnected(context)) {
				odb.setFbitmap(BitmapUtil.getBitmap(URlinterfacelist.ALLIMG
						+ FromSerdata.Picimg.get(positions), context));
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(500);
			}

		}
	}

	// 开启线程 监听是否有推送信息
	class startListenerPush implements Runnable {

		@Override
		public void run() {
			while (isrun) {
				try {
					// Polls once a second instead of waiting for a notification; an interrupt is
					// only logged and the loop goes on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// dealjson runs on the main thread in case 100, where the adapter reads the lists.
				// The flag is cleared there too, so a new push seen before that clears is parsed again.
				if (stateSwitch.isPushSuccess()) {
					Log.d("Tag", "接受到信息，即将解析，刷新界面");

					handler.sendEmptyMessage(100);// 解析并刷新界面
				}
			}
		}
	}

	/**
	 * 用于解析数据的Handler和管理页面的Handler
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				stateSwitch.setPushSuccess(false);
				// Reparses from scratch before redrawing; the loop after it only logs the parsed
				// names.
				dealjson();
				for (int i = 0; i < FromSerdata.Lname.size(); i++) {
					Log.d("Tag", "Lname:" + FromSerdata.Lname.get(i));
				}
				myadapter.notifyDataSetChanged();
				break;
			case 2:// 跳转支付
				// Closes the progress shown by the grab button once the picture has been fetched,
				// then opens payment with the same row index.
				CustomProgress
						.dissmiss();
				Intent intent = new Intent(DaigouFukeGrabList.this,
						Daigou_payment.class);
				intent.putExtra("position", "" + positions);// 当前服客位置
				intent.putExtra("index", "1");// 用户id为1
				// Push listening is also turned off in onStop; onResume turns it on again.
				stateSwitch.setPushOnoff(false);
				startActivity(intent);
				break;
			case 500:
				// With no network the progress is closed and a toast asks the user to check the
				// connection; no screen opens.
				CustomProgress
						.dissmiss();
				Toast.makeText(DaigouFukeGrabList.this, "请检查网络", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
