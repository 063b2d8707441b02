/*
 * Shows the cooking-order cart. Each dish name in FromSerdata.CookingFishName gets a row, and its
 * quantity sits at the same index in FromSerdata.CookingFishNum, which initView resets to 1 per
 * dish. FishNum tracks the sum of the quantities and FishPirce the price derived from it. The row
 * plus and minus buttons update both, and handler message 2 copies the price into
 * fishcart_allprice. Settling stores the shown price on a FreshaCookBean and moves to
 * Cooking_payment, while the back button and back key clear the shared name, price and quantity
 * lists before closing.
 */
package com.dranoza.ActivityCook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoza.ActivityGeneral.BaseActivity;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.FromSerdata;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 烹饪版的购物车 
 * 
 *
 */
public class Cooking_Fishcart extends BaseActivity {
	
	@ViewInject(R.id.fishcart_lv)
	ListView fishcart_lv;
	@ViewInject(R.id.fishcart_allprice)
	TextView fishcart_allprice;
	@ViewInject(R.id.fishcart_settle)
	TextView fishcart_settle;
	@ViewInject(R.id.fishcart_back_btn)
	ImageView fishcart_back_btn;
	
	/**
	 * Receives the total and the flow marker 2 when the order is settled.
	 */
	private FreshaCookBean odb;
	private boolean isRun=true;
	
	/**
	 * Sum of all row quantities; it starts as the dish count because every quantity starts at 1.
	 */
	private int FishNum;
	/**
	 * Displayed price: 39 for up to three dishes, plus 10 for each dish beyond three.
	 */
	private int FishPirce;
	int price=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		odb=new FreshaCookBean();
		setContentView(R.layout.cooking_fishcart);
		ViewUtils.inject(this);
		initView();
		
		// Set after initView so the quantity list already has one entry per name, which getData
		// reads by index.
		fishcart_lv.setAdapter(baseAdapter);		
	}
	
	public void initView(){
		FishNum=FromSerdata.CookingFishName.size();//该订单号菜的总数
		// Quantities left by an earlier visit are dropped first.
		FromSerdata.CookingFishNum.clear();
		for (int i = 0; i <FromSerdata.CookingFishName.size(); i++) {
			FromSerdata.CookingFishNum.add(1);
		}
		
		// 起步价39，超过3个菜每个加10
		if (FishNum>3) {
			// Example: five dishes give 39 + (5 - 3) * 10 = 49.
			FishPirce=39+(FishNum-3)*10;
			fishcart_allprice.setText(FishPirce + "");
			
		} else if (FishNum<=3) {
			// Any count from zero to three costs the base 39.
			FishPirce=39;
			fishcart_allprice.setText(FishPirce + "");
		}
		
		Log.d("Tag", "菜的总数："+FishNum);				
		fishcart_settle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditTest();
								
			}
		});
		
		fishcart_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FromSerdata.CookingFishName.clear();
				FromSerdata.CookingFishPrice.clear();	
				FromSerdata.CookingFishNum.clear();
				finish();
			}
		});
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		RegistReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
		
	private void EditTest(){		
			// Blocks checkout when every quantity has been brought down to zero.
			if (FishNum==0) {
				setToast("请选择菜的数量");
				
			}else {
				// The total is taken from the price label text, not from FishPirce.
				odb.setTotal(fishcart_allprice.getText().toString());
				odb.setWhichone(2);
				Intent EditIntent=new Intent(Cooking_Fishcart.this, Cooking_payment.class);
				startActivity(EditIntent);
				finish();
			}
	}
	
	
      
    
    /**
     * Builds a fresh row list on every call, pairing each name with the quantity at the same index
     * as a string, so CookingFishNum must be at least as long as CookingFishName.
     */
    private List<Map<String,Object>> getData(){
		
		List<Map<String,Object>> list=
				new ArrayList<Map<String,Object>>();
		
		for (int i = 0; i < FromSerdata.CookingFishName.size(); i++) {
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("name", FromSerdata.CookingFishName.get(i));
			map.put("num",  FromSerdata.CookingFishNum.get(i).toString());
			list.add(map);
		}
		return list;
	}
    
    public BaseAdapter baseAdapter=new BaseAdapter() {
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return position;
		}
		
		@Override
		public int getCount() {
			// The row count follows the current size of CookingFishName through getData.
			return getData().size();
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final ViewHolder Holder;
			// Views are recycled through the ViewHolder tag, but listeners are reattached on every
			// bind so they use this call's position.
			if (convertView==null) {
				Holder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.cooking_fishcart_lv_item, null);
				Holder.fishcart_item_name=(TextView)convertView.findViewById(R.id.fishcart_item_name);
				Holder.fishcart_item_shownum=(TextView)convertView.findViewById(R.id.fishcart_item_shownum);
				Holder.fishcart_add=(ImageView)convertView.findViewById(R.id.fishcart_add);
				Holder.fishcart_sub=(ImageView)convertView.findViewById(R.id.fishcart_sub);
				
				convertView.setTag(Holder);
			}
			else {
				Holder=(ViewHolder)convertView.getTag();
			}
			
			Holder.fishcart_item_name.setText((String)getData().get(position).get("name"));
			Holder.fishcart_item_shownum.setText((String)getData().get(position).get("num"));
			Holder.fishcart_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int num = (Integer) FromSerdata.CookingFishNum.get(position);
					if (num>=0) {
						num++;
						FromSerdata.CookingFishNum.set(position, num);
						baseAdapter.notifyDataSetChanged();
						fishcart_lv.setAdapter(baseAdapter);
						// Example: going from 3 to 4 dishes raises the price from 39 to 49, while
						// at 3 or fewer the base price already covers the added dish.
						FishNum++;
						Log.d("Tag", "菜的总数："+FishNum);	
						if(FishNum>3){
							FishPirce+=10;
						}
						// The price label is refreshed through the handler rather than set
						// directly here.
						handler.sendEmptyMessage(2);
					}					
				}
			});
            						
			Holder.fishcart_sub.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int num = (Integer) FromSerdata.CookingFishNum.get(position);
					// Quantities never drop below zero.
					if (num>0) {
						num--;
						FromSerdata.CookingFishNum.set(position, num);
						baseAdapter.notifyDataSetChanged();
						fishcart_lv.setAdapter(baseAdapter);
						FishNum--;
						Log.d("Tag", "菜的总数："+FishNum);	
						// Checked after the decrement, so going from 4 to 3 takes the price from
						// 49 to 39 while going from 3 to 2 leaves it at 39.
						if(FishNum>=3){
							FishPirce-=10;
						}
						handler.sendEmptyMessage(2);
					}
				}
			});
			return convertView;
		}
	};
	
	
	
	public final class ViewHolder{
		
		TextView fishcart_item_name;		
		TextView fishcart_item_shownum;
		ImageView fishcart_add;
		ImageView fishcart_sub;
	}
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				fishcart_allprice.setText(FishPirce + "");
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the back button's cleanup so the next cart visit starts from an empty selection.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			FromSerdata.CookingFishName.clear();
			FromSerdata.CookingFishPrice.clear();	
			FromSerdata.CookingFishNum.clear();
			finish();
		}
		// False is returned for every key, including back after finishing.
		return false;
	}


	
}
