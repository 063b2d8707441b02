/*
 * Shows the customer's published orders from the CookingRecordlist endpoint in a pull-to-refresh
 * list. A pull starts a worker thread that waits one second, posts the customer id and page 1,
 * then reads the outcome from the bean and stateSwitch. On success the JSON reply is parsed on the
 * main thread into four index-aligned lists, which getData turns into rows for a new adapter. On
 * failure the handler shows a toast chosen by the reply's code. Tapping a row stores that order's
 * id on the bean and opens the details activity.
 */
package com.dranoza.orderitem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dranoza.ActivityGeneral.Dingdandetails;
import com.dranoza.Adapter.OrderlistItemAdapter;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.XListView;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Sqlitedb.DBManager;
import com.dranoza.Utillist.URlinterfacelist;
import com.dranoza.tools.TimerTools;
import com.dranoza.tools.isNetline;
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
 * initViews registers the fragment as the list's listener, so XListView calls onRefresh and
 * onLoadMore here.
 */
public class cookView extends Fragment implements XListView.IXListViewListener {

	private XListView xListView = null;
	 // ListView的数据源
    private ArrayList<String> items = new ArrayList<String>();
    private LinearLayout lay2ll;
    private OrderlistItemAdapter  orderAdapter;
    private Httptools postRequest;
    /**
     * Set by onRefresh and cleared by every outcome branch of the worker, so each pull makes
     * exactly one pass of the worker loop.
     */
    private boolean isRun;
    private ArrayAdapter<String> mAdapter;
    /**
     * Written by dealfalse and read by the handler when it handles message 100.
     */
    private int code;
    private TimerTools timert;
	private JSONObject ResultJson1;
	 private FreshaCookBean fcb;
	 private JSONObject ResultJson2;
	 private JSONArray ResultArr;
	 private DBManager dbManager;
	 private List<Object[]> fishlist;
	 private View viewFragment; //定义的碎片页面
	 // 本页的订单，不与同屏的另一订单页共用
	 private ArrayList<String> Order_address = new ArrayList<String>(), Order_time = new ArrayList<String>(),
			 Order_status = new ArrayList<String>(), Order_oid = new ArrayList<String>();
	 // 离开本屏后 getActivity() 为 null，工作线程与 handler 用这里留下的
	 private Context context;
    @Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		 FromSerdata.cleanList();
		 context = getActivity();
    	 timert = new TimerTools();
    	 fcb = new FreshaCookBean();  
  	    dbManager = new DBManager(getActivity());  	
    	 postRequest = new Httptools(getActivity());

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          //获得碎片布局
          viewFragment = inflater.inflate(R.layout.lay2,null);
          initViews();
          return viewFragment;
    }


    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 rebuilds the list,
     * 100 shows a toast for the stored code, 500 means no network and 707 means the post gave
     * neither state. Every path ends in onLoad to stop the pull indicators.
     */
    private Handler handler  = new Handler(){
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 1://更新UI
                    // A new adapter is built from a fresh getData call each time, so the rows
                    // reflect the four lists as they are at that moment.
                    orderAdapter = new OrderlistItemAdapter(
                            getData(),getActivity());
                    xListView.setAdapter(orderAdapter);
                    lay2ll.setVisibility(View.GONE);
                    ItemClick(xListView);
                    onLoad();
                    break;
				case 100:
					switch (code) {
					// Only 10008 and 30005 get a toast. Any other code, including 0 when the reply
					// had no code, shows nothing but still stops the indicators.
					case 10008:
						Toast.makeText(context, "暂无订单", Toast.LENGTH_SHORT).show();
						break;
					case 30005:
						Toast.makeText(context, "订单不存在", Toast.LENGTH_SHORT).show();
						break;

					default:
						break;
					}
					onLoad();
					break;
				case 500:
					Toast.makeText(context, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
					onLoad();
					break;
				case 707:
					Toast.makeText(context, "连接超时，请重试", Toast.LENGTH_SHORT).show();
					onLoad();
					break;
					
            }
        }
    };
    
    
    
    /**
     * Builds one map per order index, reading all four lists at the same index, so they must have
     * equal length. Status 7, 8, C and 5 map to fixed labels and anything else gets the 错误103
     * label; for example, status "C" yields 已取消.
     */
    public List<Map<String, Object>> getData() {
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        for (int j = 0; j < Order_status.size(); j++) {
        	Map<String, Object> map = new HashMap<String, Object>();
			   
			map.put("address",Order_address.get(j));
			map.put("time", timert.Timestamp(Order_time.get(j).toString()));
			if (Order_status.get(j).equals("7")) {
				map.put("status", "已付款");
			}else if (Order_status.get(j).equals("8")) {
				map.put("status", "已完成");
			}else if (Order_status.get(j).equals("C")) {
				map.put("status", "已取消");
			}else if (Order_status.get(j).equals("5")) {
				map.put("status", "正在做饭");
			}else{
				map.put("status", "错误103");
			}
        	
            dataList.add(map);
        }
        return dataList;
    }

	/**
	 * Expects an object whose resp value is a JSON array, or a string holding one. For example,
	 * {"resp":[{"address":"A","time":"T","status":"7","oid":"12"}]} adds one entry to each list.
	 * All four lists are cleared first so their indexes stay aligned. A missing resp gives an
	 * empty string, which the JSONArray constructor rejects with a JSONException.
	 */
	public void dealJson() throws JSONException {
		//网络连接正常
		FromSerdata.cleanList();
		Order_address.clear();
		Order_time.clear();
		Order_status.clear();
		Order_oid.clear();
	//第一层的数据 
    ResultJson1 = new JSONObject(fcb.getJsonResult());
    fcb.setResp(ResultJson1.optString("resp"));
    ResultArr = new JSONArray(fcb.getResp());
	for (int i = 0; i < ResultArr.length(); i++) {
	 ResultJson2 = new JSONObject(ResultArr.get(i).toString());
	 //订单详情
		Order_address.add(ResultJson2.optString("address"));
		Order_time.add(ResultJson2.optString("time"));
		Order_status.add(ResultJson2.optString("status"));
		Order_oid.add(ResultJson2.optString("oid"));
	}
    // The redraw message is sent from inside the parse, so it is queued only after the lists are
    // filled.
    handler.sendEmptyMessage(1);
	}
	//请求错误
	public void dealfalse() {
		// If the reply is not valid JSON, code keeps its value from the previous failed pull.
		try {
			ResultJson1 = new JSONObject(fcb.getJsonResult());
	    	fcb.setCode(ResultJson1.optString("code"));
			code=ResultJson1.optInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
					
	}
    
    /**
     * Sends the cid stored in the cid_pwd preferences (empty if none is saved) and always page 1,
     * so only the first page is ever requested.
     */
    public List<NameValuePair> params1() {
 	   SharedPreferences shared = context.getSharedPreferences("cid_pwd", Context.MODE_PRIVATE);

 	   List<NameValuePair> params = new ArrayList<NameValuePair>();
 	   params.add(new BasicNameValuePair("cid", shared.getString("cid", ""))); 
   	   params.add(new BasicNameValuePair("page","1"));
	       	  
	   return params;
    	}
    
    /**
     * Rows are offset by one from order indexes: position 1 opens index 0, while position 0 or a
     * position past the last order matches no i and opens nothing. The details activity gets only
     * the index as a string extra; the order id and page value 2 are set on the bean before it
     * starts.
     */
    public void ItemClick(ListView listview){
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < getData().size(); i++) {
					if(i==position-1){
						//跳转到新的页面
			    	Intent intent = new Intent(getActivity(),Dingdandetails.class);
			    	intent.putExtra("position", (position-1)+"");
			    	fcb.setOid(Order_oid.get(position-1).toString());
					fcb.setOrderpage(2);
			    	startActivity(intent);
					}
				}
	
			
			}
	    	
		});
	}

	/**
	 * A placeholder adapter over the empty items list stays attached until the first successful
	 * pull replaces it with an OrderlistItemAdapter.
	 */
	private void initViews() {
		lay2ll =(LinearLayout) viewFragment.findViewById(R.id.lay2ll);
		xListView = (XListView) viewFragment.findViewById(R.id.xListView2);
		xListView.setPullLoadEnable(true);

		mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item, items);
		xListView.setAdapter(mAdapter);
		xListView.setXListViewListener(this);
		
		
		
	}

	
	@Override
	public void onRefresh() {
		isRun = true;
		new Thread(new startReleaseList()).start();

	}

	@Override
	public void onLoadMore() {
		// Load-more fetches nothing here; it only stops the indicators.
		onLoad();

	}

	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// 并在此处传递刷新时间
		xListView.setRefreshTime("刚刚");
	}

	class startReleaseList implements  Runnable {

		@Override
		public void run() {
			// The network is checked once, before the loop; with no connection, only message 500
			// is sent.
			if(isNetline.isNetworkConnected(context)){
				while (isRun) {
					 try {
		   				  Thread.sleep(1000);
		   			  } catch (InterruptedException e) {
		   				  e.printStackTrace();
		   			  }
					postRequest.GeneralPost(URlinterfacelist.CookingRecordlist,params1());
					 // Success needs both state "1" on the bean and the post-success flag. The
					 // flag is reset first, so a true left from this pull cannot satisfy the next
					 // one.
					 if (fcb.getState().equals("1")&&stateSwitch.isPostSuccess()) {
					       	stateSwitch.setPostSuccess(false);
						    isRun = false;
						// 在主线程上重填列表，点按与重画读到的总是填好的
						handler.post(new Runnable() {
							public void run() {
								try {
									dealJson();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						//更新UI界面
						handler.sendEmptyMessage(1);
					
					 }else if (fcb.getState().equals("0")&&stateSwitch.isPostSuccess()) {
							// When the state is "0" and the flag is set, dealfalse stores the
							// reply's code before message 100 is sent, so the handler reads the
							// new value.
							stateSwitch.setPostSuccess(false);
						    isRun = false;
					   		dealfalse();
					   		handler.sendEmptyMessage(100);//没有查询到数据，处理类型
					   }
					 else {
							// Any other combination, including a post that left the flag unset,
							// ends the loop with message 707.
							isRun = false;
							handler.sendEmptyMessage(707);//连接超时，请重试
					   }
				}
			}else{
				handler.sendEmptyMessage(500);//网络连接异常，请检查
			}
			
		}
		
	}

}
