/*
 * Feeds a list view with order rows built from maps holding address, time and status, and reuses
 * inflated rows through a ViewHolder kept in the tag. Each row's button text and background follow
 * its status, and the order number field gets the same fixed text for every row.
 */
package com.dranoza.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.huduoduoapp.R;

import java.util.List;
import java.util.Map;

public class OrderlistItemAdapter extends BaseAdapter {

	private List<Map<String, Object>> mData;
	private Context context;
	public OrderlistItemAdapter(List<Map<String, Object>> mData,Context mcontext){
		this.mData = mData;
		this.context = mcontext;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, not the row's map.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
    	// Rows are inflated only when no recycled view is given; otherwise the holder stored in
    	// the tag brings back the views already found.
    	if(convertView == null)
    	{ 
    		holder = new ViewHolder();
    		convertView = LayoutInflater.from(context).inflate(R.layout.orderlist_item,null);
    		holder.yhor_tv_ordernum = (TextView)convertView.findViewById(R.id.yhor_tv_ordernum);
    		holder.yhor_tv_address = (TextView)convertView.findViewById(R.id.yhor_tv_address);
    		holder.yhor_tv_time = (TextView)convertView.findViewById(R.id.yhor_tv_time);
    		holder.order_status = (TextView)convertView.findViewById(R.id.order_status);
    		holder.orderitem_btn = (TextView)convertView.findViewById(R.id.orderitem_btn);
    		convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (ViewHolder) convertView.getTag();
    	}
        
    	holder.yhor_tv_ordernum.setText("暂无数据");
    	// Values are cast to String, so a non-string value throws ClassCastException, while a
    	// missing key gives null, which the TextView shows as empty text.
    	holder.yhor_tv_address.setText((String) mData.get(position).get("address"));
    	holder.yhor_tv_time.setText((String) mData.get(position).get("time"));
    	holder.order_status.setText((String) mData.get(position).get("status"));
    	// "已完成" sets the button's text and green background; other statuses, or none, give it back
    	// the layout's "查看" on red, as a recycled row may have shown a completed order.
    	if("已完成".equals(mData.get(position).get("status"))){
    		holder.orderitem_btn.setText("已完成");
    		holder.orderitem_btn.setBackgroundResource(R.drawable.allbtn_shape_gre);
    	}else{
    		holder.orderitem_btn.setText("查看");
    		holder.orderitem_btn.setBackgroundResource(R.color.red);
    	}
    	return convertView;
	}

	 public final class ViewHolder{  
		 TextView yhor_tv_ordernum;
		 TextView yhor_tv_address;
		 TextView yhor_tv_time;
		 TextView order_status;
		 TextView orderitem_btn;
	 }
}
