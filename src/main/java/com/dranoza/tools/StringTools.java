/*
 * Helpers for reading form text and for getting the city and district out of a Chinese address.
 * subString uses getFreshinf to extract the text between marker characters, stores the city and
 * district in a FreshaCookBean, and finds the district's code by index in Citycodelist's Beijing
 * or Chengdu tables.
 */
package com.dranoza.tools;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.Data.Citycodelist;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTools {
	Citycodelist citycodeList=new Citycodelist();
	FreshaCookBean odb=new FreshaCookBean();
	/**
	 * Kept between calls, so each getFreshcom call appends to what earlier calls built.
	 */
	String freshcom="";

	/**
	 * Pairs the i-th EditText with the i-th TextView; each non-empty field adds its text, the
	 * label's text, the jin unit and a comma, e.g. "2" and "X" give "2X斤,".
	 */
	public String getFreshcom(EditText edt1, TextView tv1, EditText edt2,
			TextView tv2, EditText edt3, TextView tv3, EditText edt4,
			TextView tv4, EditText edt5, TextView tv5, EditText edt6,
			TextView tv6, EditText edt7, TextView tv7, EditText edt8,
			TextView tv8, EditText edt9, TextView tv9, EditText edt10,
			TextView tv10) {
		EditText[] et = { edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8,
				edt9, edt10 };
		TextView[] tv = { tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10 };
		for (int i = 0; i < et.length; i++) {
			if (!getEdtString(et[i]).equals("")) {
				freshcom = freshcom + getEdtString(et[i]) + getTetString(tv[i])
						+ "斤,";
			}
		}
		return freshcom;
	}

	public String getEdtString(EditText edt) {
		String text = edt.getText().toString();
		return text;
	}

	public String getTetString(TextView tv) {
		String text = tv.getText().toString();
		return text;
	}

	/*
	 * *正则表达式****
	 */
	public String getFreshinf(String source, String regex) {
		String sqw = null;
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(source);

		while (m.find()) {

			sqw = m.group(1);
		}
		return sqw;
	}

	/**
	 * Throws StringIndexOutOfBoundsException when index is absent, since lastIndexOf then gives
	 * -1.
	 */
	public String getIndexBefor(String source, String index) {
		return source.substring(0, source.lastIndexOf(index));
	}

	public boolean theSameStr(String cityName) {
		return cityName.contains("市") && cityName.contains("区");
	}

	/**
	 * 从地址中解析市、区县，并查找区县代码
	 * 
	 * @param pua　完整地址信息
	 * @param urban　市级信息
	 * @param areass　区县信息
	 * @return 区县代码，未找到时为null
	 */
	public String subString(String pua, String urban, String areass) {
		String citycoder = null;
		String[] cityName = null;
		String[] cityCode = null;
		// \w with letters reads Chinese names on every JVM, as \w alone does on Android.
		// With no match this becomes "null市", which matches neither city below.
		urban = getFreshinf(pua, "省([\\w\\p{L}]+)市") + "市";
		// A district match wins over a county; if neither matches, areass keeps the value passed
		// in.
		if (getFreshinf(pua, "市([\\w\\p{L}]+)区") != null) {
			areass = getFreshinf(pua, "市([\\w\\p{L}]+)区") + "区";
		} else if (getFreshinf(pua, "市([\\w\\p{L}]+)县") != null) {
			areass = getFreshinf(pua, "市([\\w\\p{L}]+)县") + "县";
		}

		odb.setShi(urban);
		odb.setQu(areass);
		Log.d("Tag", "区/县：" + areass);
		Log.d("Tag", "市：" + urban);
		if (urban.equals("北京市")) {
			cityName=Citycodelist.CityName_Beijing;
			cityCode=Citycodelist.CityCode_Beijing;	//北京城市代码
		} else if(urban.equals("成都市")){
			cityName=Citycodelist.CityName_Chengdu;			
			cityCode=Citycodelist.CityCode_Chengdu;		//成都城市代码
		}
		// Any city other than the two leaves cityName null, which skips the search and returns
		// null; a match takes the code at the same index in the parallel table.
		for (int i = 0; cityName != null && i < cityName.length; i++) {
			if (areass.equals(cityName[i])) {
				citycoder = cityCode[i];
				break;
			}
		}
		return citycoder;

	}
}
