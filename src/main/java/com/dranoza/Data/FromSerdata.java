/*
 * Holds app-wide lists that screens fill from server responses and read back later, grouped by
 * screen: sellers, pickup comments, fresh-goods levels and menus, orders, cooking orders, hot
 * items, push results and shopping items. The fields are static, so every class and every
 * FromSerdata instance sees the same lists. Many groups are parallel lists read at one shared
 * index. cookPostParams, for example, pairs CookingFishName.get(i) with CookingFishNum.get(i), and
 * reads Sid, CookingMobileId and CookingMobileOs at one stored position. cleanList() empties most
 * groups before they are loaded again.
 */
package com.dranoza.Data;

import java.util.ArrayList;

public class FromSerdata {

	public static ArrayList Daigou_Fee=new ArrayList();
	public static ArrayList Daigou_Quote=new ArrayList();
	public static ArrayList Daigou_answer_time=new ArrayList();
	public static ArrayList Daigou_Lid=new ArrayList();
	public static ArrayList Daigou_Total=new ArrayList();
	public static ArrayList Daigou_Freshinf=new ArrayList();
	
	public static ArrayList Count=new ArrayList();
	public static ArrayList Rate=new ArrayList();
	public static ArrayList Distance=new ArrayList();
	public static ArrayList Lname=new ArrayList();
	/**
	 * cookPostParams reads the entry at the index given by odb.getPositions(), so this list must
	 * be filled in the same order as CookingMobileId and CookingMobileOs.
	 */
	public static ArrayList Sid=new ArrayList();
	public static ArrayList Lid=new ArrayList();
	public static ArrayList Price=new ArrayList();
	public static ArrayList Picimg=new ArrayList();
	public static ArrayList Positions=new ArrayList();
	
	//用户取餐评论部分
	public static ArrayList Cname=new ArrayList();
	public static ArrayList UserPic=new ArrayList();
	
	//Daigou FreshLevel
	public static ArrayList Daigou_freshLevel=new ArrayList();
	public static ArrayList Daigou_freshNo=new ArrayList();
	public static ArrayList Daigou_freshName=new ArrayList();
	public static ArrayList Daigou_freshNum=new ArrayList();
	/**
	 * Parallel to Daigou_freshlename3: Daigou_RightFrag adds one "up" value for each third-level
	 * name, so both lists grow together.
	 */
	public static ArrayList Daigou_freshUp=new ArrayList();
	
	//DaigouFreshListName
	public static ArrayList Daigou_freshlename1=new ArrayList();
	public static ArrayList Daigou_freshlename2=new ArrayList();
	public static ArrayList Daigou_freshlename3=new ArrayList();
	
	//order_frag
	public static ArrayList Order_address=new ArrayList();
	public static ArrayList Order_time=new ArrayList();
	public static ArrayList Order_status=new ArrayList();
	public static ArrayList Order_oid=new ArrayList();
	
	//Cooking
	public static ArrayList Cookingkind=new ArrayList();
	public static ArrayList CookingFishNum=new ArrayList();
	public static ArrayList CookingMobileId=new ArrayList();
	public static ArrayList CookingMobileOs=new ArrayList();			
	
	/**
	 * Read index for index with CookingFishNum, which cookPostParams joins into its dish string;
	 * the two lists must have the same length.
	 */
	public static ArrayList CookingFishName=new ArrayList();
	public static ArrayList CookingFishPrice=new ArrayList();
	
	//Hot_grid
	public static ArrayList HotFresh=new ArrayList();
	public static ArrayList Hotfruit=new ArrayList();
	public static ArrayList Hotmeat=new ArrayList();
	public static ArrayList Hotseaf=new ArrayList();
	
	//Push
	public static ArrayList Pushresult=new ArrayList();
	
	//daigou_itemlist
	public static ArrayList DaigouItemName=new ArrayList();
	/**
	 * The only list here with an element type; the other lists hold Object, so readers cast, as
	 * cookPostParams does with (String).
	 */
	public static ArrayList<Double> DaigouItemCom=new ArrayList();
	
	/**
	 * Leaves Daigou_Lid, Daigou_Total, the Hot lists, Pushresult, DaigouItemName and DaigouItemCom
	 * untouched, so those keep their contents across a call.
	 */
	public static void cleanList(){
		Daigou_Fee.clear();
		Daigou_Quote.clear();
		Daigou_answer_time.clear();
		Daigou_Freshinf.clear();
		
		Count.clear();
		Rate.clear();
		Distance.clear();
		Lname.clear();
		Sid.clear();
		Lid.clear();
		Price.clear();
		Picimg.clear();
		Positions.clear();
		
		//用户取餐评论部分
		Cname.clear();
		UserPic.clear();
		
		//Daigou FreshLevel
		Daigou_freshLevel.clear();
		Daigou_freshNo.clear();
		Daigou_freshName.clear();
		Daigou_freshNum.clear();
		Daigou_freshUp.clear();
		
		//DaigouFreshListName
		Daigou_freshlename1.clear();
		Daigou_freshlename2.clear();
		Daigou_freshlename3.clear();
		
		//order_frag
		Order_address.clear();
		Order_time.clear();
		Order_status.clear();
		Order_oid.clear();
		
		//Cooking
		Cookingkind.clear();
		CookingFishNum.clear();
		CookingMobileId.clear();
		CookingMobileOs.clear();	
		
		CookingFishName.clear();
		CookingFishPrice.clear();
	}
}
