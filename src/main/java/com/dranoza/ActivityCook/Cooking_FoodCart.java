/*
 * Shows a cart built from three parallel static lists in FromSerdata, CookingFishName,
 * CookingFishPrice and CookingFishNum, which share one index per entry. initView sets each
 * quantity to 1 and sums the prices into TotalPrice; each row's plus and minus buttons change that
 * row's quantity and move TotalPrice by one unit price, then message 1 on the handler redraws the
 * total. Settling stores the shown total text in odb and opens Cooking_payment; the back button
 * and back key clear the three lists and close the activity.
 */
package com.dranoza.ActivityCook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美食进入购物车
 * */
public class Cooking_FoodCart extends BaseActivity {
	/* UI面板 */

	@ViewInject(R.id.shopcart_lv)
	ListView shopcart_lv;
	@ViewInject(R.id.shopcart_back_btn)
	ImageView shopcart_back_btn;
	@ViewInject(R.id.shopcart_allprice)
	TextView shopcart_allprice;
	@ViewInject(R.id.shopcart_settle)
	TextView shopcart_settle;

	/**
	 * Receives the total text and the value 1 when the user settles.
	 */
	private FreshaCookBean odb;
	/** 价格格式 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	/** 总价 */
	private double TotalPrice;
	/** 销毁标志 */
	public static Cooking_FoodCart instance = null;

	/**
	 * Created during construction on the main thread, so its messages run on the main thread where
	 * the total view can be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The pattern keeps two decimals and at least one integer digit, e.g. 33.0 shows
				// "33.00" and 0.5 shows "0.50".
				shopcart_allprice.setText(df.format(TotalPrice) + "");
				break;
			}
		}
	};

	/**
	 * 系统参数加载
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		odb = new FreshaCookBean();
		requestFeature();
		setContentView(R.layout.cooking_shopcart);
		// 自动注入所有控件
		ViewUtils.inject(this);
		// Runs after ViewUtils.inject, because onClicke and the first total use the injected
		// views, which are null before it.
		initView();
		// Set after initView so CookingFishNum already holds one count per name when rows read
		// their "num".
		shopcart_lv.setAdapter(baseAdapter);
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

	/**
	 * 固定参数加载
	 * */
	public void initView() {
		onClicke();

		// Each cart entry starts at quantity 1, so the total is the plain sum of prices, e.g.
		// "12.5" and "8" give 20.5. A non-numeric price throws NumberFormatException. Quantities
		// left by an earlier visit or an earlier instance are dropped first.
		FromSerdata.CookingFishNum.clear();
		// The price list is read with the same index as the name list, so it needs at least as
		// many entries.
		for (int i = 0; i < FromSerdata.CookingFishName.size(); i++) {
			TotalPrice = TotalPrice
					+ Double.valueOf((String) FromSerdata.CookingFishPrice.get(i));
			FromSerdata.CookingFishNum.add(1);
		}
		// This first total is shown through df too, as later changes through the handler are.
		shopcart_allprice.setText(df.format(TotalPrice) + "");
	}

