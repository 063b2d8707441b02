/*
 * Builds the form fields for a cooking-order post. The user id comes from the "cid_pwd"
 * preferences and the caller's own location from "filelc". The dish string is joined from the
 * shared CookingFishName and CookingFishNum lists. Time, address, coordinates, district code and
 * total come from a FreshaCookBean. The seller id, mobile id and phone system are read from
 * FromSerdata lists at the index that the bean's position string holds.
 */
package com.dranoza.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class cookPostParams {
	 private static String qu;
	 private static String shi;
	 /**
	  * Static, so one bean is shared by every call of params.
	  */
	 static FreshaCookBean odb=new FreshaCookBean();//记录信息
	 private static StringTools stringTools=new StringTools();
	
	 public static List<NameValuePair> params(Context context){
		 
		 String nal;
		 
			// A missing preference key yields "" for the cid and cloc fields.
			SharedPreferences mylcf=context.getSharedPreferences("filelc",Context.MODE_PRIVATE);
			SharedPreferences mypwcf=context.getSharedPreferences("cid_pwd",Context.MODE_PRIVATE);
			
			nal="";
			// Each item is prepended, so the string lists items in reverse order: names A, B with
			// counts 2, 1 give "Ax2;", then "Bx1;Ax2;". Empty lists give an empty dish.
			for(int i=0;i<FromSerdata.CookingFishName.size();i++){
				nal=FromSerdata.CookingFishName.get(i)+"x"+FromSerdata.CookingFishNum.get(i)+";"+nal;
			}
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cid", mypwcf.getString("cid", "")));//用户
			params.add(new BasicNameValuePair("dish",nal));// 菜单
			params.add(new BasicNameValuePair("time", odb.getTime()));// 预约时间
			params.add(new BasicNameValuePair("address", odb.getAddress()));//用户地址
			params.add(new BasicNameValuePair("location", odb.getGeoLocation()));//地址坐标
			params.add(new BasicNameValuePair("cloc", mylcf.getString("mylc","")));//用户自身定位
			params.add(new BasicNameValuePair("cookway", "0"));
			params.add(new BasicNameValuePair("districtno", odb.getCityCode()));//区代码
			// getPositions() must hold a decimal index; parseInt throws NumberFormatException
			// otherwise, and get throws IndexOutOfBoundsException when the list is shorter.
			params.add(new BasicNameValuePair("sid",  FromSerdata.Sid.get(Integer.parseInt(odb.getPositions())).toString()));//餐馆Id 
			params.add(new BasicNameValuePair("price", odb.getTotal()));//总价		
			params.add(new BasicNameValuePair("others", ""));//其他注意商品			
			// The element is cast to String, so any other element type throws ClassCastException.
			params.add(new BasicNameValuePair("mobileid",(String) FromSerdata.CookingMobileId.get(Integer.parseInt(odb.getPositions()))));	
			params.add(new BasicNameValuePair("tag", "T"));	
			params.add(new BasicNameValuePair("mos",(String) FromSerdata.CookingMobileOs.get(Integer.parseInt(odb.getPositions()))));//电话系统	
		return params;
	 }
	 
	 
	 
}
