/*
 * Shows one helper from the grab list at the intent's position. Name and distance are filled at
 * once from FromSerdata. A worker thread then fetches the avatar and posts the helper's lid to
 * load the reviews. The handler shows the bitmap if one arrived. On success it parses the reply as
 * a JSON array and binds each review's name, score and text to the list through a SimpleAdapter.
 */
package com.dranoza.ActivityDaigou;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服客详情：抢单列表中 position 处的服客及其收到的评价
 */
public class Fukedetails extends BaseActivity {
	@ViewInject(R.id.fukedetails_back)ImageView fukedetails_back;
	@ViewInject(R.id.fukedetails_img)ImageView fukedetails_img;
	@ViewInject(R.id.fukedetails_name)TextView fukedetails_name;
	@ViewInject(R.id.fukedetails_distance)TextView fukedetails_distance;
	@ViewInject(R.id.fukedetails_list)ListView fukedetails_list;
	private Httptools postRequest;
	private FreshaCookBean odb=new FreshaCookBean();
	private int position;
	/**
	 * Written by the worker thread before it sends the message, and read by the handler.
	 */
	private Bitmap bitmap;
	/**
	 * Each row is a map keyed by name, lrate and lappraise, matching the adapter's from-array.
	 */
	private List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		position=Integer.parseInt(getIntent().getStringExtra("position"));
		postRequest=new Httptools(context);
		requestFeature();
		setContentView(R.layout.fukedetails);
		ViewUtils.inject(this);
		fukedetails_name.setText(FromSerdata.Lname.get(position).toString());
		fukedetails_distance.setText(FromSerdata.Distance.get(position).toString());
		fukedetails_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		new Thread(new startRequestDetails()).start();
	}
	class startRequestDetails implements Runnable{
		@Override
		public void run() {
			// The image loads before the review post, so the handler can still show it when the
			// review request fails.
			bitmap=BitmapUtil.getBitmap(URlinterfacelist.ALLIMG+FromSerdata.Picimg.get(position), context);
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("lid", FromSerdata.Daigou_Lid.get(position).toString()));
			postRequest.GeneralPost(URlinterfacelist.Fukedetails, params);
			// Sends 1 only when the post succeeded and the state is "1"; any other outcome sends
			// 0.
			handler.sendEmptyMessage(stateSwitch.isPostSuccess()&&odb.getState().equals("1")?1:0);
		}
	}
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg){
			if(bitmap!=null){
				fukedetails_img.setImageBitmap(bitmap);
			}
			if(msg.what==0){
				setToast("访问失败，请重试");
				return;
			}
			try {
				// The reply must be a JSON array. If parsing throws, the trace is printed and the
				// list is bound with the rows added before the failure.
				JSONArray arr=new JSONArray(odb.getResp());
				for (int i = 0; i < arr.length(); i++) {
					JSONObject ob=arr.getJSONObject(i);
					Map<String, Object> map=new HashMap<String, Object>();
					map.put("name", ob.optString("name"));
					// The score gets the 分 suffix, so a score of 4.5 shows as 4.5分.
					map.put("lrate", ob.optString("lrate")+"分");
					map.put("lappraise", ob.optString("lappraise"));
					list.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fukedetails_list.setAdapter(new SimpleAdapter(context, list, R.layout.fukedetails_item,
					new String[]{"name","lrate","lappraise"},
					new int[]{R.id.fukedetails_item_name,R.id.fukedetails_item_rate,R.id.fukedetails_item_text}));
		}
	};
}
