/*
 * Lets the user build a list of up to six fresh-food items with amounts in jin, then passes that
 * list on as one line of text to Daigou_DemandRelease. Four category tabs swap the grid's adapter,
 * and tapping a grid cell appends that item to the two parallel static lists in FromSerdata:
 * DaigouItemName holds each row's name and DaigouItemCom its amount. The swipe list shows those
 * lists through DaigouListViewAdapter, which copies them when it is built, so every add, delete or
 * amount step builds a new adapter. The field num counts the rows and enforces the cap, while
 * index remembers which category the grid shows. A right-hand SlidingMenu holds Daigou_RightFrag,
 * and both the back key and the top button return to homePage.
 */
package com.dranoza.ActivityDaigou;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dranoza.Adapter.DaigouGridviewAdapter;
import com.dranoza.Assistsr.AssDaigou_Home;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.ScrollUtility;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Fragment.Daigou_RightFrag;
import com.dranoza.tools.StringTools;
import com.dranoza.yonghu.Home.homePage;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Daigou_DemandCheck extends AssDaigou_Home {

	private View.OnClickListener hotListener;
	@ViewInject(R.id.daigouitem_list)
	SwipeMenuListView daigouitem_list;
	@ViewInject(R.id.daigou_ll1)
	LinearLayout daigou_ll1;
	@ViewInject(R.id.daigou_edt_inf1)
	EditText daigou_edt_inf1;
	@ViewInject(R.id.daigou_rl2)
	RelativeLayout daigou_rl2;
	@ViewInject(R.id.sxdg_top_btn)
	ImageView sxdg_top_btn;
	@ViewInject(R.id.grid)
	GridView grid;
	@ViewInject(R.id.daigou_addedit)
	LinearLayout daigou_addedit;

	@ViewInject(R.id.sxdg_tv_surebottom)
	TextView sxdg_tv_surebottom;
	@ViewInject(R.id.sxdg_image2)
	ImageView sxdg_image2;
	@ViewInject(R.id.Daigou_top_kand1)
	TextView Daigou_top_kand1;
	@ViewInject(R.id.Daigou_top_kand2)
	TextView Daigou_top_kand2;
	@ViewInject(R.id.Daigou_top_kand3)
	TextView Daigou_top_kand3;
	@ViewInject(R.id.Daigou_top_kand4)
	TextView Daigou_top_kand4;
	/**
	 * Which category tab is showing, from 1 to 4; the grid click handler uses it to pick the list
	 * that the clicked position indexes into.
	 */
	private int index = 1;
	/**
	 * Handed to deleteFile when the user leaves through the top button or the back key.
	 */
	private File file = new File(Environment.getExternalStorageDirectory(),
			"/my");
	/**
	 * Formats amounts with at least one integer digit and exactly two decimals, so 1.5 shows as
	 * 1.50.
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	private DaigouListViewAdapter dlAdapter;
	private DaigouGridviewAdapter adapter;
	private SlidingMenu mSlidingMenu;
	private double[] com_2 = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Number of rows this screen has added and not yet deleted; adding is allowed while it is at
	 * most 5, so it stops at 6.
	 */
	private int num = 0;
	private EditText edt;
	/**
	 * Text and row position of the last edit seen by a row's text watcher; addListname writes this
	 * text into that row.
	 */
	private String edtinf = null;
	/**
	 * Messages with what 1 are sent after each amount step; both branches of the switch return
	 * without further work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 发送消息时从这里接受
			int what = msg.what;
			switch (what) {
			case 1:
				break;

			default:
				break;
			}
		}
	};
	private int positions;
	private boolean suc;
	private FreshaCookBean odb;
	private StringTools stringTools;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFeature();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		context = this;
		stringTools = new StringTools();
		odb = new FreshaCookBean();
		setContentView(R.layout.activity_daigou_home);
		// The grid adapter must exist before initView, because initView calls CusizeGridView,
		// which reads adapter; it starts on the first category to match index 1.
		adapter = new DaigouGridviewAdapter(getApplicationContext(),
				getDataFresh(FromSerdata.HotFresh));
		// Injection must come before initView, which uses the injected views.
		ViewUtils.inject(this); // 注入view和事件
		initView();
		// 右侧滑出的生鲜价格菜单，右上角图标显示或隐藏它
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.daigou_rightmenu);
		// The fragment goes into the daigou_rightmenu container of the menu layout set just above,
		// so setMenu has to run first.
		getSupportFragmentManager().beginTransaction().replace(R.id.daigou_rightmenu, new Daigou_RightFrag()).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getHWeight(); // 获取手机高宽
		/*
		 * 启动广播接收器
		 */
		RegistReceiver();
	}

	/**
	 * Builds one click listener that dispatches on view id and attaches it to the top button, menu
	 * icon, confirm text, add-row control and the four tabs, then wires the grid so a tapped cell
	 * becomes a row.
	 */
	public void initViewOnclick() {
		hotListener = new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				Intent intent;
				switch (v.getId()) {
				case R.id.sxdg_top_btn:
					// Going home discards the my file and finishes this screen, so it does not
					// stay on the back stack.
					deleteFile(file);
					intent = new Intent(Daigou_DemandCheck.this,
							homePage.class);
					startActivity(intent);
					finish();
					break;
				// Each tab rebuilds the grid from its category list and records its number in
				// index. It also restyles all four tabs: the chosen one gets a filled hkbj_color1
				// background with white text, and the others get the edt_shape_red drawable with
				// black text.
				case R.id.Daigou_top_kand1:
					index = 1;
					adapter = new DaigouGridviewAdapter(
							getApplicationContext(),
							getDataFresh(FromSerdata.HotFresh));
					CusizeGridView();
					Daigou_top_kand1.setBackgroundColor(getResources()
							.getColor(R.color.hkbj_color1));
					Daigou_top_kand1.setTextColor(getResources().getColor(
							R.color.white));
					Daigou_top_kand2.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand3.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand4.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand2.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand3.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand4.setTextColor(getResources().getColor(
							R.color.black));
					break;

				case R.id.Daigou_top_kand2:
					index = 2;
					adapter = new DaigouGridviewAdapter(
							getApplicationContext(),
							getDataFresh(FromSerdata.Hotfruit));
					CusizeGridView();
					Daigou_top_kand2.setBackgroundColor(getResources()
							.getColor(R.color.hkbj_color1));
					Daigou_top_kand2.setTextColor(getResources().getColor(
							R.color.white));
					Daigou_top_kand1.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand3.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand4.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));

					Daigou_top_kand1.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand3.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand4.setTextColor(getResources().getColor(
							R.color.black));
					break;
				case R.id.Daigou_top_kand3:
					index = 3;
					adapter = new DaigouGridviewAdapter(
							getApplicationContext(),
							getDataFresh(FromSerdata.Hotmeat));
					CusizeGridView();
					Daigou_top_kand3.setBackgroundColor(getResources()
							.getColor(R.color.hkbj_color1));
					Daigou_top_kand3.setTextColor(getResources().getColor(
							R.color.white));
					Daigou_top_kand2.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand1.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand4.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand2.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand1.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand4.setTextColor(getResources().getColor(
							R.color.black));
					break;
				case R.id.Daigou_top_kand4:
					index = 4;
					adapter = new DaigouGridviewAdapter(
							getApplicationContext(),
							getDataFresh(FromSerdata.Hotseaf));
					CusizeGridView();
					Daigou_top_kand4.setBackgroundColor(getResources()
							.getColor(R.color.hkbj_color1));
					Daigou_top_kand4.setTextColor(getResources().getColor(
							R.color.white));
					Daigou_top_kand2.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand3.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand1.setBackground(getResources().getDrawable(
							R.drawable.edt_shape_red));
					Daigou_top_kand2.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand3.setTextColor(getResources().getColor(
							R.color.black));
					Daigou_top_kand1.setTextColor(getResources().getColor(
							R.color.black));
					break;
				case R.id.sxdg_image2:
					mSlidingMenu.toggle();
					break;
				case R.id.daigou_addedit:
					// num is checked before the increment, so rows 1 to 6 are allowed; when num is
					// already 6 the toast is shown instead. The new row has an empty name and an
					// amount of 1.0, and the list height is recomputed to fit the extra row.
					if (num <= 5) {
						num++;
						FromSerdata.DaigouItemName.add("");
						FromSerdata.DaigouItemCom.add(1.0);
						dlAdapter = new DaigouListViewAdapter();
						daigouitem_list.setAdapter(dlAdapter);
						ScrollUtility.setListViewHeightBasedOnChildren(daigouitem_list);
						Log.d("Tag", "num:" + num);
					} else {
						setToast("最多选择6种菜品");
					}
					break;
				case R.id.sxdg_tv_surebottom:
					// An empty list, or any row whose name equals the empty string, stops the
					// submit with the same prompt.
					if (FromSerdata.DaigouItemName.size() == 0) {
						setToast("请填入您要购买的生鲜");
						break;
					}
					suc = true;
					for (int i = 0; i < FromSerdata.DaigouItemName.size(); i++) {
						if (FromSerdata.DaigouItemName.get(i).equals(""))
							suc = false;
					}
					if (suc) {
						String freshinf = "";
						// Each row adds its name, its two-decimal amount, the jin unit and a
						// comma. Rows apple with 1.5 and pear with 2.0 give apple1.50斤,pear2.00斤,
						// and the trailing comma is kept.
						for (int j = 0; j < FromSerdata.DaigouItemName.size(); j++) {
							freshinf = freshinf
									+ FromSerdata.DaigouItemName.get(j)
											.toString()
									+ df.format(FromSerdata.DaigouItemCom
											.get(j)) + "斤,";
						}
						intent = new Intent(Daigou_DemandCheck.this,
								Daigou_DemandRelease.class);

						intent.putExtra("freshinf", freshinf);
						startActivity(intent);
					} else {
						setToast("请填入您要购买的生鲜");
					}
					break;
				case R.id.daigou_tv_sub1:
					if (com_2[0] < 0.2) {
					} else {
						com_2[0] = com_2[0] - 0.1;
						handler.sendEmptyMessage(1);
					}
					break;
				case R.id.daigou_tv_add1:
					com_2[0] = com_2[0] + 0.1;
					handler.sendEmptyMessage(1);
					break;
				default:
					break;
				}
			}

		};
		sxdg_top_btn.setOnClickListener(hotListener);
		sxdg_image2.setOnClickListener(hotListener);
		sxdg_tv_surebottom.setOnClickListener(hotListener);
		daigou_addedit.setOnClickListener(hotListener);
		Daigou_top_kand1.setOnClickListener(hotListener);
		Daigou_top_kand2.setOnClickListener(hotListener);
		Daigou_top_kand3.setOnClickListener(hotListener);
		Daigou_top_kand4.setOnClickListener(hotListener);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// index picks the category list the position is read from; it matches the list the
				// current grid adapter was built from, because the tab handlers set both together.
				switch (index) {
				case 1:
					setTextFresh(FromSerdata.HotFresh, position);
					break;
				case 2:
					setTextFresh(FromSerdata.Hotfruit, position);
					break;
				case 3:
					setTextFresh(FromSerdata.Hotmeat, position);
					break;
				case 4:
					setTextFresh(FromSerdata.Hotseaf, position);
					break;
				default:
					break;
				}
			}
		});

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver); // 释放广播
	}

	/**
	 * Sizes the grid from whatever adapter currently holds, so callers assign adapter first;
	 * NO_STRETCH keeps the columns from widening to fill the set width.
	 */
	public void CusizeGridView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int count = adapter.getCount();
		int item_num = 0;
		// item_num is count/2 rounded up, e.g. 7 items give 4.
		if (count % 2 == 0) {
			item_num = count / 2;
		} else {
			item_num = count / 2 + 1;
		}
		// The grid is item_num fifths of the screen wide: 4 on a 1080px screen make it 864px wide.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				dm.widthPixels * item_num / 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		grid.setLayoutParams(params);
		grid.setStretchMode(GridView.NO_STRETCH);
		grid.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	public void initView() {
		// The lists in FromSerdata are static, so they keep their contents across screens; they
		// are emptied here so this screen starts with no rows, matching num's starting value of 0.
		FromSerdata.DaigouItemCom.clear();
		FromSerdata.DaigouItemName.clear();
		initViewOnclick();
		CusizeGridView();
		// The creator defines a single delete item, so menu index 0 below is that item.
		daigouitem_list.setMenuCreator(creator);
		daigouitem_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				switch (index) {
				case 0:// 点击侧滑删除
					// Both lists lose the same position, so names and amounts stay paired, and num
					// drops to match. The adapter is rebuilt because the old one holds a copy.
					FromSerdata.DaigouItemCom.remove(position);
					FromSerdata.DaigouItemName.remove(position);
					num = num - 1;
					Log.d("Tag", "NUM：" + num);
					getItemName().clear();
					dlAdapter = new DaigouListViewAdapter();
					daigouitem_list.setAdapter(dlAdapter);
					break;

				default:
					break;
				}
				return false;
			}
		});

	}

	/**
	 * Wraps each element of a category list in a map under the key name, the form
	 * DaigouGridviewAdapter is given; an empty list yields an empty result and a zero-width grid.
	 */
	private List<Map<String, Object>> getDataFresh(ArrayList arr) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < arr.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", arr.get(i));
			list.add(map);
		}
		return list;
	}

	/**
	 * Snapshots the shared lists into maps holding freshname and the amount formatted by df, for
	 * example 1.0 as 1.00. It reads index i from both lists, so the two must have the same length.
	 */
	private List<Map<String, Object>> getItemName() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FromSerdata.DaigouItemName.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("freshname", FromSerdata.DaigouItemName.get(i));
			map.put("freshcom", df.format(FromSerdata.DaigouItemCom.get(i)));
			list.add(map);
		}
		return list;
	}

	/*
	 * 判断是否为空EditText
	 */
	@SuppressLint("NewApi")
	public boolean isEmpty(EditText et) {
		boolean isempty = false;
		if (!et.getText().toString().isEmpty()) {
			isempty = true;
		}
		return isempty;
	}

	/**
	 * Appends the clicked category entry as a row with amount 1.0, using the same six-row cap as
	 * the add control. position is valid for list when list is the one the grid was built from.
	 */
	public void setTextFresh(ArrayList list, int position) {
		if (num <= 5) {
			num += 1;
			FromSerdata.DaigouItemName.add(list.get(position).toString());
			FromSerdata.DaigouItemCom.add(1.0);
			dlAdapter = new DaigouListViewAdapter();
			daigouitem_list.setAdapter(dlAdapter);
			ScrollUtility.setListViewHeightBasedOnChildren(daigouitem_list);
			Log.d("Tag", "num:" + num);
		} else {
			setToast("最多选择6种菜品");
		}
	}

	/**
	 * Copies the shared lists once, when it is constructed, and never sees later changes; callers
	 * build a new instance after each change.
	 */
	class DaigouListViewAdapter extends BaseAdapter {
		List<Map<String, Object>> list = getItemName();

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row view is inflated on every call and convertView is ignored, so each row
			// gets its own listeners bound to its own position.
			View view = LayoutInflater.from(context).inflate(
					R.layout.freshitem, null);
			// edt is a field, so each getView call replaces it and it ends up pointing at the most
			// recently built row.
			edt = (EditText) view.findViewById(R.id.daigou_edt_inf1);
			TextView sub = (TextView) view.findViewById(R.id.daigou_tv_sub1);
			TextView add = (TextView) view.findViewById(R.id.daigou_tv_add1);
			TextView com1 = (TextView) view.findViewById(R.id.daigou_et_com1);
			edt.setText(list.get(position).get("freshname").toString());
			com1.setText(list.get(position).get("freshcom").toString());
			edt.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The typed text is written straight back into the shared name list at this
					// row's position, so submit sees it without a rebuild; edtinf and positions
					// also record the edit for addListname.
					edtinf = edt.getText().toString();
					positions = position;
					Log.d("Tag", "edt:" + s);
					FromSerdata.DaigouItemName.set(position, s);
				}
			});
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double a = FromSerdata.DaigouItemCom.get(position);
					Log.d("Tag", "A:" + a);
					// Raising only works while the amount is at least 1, in steps of 0.1, kept to
					// whole tenths so that repeated steps do not drift.
					if (a >= 1) {
						// For example, 1.2 gives Math.round(13.0) / 10.0 = 1.3.
						a = Math.round(a * 10 + 1) / 10.0;
						FromSerdata.DaigouItemCom.set(position, a);
						Log.d("Tag",
								""
										+ String.valueOf(FromSerdata.DaigouItemCom
												.get(position)));
						// The adapter is rebuilt so the row shows the new amount, because the old
						// adapter keeps the earlier copy.
						dlAdapter = new DaigouListViewAdapter();
						daigouitem_list.setAdapter(dlAdapter);
						handler.sendEmptyMessage(1);
					}

				}
			});
			sub.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					double a = FromSerdata.DaigouItemCom.get(position);

					// Lowering only works while the amount is above 1, in steps of 0.1, kept to
					// whole tenths.
					if (a > 1) {
						// For example, 1.1 gives Math.round(10.0) / 10.0 = 1.0. After that a is
						// not above 1, so further taps do nothing and this button never takes an
						// amount below 1.
						a = Math.round(a * 10 - 1) / 10.0;
						FromSerdata.DaigouItemCom.set(position, a);
						Log.d("Tag",
								""
										+ String.valueOf(FromSerdata.DaigouItemCom
												.get(position)));
						dlAdapter = new DaigouListViewAdapter();
						daigouitem_list.setAdapter(dlAdapter);
						handler.sendEmptyMessage(1);
					}
				}
			});
			return view;
		}
	}

	/**
	 * Does nothing until a row's text watcher has recorded an edit; after that it writes edtinf
	 * into the name list at positions.
	 */
	public void addListname() {
		if (edtinf == null) {
		} else {
			FromSerdata.DaigouItemName.set(positions, edtinf);
		}
	}

	/**
	 * Converts using the screen density and truncates the result, so 90 dp at a density of 2.0
	 * gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Builds one red delete item, 90 dp wide, with the delete icon; because it is the only item,
	 * the menu click listener sees it as index 0.
	 */
	SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					getApplicationContext());
			deleteItem
					.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
			deleteItem.setWidth(dp2px(90));
			deleteItem.setIcon(R.drawable.ic_delete);
			menu.addMenuItem(deleteItem);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		switch (keyCode) {
		// Back behaves like the top button: the my file is handed to deleteFile, homePage is
		// started and this screen finishes.
		case KeyEvent.KEYCODE_BACK:
			deleteFile(file);
			intent = new Intent(Daigou_DemandCheck.this, homePage.class);
			startActivity(intent);
			finish();
			break;
		}
		return false;
	}
}
