/*
 * Shows a buyer's quoted prices for fresh-food items identified by the "Lid" intent extra.
 * onCreate builds the screen and initView starts a background thread that posts lid, oid and the
 * stored cid. The thread reports the outcome to the main-thread handler as a message code. On code
 * 1 the handler parses the JSON reply and splits its quote string into parallel name, price and
 * unit arrays, which the list adapter then displays.
 */
package com.dranoza.ActivityDaigou;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.StringTools;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鲜食助手--买手回答详情
 * 买手传过来的回答的哪些内容
 * **/
public class Daigou_CosHk_freshPrice extends BaseActivity{
	@ViewInject(R.id.daigou_freshinf_back)ImageView daigou_freshinf_back;//返回键
	@ViewInject(R.id.daigou_coshk_freshprice_list)ListView daigou_coshk_freshprice_list;
	private Httptools postRequest;
	private URlinterfacelist url;
	private JSONObject jsonOb1,jsonOb2;
	private MybaseAdapter MybaseAdapter;
	private StringTools generalToosl;
	
	private String Lid;
	private boolean isRun;
	/**
	 * Parallel arrays filled by subFreshInf; index i in freshName, freshPrice and freshCom
	 * describes the same item.
	 */
	private String[] freshInf,freshName,freshPrice,freshCom,freshstr;
	
	private FreshaCookBean odb=new FreshaCookBean();
	/**
	 * Lid must be read before initView starts the request thread, because params1 sends it as
	 * "lid".
	 */
	public  void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Lid=getIntent().getStringExtra("Lid");
		postRequest=new Httptools(context);
		url=new URlinterfacelist();
		this.requestFeature();
		this.setContentView(R.layout.daigou_coshk_freshprice);
		ViewUtils.inject(this);
		initView();
	}
	public void initView(){
		// The progress dialog stays up until the handler receives one of the codes 1, 500, 0 or
		// 707.
		CustomProgress.writeProgress(context,"请稍后",true,null);
		isRun=true;
		new Thread(new startRequestFresh()).start();
		daigou_freshinf_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Daigou_CosHk_freshPrice.this.finish();
			}
		});
		
	}
	/**
	 * Runs on the thread that created the activity, so list and toast updates from the request
	 * thread go through here.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			if (msg.what==1) {
				CustomProgress.dissmiss();
				try {
					dealJson();
				} catch (JSONException e) {
					e.printStackTrace();
					setToast("访问失败，请重试");
					return;
				}
				// Set only after dealJson succeeds, because the adapter reads freshName, which is
				// filled during parsing.
				MybaseAdapter=new MybaseAdapter();
				daigou_coshk_freshprice_list.setAdapter(MybaseAdapter);
			}else if(msg.what==500){
				CustomProgress.dissmiss();
				setToast("请检查您的网络");
			}else if(msg.what==0){
				CustomProgress.dissmiss();
				setToast("访问失败，请重试");
				
			}else if(msg.what==707){
				CustomProgress.dissmiss();
				setToast("连接超时，请重试");
			}
		}
	};
	class startRequestFresh implements Runnable{

		@Override
		public void run() {
			if (isNetworkConnected(context)) {
				// Every branch below clears isRun, since the three conditions cover both values of
				// the post-success flag, so the loop body runs once.
				while (isRun) {
					postRequest.GeneralPost(URlinterfacelist.DaigouFreshup,params1());
					if (odb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
						isRun=false;
						// The shared success flag is cleared after a successful post, so the next
						// request starts from false.
						stateSwitch.setPostSuccess(false);
						handler.sendEmptyMessage(1);					
					}else if (stateSwitch.isPostSuccess()) {
						isRun=false;
						stateSwitch.setPostSuccess(false);
						handler.sendEmptyMessage(0);
					}else if (!stateSwitch.isPostSuccess()) {
						isRun=false;
						handler.sendEmptyMessage(707);
					}
				}
			}else{
				handler.sendEmptyMessage(500);
			}
			
		}
		
	}
	public void dealJson()throws JSONException{
		// resp is itself a JSON string, so it is parsed a second time to reach the quote field.
		jsonOb1=new JSONObject(odb.getJsonResult());
		odb.setState(jsonOb1.optString("state"));
		odb.setCode(jsonOb1.optString("code"));
		odb.setResp(jsonOb1.optString("resp"));
		jsonOb2=new JSONObject(odb.getResp());
		odb.setQuote(jsonOb2.optString("quote"));
		subFreshInf();		
	}
	public List<NameValuePair> params1(){
		// An empty cid is sent when no "cid" value is stored.
		String cid=getSharedPreferences("cid_pwd",Context.MODE_PRIVATE).getString("cid","");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lid",Lid));
		params.add(new BasicNameValuePair("oid",odb.getOid().toString()));
		params.add(new BasicNameValuePair("cid", cid));
		return params;		
	}
	//解析quote获取每种鲜食的各定制项
	public void subFreshInf(){
		generalToosl=new StringTools();
		freshInf=odb.getQuote().toString().split(";");
		freshName=new String[freshInf.length];
		freshPrice=new String[freshInf.length];
		freshCom=new String[freshInf.length];
		for (int i = 0; i < freshInf.length; i++) {
			// An item lacking the comma or the X leaves the missing fields empty.
			freshstr=(freshInf[i]+",").split(",",-1);
			freshName[i]=freshstr[0];
			// Appending "X" guarantees at least two pieces: "12X斤X" splits into "12", "斤" and "",
			// so both indexes 0 and 1 exist.
			freshPrice[i]=(freshstr[1]+"X").split("X",-1)[0];
			freshCom[i]=(freshstr[1]+"X").split("X",-1)[1];
		}
		for (int i = 0; i < freshName.length; i++) {
			Log.d("Tag", "名字："+freshName[i]);
			Log.d("Tag", "价格："+freshPrice[i]);
			Log.d("Tag", "单位："+freshCom[i]);
		}
	}
	/**
	 * The list is rebuilt from the arrays on every call, so getCount and getView always reflect
	 * the current arrays.
	 */
	private List<Map<String, Object>> getData(){
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		
		for (int i = 0; i < freshName.length; i++) {
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("freshname", freshName[i]);
			map.put("freshprice", freshPrice[i]);	
			map.put("freshcom", freshCom[i]);	
			list.add(map);
		}
		
		return list;
	}
	private class MybaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position; row data is read through getData in getView
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// New rows are inflated once and cache their three text views in a ViewHolder tag;
			// recycled rows reuse them.
			if (convertView==null) {
				viewHolder=new ViewHolder();
				LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=inflater.inflate(R.layout.daigou_coshk_freshprice_item, null);
				viewHolder.tv_name=(TextView)convertView.findViewById(R.id.daigou_coshk_fhname);
				viewHolder.tv_com=(TextView)convertView.findViewById(R.id.daigou_coshk_fhcom);
				viewHolder.tv_price=(TextView)convertView.findViewById(R.id.daigou_coshk_fhprice);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
			viewHolder.tv_name.setText((String)getData().get(position).get("freshname"));
			viewHolder.tv_com.setText((String)getData().get(position).get("freshcom"));
			viewHolder.tv_price.setText((String)getData().get(position).get("freshprice"));
			return convertView;
		}
		
	}
	/**
	 * Holds one row's name, unit and price views so getView can skip repeated findViewById calls.
	 */
	public class ViewHolder{
		TextView tv_name;
		TextView tv_com;
		TextView tv_price;
	}
}
