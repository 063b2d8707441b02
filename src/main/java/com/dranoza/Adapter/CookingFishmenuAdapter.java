/*
 * Feeds a list view with dish rows built from maps holding name, ordernum and img, each showing
 * the texts, an image and a checkbox. The image comes from the loader's cache or, when it is not
 * cached, a placeholder is shown while an ImageLoadTask is started with the url, this adapter and
 * the row holder. Check state lives in the static FromSerdata.Positions list of row positions and
 * the static Utils.COOKING_FOODMENU_NUM count, and each toggle sends message 133 to the handler
 * given by the caller.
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

public class CookingFishmenuAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> mylist;
	private ImageLoader mImageLoader = new ImageLoader();
	private Cooking_Foodmenu cfoodmenu = new Cooking_Foodmenu();
	private Handler handler;
	private Utils utils;
	
	public CookingFishmenuAdapter(Context context,List<Map<String, Object>> mylist,Handler mhandler) {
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
        // Rows are inflated and looked up only when no recycled view is given; a recycled view
        // brings its holder back through its tag.
        if (convertView == null) 
    	{
        	holder = new ViewHolder();
        	convertView = LayoutInflater.from(context).inflate(R.layout.cooking_fishmenu_lv_item, null);
        	holder.Name = (TextView) convertView.findViewById(R.id.cooking_fishmenu_name);
        	holder.Ordernum = (TextView) convertView.findViewById(R.id.cooking_fishmenu_order);
        	holder.bitmapImg = (ImageView)convertView.findViewById(R.id.cooking_fishmenu_img);
        	holder.Checkbox = (CheckBox)convertView.findViewById(R.id.cooking_fishmenu_selected);
            convertView.setTag(holder);
    	}
    	else 
    	{
    		holder = (ViewHolder) convertView.getTag();
		} 
        
        // Each value is cast to String, so a non-string value throws ClassCastException.
        holder.Name.setText((String) mylist.get(position).get("name"));
        holder.Ordernum.setText((String) mylist.get(position).get("ordernum"));
        
        // A row without an img entry throws NullPointerException here.
        String url = mylist.get(position).get("img").toString();
        
        mImageLoader.loadImage();
        Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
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
					// indexOf turns the position into its index because remove with an int removes
					// by index; e.g. with Positions [5, 2], unchecking row 2 removes index 1.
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
		public ImageView bitmapImg;
		public CheckBox Checkbox;
	}

}
