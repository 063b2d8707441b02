/*
 * Feeds a list view with dish rows built from maps holding name, ordernum, price and img, each
 * with texts, an image and a checkbox. Images come from the loader's cache, or a placeholder is
 * shown while an ImageLoadTask gets the url, this adapter and the row holder. Checked rows are
 * kept in the static FromSerdata.Positions list and counted in the static
 * Utils.COOKING_FOODMENU_NUM, the same state that CookingFishmenuAdapter changes. Each toggle
 * sends message 133 to the handler passed in.
 */
package com.dranoza.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityCook.Cooking_Foodmenu;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Httputils.ImageLoader;
import com.dranoza.tools.Utils;
import com.neusoft.huduoduoapp.R;

import java.util.List;
import java.util.Map;

public class CookingFoodmenuAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> mylist;
	private ImageLoader mImageLoader = new ImageLoader();
	private Cooking_Foodmenu cfoodmenu = new Cooking_Foodmenu();
	private Handler handler;
	private Utils utils;
	
	public CookingFoodmenuAdapter(Context context,List<Map<String, Object>> mylist,Handler mhandler) {
		this.context = context;
		this.mylist = mylist;
		this.handler = mhandler;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, not the row's map.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder  = null;
        // A new row is inflated and its views found once, then kept in the tag so a recycled row
        // skips the lookups.
        if (convertView == null) 
    	{
        	holder = new ViewHolder();
        	convertView = LayoutInflater.from(context).inflate(R.layout.cooking_foodmenu_lv_item, null);
        	holder.Name = (TextView) convertView.findViewById(R.id.cooking_foodmenu_name);
        	holder.Ordernum = (TextView) convertView.findViewById(R.id.cooking_foodmenu_order);
        	holder.Price = (TextView) convertView.findViewById(R.id.cooking_foodmenu_prize);
        	holder.bitmapImg = (ImageView)convertView.findViewById(R.id.cooking_foodmenu_img);
        	holder.Checkbox = (CheckBox)convertView.findViewById(R.id.cooking_foodmenu_selected);
            convertView.setTag(holder);
    	}
    	else 
    	{
    		holder = (ViewHolder) convertView.getTag();
		} 
        
        // Values are cast to String, so a non-string value under name, ordernum or price throws
        // ClassCastException.
        holder.Name.setText((String) mylist.get(position).get("name"));
        holder.Ordernum.setText((String) mylist.get(position).get("ordernum"));
        holder.Price.setText((String) mylist.get(position).get("price"));
        
        String url = mylist.get(position).get("img").toString();
        
        mImageLoader.loadImage();
        Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
        // A cache miss shows the iconfull placeholder at once, so a recycled row does not keep the
        // previous row's picture while the task runs.
        if(bitmap == null)
        {
        	holder.bitmapImg.setImageResource(R.drawable.iconfull);
        	ImageLoader.ImageLoadTask task = mImageLoader.new ImageLoadTask();
        	task.execute(url, this, holder); 
        }
        else{
        	holder.bitmapImg.setImageBitmap(bitmap);
        }
		// A recycled checkbox shows whether this position is chosen; its old listener is taken off
		// first so that restoring the state changes no count.
		holder.Checkbox.setOnCheckedChangeListener(null);
		holder.Checkbox.setChecked(FromSerdata.Positions.contains(position));
		holder.Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked)
				{
					Utils.COOKING_FOODMENU_NUM++;
					handler.sendEmptyMessage(133);
					FromSerdata.Positions.add(position);
				}
				else {
					Utils.COOKING_FOODMENU_NUM--;
					handler.sendEmptyMessage(133);
					// With Positions [0, 3, 7], unchecking row 3 finds index 1 and removes that
					// entry; passing the position straight to remove would read it as an index.
					FromSerdata.Positions.remove(FromSerdata.Positions.indexOf(position));
				}
				
			}
		});
        return convertView;
	}

	public final class ViewHolder
	{
		public TextView Name;
		public TextView Ordernum;
		public TextView Price;
		public ImageView bitmapImg;
		public CheckBox Checkbox;
	}

}