	/** 监听 */
	public void onClicke() {
		shopcart_settle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Takes the formatted text, e.g. "20.50", not the raw double TotalPrice.
				odb.setTotal(shopcart_allprice.getText().toString());
				odb.setWhichone(1);
				Intent intent = new Intent(Cooking_FoodCart.this,
						Cooking_payment.class);
				startActivity(intent);
				// Unlike the back paths, settling leaves the three cart lists filled.
				finish();
			}
		});
		shopcart_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// All three lists are cleared together so the menu's next cart starts from empty,
				// parallel lists.
				FromSerdata.CookingFishName.clear();
				FromSerdata.CookingFishPrice.clear();
				FromSerdata.CookingFishNum.clear();
				finish();
			}
		});
	}

	/**
	 * 生成list
	 * */
	private List<Map<String, Object>> getData() {
		// Builds a new map per entry from the shared lists on each call; the count becomes a
		// String so it can go straight into a TextView.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FromSerdata.CookingFishName.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", FromSerdata.CookingFishName.get(i));
			map.put("price", FromSerdata.CookingFishPrice.get(i));
			map.put("num", FromSerdata.CookingFishNum.get(i).toString());
			list.add(map);
		}
		return list;
	}

	/**
	 * 购物车列表适配器
	 * */
	private BaseAdapter baseAdapter = new BaseAdapter() {
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder Holder;
			// A recycled row keeps its child views in a ViewHolder tag, so findViewById runs only
			// when a row is first inflated.
			if (view == null) {
				Holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.cooking_shopcart_lv_item, null);
				Holder.shopcart_add = (ImageView) view
						.findViewById(R.id.shopcart_add);
				Holder.shopcart_sub = (ImageView) view
						.findViewById(R.id.shopcart_sub);

				Holder.shopcart_item_name = (TextView) view
						.findViewById(R.id.shopcart_item_name);

				Holder.shopcart_item_price = (TextView) view
						.findViewById(R.id.shopcart_item_price);

				Holder.shopcart_item_shownum = (TextView) view
						.findViewById(R.id.shopcart_item_shownum);
				view.setTag(Holder);
			} else {
				Holder = (ViewHolder) view.getTag();
			}
			// Each getData() call rebuilds the maps for every entry; all three lookups read the
			// same position.
			Holder.shopcart_item_name.setText((String) getData().get(position)
					.get("name"));

			Holder.shopcart_item_price.setText((String) getData().get(position)
					.get("price"));

			Holder.shopcart_item_shownum.setText((String) getData().get(
					position).get("num"));
			// Listeners are set on every bind, so the captured position matches the entry a
			// recycled row now shows.
			Holder.shopcart_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int temp = (Integer) FromSerdata.CookingFishNum.get(position);
					/** 加 */
					if (temp >= 0) {
						temp = temp + 1;
						FromSerdata.CookingFishNum.set(position, temp);
						baseAdapter.notifyDataSetChanged();
						shopcart_lv.setAdapter(baseAdapter);
						// Adds one unit price, e.g. 20.5 with a "12.5" item becomes 33.0 and shows
						// "33.00".
						TotalPrice = TotalPrice
								+ Double.valueOf((String) FromSerdata.CookingFishPrice
										.get(position));
						handler.sendEmptyMessage(1);
					}
				}
			});
			/** 减 */
			Holder.shopcart_sub.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int temp = (Integer) FromSerdata.CookingFishNum.get(position);
					// A count stops at 0 and its row stays in the list; e.g. 1 becomes 0 and 20.5
					// drops by 8 to 12.5, while a further tap on 0 changes nothing.
					if (temp > 0) {
						temp = temp - 1;
						FromSerdata.CookingFishNum.set(position, temp);
						baseAdapter.notifyDataSetChanged();
						shopcart_lv.setAdapter(baseAdapter);
						TotalPrice = TotalPrice
								- Double.valueOf((String) FromSerdata.CookingFishPrice
										.get(position));
						handler.sendEmptyMessage(1);
					}
				}
			});
			return view;
		}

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
			// The row count follows CookingFishName, so the other two lists must be at least that
			// long.
			return getData().size();
		}
	};

	/**
	 * 列表项控件容器
	 * */
	public final class ViewHolder {
		ImageView shopcart_add;
		ImageView shopcart_sub;
		TextView shopcart_item_name;
		TextView shopcart_item_price;
		TextView shopcart_item_shownum;
	}

	/**
	 * 系统返回键监听
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the lists like the on-screen back button; false is returned for every key code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FromSerdata.CookingFishName.clear();
			FromSerdata.CookingFishPrice.clear();
			FromSerdata.CookingFishNum.clear();
			finish();
		}
		return false;
	}
}
