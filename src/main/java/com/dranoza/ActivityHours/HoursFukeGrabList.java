/*
 * Lists the candidates returned for an hourly order and lets the user pick one to pay. initView
 * parses the stored JSON response into the HoursSerdata static lists, binds the adapter and starts
 * a thread that repeats the search every five seconds. The adapter reads its rows through
 * FreshData, which builds maps from those lists. A row's button saves its position, loads that
 * candidate's photo on a worker thread and then opens Hours_payment through the handler. Leaving
 * by back or by the header button goes through a confirm dialog.
 */
package com.dranoza.ActivityHours;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoza.ActivityDaigou.Fukedetails;
import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Bean.HoursBean;
import com.dranoza.CustomView.CustomProgress;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.Data.HoursSerdata;
import com.dranoza.Httputils.BitmapUtil;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Httputils.ImageLoader;
import com.dranoza.tools.StringTools;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.isNetline;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoursFukeGrabList extends BaseActivity  {
	@ViewInject(R.id.housr_hukelist1)
	ListView housrlist;
	@ViewInject(R.id.housr_coshk_btn)
	ImageView cosbtn;
	private JSONArray ResuArr;
	private JSONObject Resujson1,Resujson2;
	private Context context;
	private myAdapter myadapter;
	private Httptools releasePost;
	private HoursBean hb;
	private FreshaCookBean fcb;
	private StringTools SC;
	/**
	 * Keeps the polling loop alive. It is cleared in onDestroy, when payment opens and when the
	 * server returns state "0".
	 */
	private boolean isrun;
	/**
	 * The row chosen by its button. It is set on the main thread before startGetPic runs and is
	 * read by that thread and by the PAY case.
	 */
	private int positions;
	DecimalFormat df=new DecimalFormat("#.00");   
	private ImageLoader mImageLoader;
	public final int RUSHVIEW =100,PAY=2,CHAOSHI=500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		setContentView(R.layout.hours_coshk_roblist);
     	ViewUtils.inject(this);	
	    initView();
	}
	public void initView(){
		context =this;
		fcb =new FreshaCookBean();
		hb =new HoursBean();
		releasePost =new Httptools(context);
		mImageLoader =new ImageLoader();
		cosbtn .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindowPop();
			}
		});
		// The lists are filled before the adapter is set, so its first getCount already sees the
		// parsed rows.
		Headdealjson();	
		myadapter=new myAdapter();
		housrlist.setAdapter(myadapter);
		// Set just before the thread starts; otherwise startListenerPush would leave its loop at
		// once.
		isrun =true;
		new Thread(new startListenerPush()).start();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registers the receiver on each resume; onDestroy unregisters broadcastReceiver.
		RegistReceiver();
	}
	/**
	 * Clears all six lists and appends one entry per array element, so entry i of each list comes
	 * from element i. HoursIdcard is cleared but not refilled. A parse error ends the loop with
	 * the entries parsed so far. optString returns "" for a missing key, and each object is built
	 * before its adds, so the lists stay the same length.
	 */
	public void Headdealjson(){
		 HoursSerdata.HoursDistance.clear();
	     HoursSerdata.HoursIdcard.clear();
	     HoursSerdata.HoursPic.clear();
	     HoursSerdata.HoursName.clear();
	     HoursSerdata.HoursScore.clear();
	     HoursSerdata.HoursSid.clear();
		try {
			ResuArr = new JSONArray(fcb.getResp());		
		    for(int i=0;i<ResuArr.length();i++)
		    {
		    Resujson1 =new JSONObject(ResuArr.get(i).toString());	
			HoursSerdata.HoursDistance.add(Resujson1.optString("distance"));
			HoursSerdata.HoursName.add(Resujson1.optString("name"));
			HoursSerdata.HoursPic.add(Resujson1.optString("pic"));
			HoursSerdata.HoursScore.add(Resujson1.optString("score"));
			HoursSerdata.HoursSid.add(Resujson1.optString("sid"));
		    }
		} catch (JSONException e1) {
		   e1.printStackTrace();
		}
	}
	
	/**
	 * Same parsing as Headdealjson, called on the main thread by RUSHVIEW after each successful
	 * search.
	 */
	public void Footdealjson(){
		 HoursSerdata.HoursDistance.clear();
	     HoursSerdata.HoursIdcard.clear();
	     HoursSerdata.HoursPic.clear();
	     HoursSerdata.HoursName.clear();
	     HoursSerdata.HoursScore.clear();
	     HoursSerdata.HoursSid.clear();
		try {
			ResuArr = new JSONArray(fcb.getResp());	
		    for(int i=0;i<ResuArr.length();i++)
		    {
		    Resujson1 =new JSONObject(ResuArr.get(i).toString());	
			HoursSerdata.HoursDistance.add(Resujson1.optString("distance"));
			HoursSerdata.HoursName.add(Resujson1.optString("name"));
			HoursSerdata.HoursPic.add(Resujson1.optString("pic"));
			HoursSerdata.HoursScore.add(Resujson1.optString("score"));
			HoursSerdata.HoursSid.add(Resujson1.optString("sid"));
		    }
		} catch (JSONException e1) {
		   e1.printStackTrace();
		}
	}
	
	/**
	 * Builds a new list of row maps from the shared lists on each call; its size is that of
	 * HoursName. A distance of exactly "0" is shown as "100". Any other value is cut by
	 * getIndexBefor at ".". The pic value gets the ALLIMG prefix.
	 */
	private List<Map<String, Object>> FreshData() {
		SC =new StringTools();
		List<Map<String, Object>> alist = new ArrayList<Map<String, Object>>();
	    for(int i=0;i<HoursSerdata.HoursName.size();i++)
        {
        		Map<String, Object> map = new HashMap<String, Object>(); 
        		map.put("name", HoursSerdata.HoursName.get(i).toString());
        		map.put("score", HoursSerdata.HoursScore.get(i).toString());
        		// The check is a string compare, so "0.0" takes the getIndexBefor branch.
        		if(HoursSerdata.HoursDistance.get(i).toString().equals("0"))
        		{
           		 map.put("distance", "100");
        		}
        		else{
        		 map.put("distance", SC.getIndexBefor(HoursSerdata.HoursDistance.get(i).toString(), ".")); 
        		}
       		 	 map.put("pic", URlinterfacelist.ALLIMG+HoursSerdata.HoursPic.get(i));  		 	 
        		 alist.add(map);	
        }
		return alist;
	}

	/**
	 * The search request sends oid, cid and city code from HoursBean and the location from
	 * FreshaCookBean.
	 */
	public List<NameValuePair> params1(){
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("oid", hb.getOid()));
		params2.add(new BasicNameValuePair("cid", hb.getCid()));
		params2.add(new BasicNameValuePair("location", fcb.getGeoLocation())); 
		params2.add(new BasicNameValuePair("districtno", hb.getCityCode())); 
		return params2;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the polling loop end at its next check after the current sleep and post.
		isrun =false;
		unregisterReceiver(broadcastReceiver);	
	}
	/**
	 * The loop matches only i == position, so a click opens Fukedetails with that position and
	 * index "1" as strings.
	 */
	public void ItemClick(){
		housrlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int position, long arg3) {
				for(int i=0;i<FreshData().size();i++)
		  	    {
		  		if(i == position)
		  		{
	
		  		Intent intent =new Intent(HoursFukeGrabList.this,Fukedetails.class);
		  		intent.putExtra("position", position+"" );
	      		intent.putExtra("index", "1");
	      		startActivity(intent);
		  		}
		  	}
			}	
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the confirm dialog and skips super, so the screen closes only when the dialog
		// is confirmed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showWindowPop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void showWindowPop() {
		MessageDialog.showAlert(context, "警告", "放弃选择服客吗？", "确认", "取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				MessageDialog.dissmiss();
				finish();
			}
		} ,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {}
		});
	}
    /**
     * RUSHVIEW reparses the search and refreshes the list on the main thread. PAY opens payment
     * for "positions". CHAOSHI reports missing network.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case RUSHVIEW:
            	Footdealjson();
            	myadapter.notifyDataSetChanged();
                break;
            case PAY:
          	  CustomProgress.dissmiss();
                Intent intent =new Intent(HoursFukeGrabList.this,Hours_payment.class);
	      		intent.putExtra("position", positions+"" );
	      		// Polling stops before payment opens, so no RUSHVIEW refresh runs behind the
	      		// payment screen.
	      		isrun =false;
         		startActivity(intent);
            	break;
            case CHAOSHI:
        		CustomProgress.dissmiss();
        		Toast.makeText(HoursFukeGrabList.this, "请检查网络" ,Toast.LENGTH_SHORT).show();
            	break;
            }
        }
    };
    /**
     * Holds a row's views so that a reused row skips the findViewById lookups.
     */
    public final class ViewHolder {
		public TextView name,ordernum,distance,surebtn;
		public ImageView bitmapImg;
	}
	public class myAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Each call rebuilds the full map list, so the count always follows the current
            // contents of HoursName.
            return FreshData().size();
        }
        @Override
        public Object getItem(int position) {
            return FreshData().get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            String url = null;
            // A row is inflated only when there is no view to reuse; a reused view brings its
            // holder back through its tag.
            if (convertView == null) {
              	holder = new ViewHolder();
            	convertView = LayoutInflater.from(context).inflate(R.layout.hours_coshk_lv_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.hoursitem_tv_name);
                holder.ordernum = (TextView) convertView.findViewById(R.id.hoursitem_ordernum);             
                holder.distance = (TextView) convertView.findViewById(R.id.hoursitem_distance);
                holder.bitmapImg = (ImageView) convertView.findViewById(R.id.hoursitem_iv_img);
                holder.surebtn = (TextView) convertView.findViewById(R.id.hoursitem_tv_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        	holder.name.setText((String) FreshData().get(position).get("name"));
            holder.ordernum.setText((String) FreshData().get(position).get("score"));
            holder.distance.setText((String) FreshData().get(position).get("distance"));
            url = FreshData().get(position).get("pic").toString();
            mImageLoader.loadImage();
            Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
            // If the URL is not cached, the row shows the iconfull placeholder and an
            // ImageLoadTask gets the URL, the adapter and the holder.
            if (bitmap == null) {
            	holder.bitmapImg.setImageResource(R.drawable.iconfull);
            	ImageLoader.ImageLoadTask task = mImageLoader.new ImageLoadTask();
    			task.execute(url, this, holder);
            } else {
            	holder.bitmapImg.setImageBitmap(bitmap);
            }
            holder.surebtn.setOnClickListener(new View.OnClickListener() {			
    			@Override
    			public void onClick(View arg0) {
    				 // The progress dialog opened here is dismissed by either the PAY or the
    				 // CHAOSHI case.
    				 CustomProgress.writeProgress(context, "请稍后", true, null);	
    				 // Stored before the thread starts so that startGetPic and the PAY case use
    				 // the tapped row.
    				 positions =position;
    		  		 new Thread(new startGetPic()).start();		  	 			        	  	
    			}
    		});
            return convertView;
        }
	}
	/**
	 * Sleeps first, so the first search goes out 5 seconds after start. State "1" reparses and
	 * refreshes through the handler. State "0" stops polling and closes the screen. Any other
	 * state keeps polling.
	 */
	class startListenerPush implements Runnable{	  	
		public void run() { 
		while(isrun){
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	
				// The state and response are read from fcb after each post. The parsing in
				// Footdealjson also reads fcb.
				releasePost.GeneralPost(URlinterfacelist.HoursSerachRoundFuke, params1());
				if(fcb.getState().equals("1"))
				{
				   handler.sendEmptyMessage(RUSHVIEW);
				}
				else if(fcb.getState().equals("0"))
				{
					isrun =false;
					// The loop runs on a worker thread, so the toast is posted to the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							setToast("访问错误");
						}
					});
					MessageDialog.dissmiss();
					finish();
				}
			}
		}
  	}
	class startGetPic implements Runnable{	  	
		public void run() { 
			// With a network connection, the chosen row's photo is fetched into fcb before PAY is
			// sent. Without one, CHAOSHI dismisses the progress dialog and shows a toast.
			if (isNetline.isNetworkConnected(context)) {
			   fcb.setFbitmap(BitmapUtil.getBitmap(URlinterfacelist.ALLIMG+HoursSerdata.HoursPic.get(positions), context));			   
			   handler.sendEmptyMessage(PAY);
			} else {
			   handler.sendEmptyMessage(CHAOSHI);
			}
  	 }
  }	
}
