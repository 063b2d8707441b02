/*
 * Holds the server endpoint addresses as string constants, each built by appending a path to one
 * base address. The base comes from the huduoduo.server system property, or the default when that
 * property is unset. Callers pass these constants to the HTTP post helper, as the order list pages
 * do with CookingRecordlist and DaigouRecordlist.
 */
package com.dranoza.Utillist;

/**
 * All fields are public static final Strings and there are no methods, so the class is used only
 * for its constants.
 */
public class URlinterfacelist {

	/*头 URL，可由系统属性 huduoduo.server 指定*/
	public static final String URL  = System.getProperty("huduoduo.server", "http://api.orders.example/");
	/**
	 * Image folder under the base address. Like every constant here, it is fixed when the class
	 * loads, so setting the system property after that has no effect on it.
	 */
	public static final String ALLIMG =URL+"uploads/";
	/*登陆*/
	public static final String LAND = URL+"Usercustomer/login";
	
	/*获取验证码*/
	public static final String GETMOBILE = URL+"Usercustomer/getcode";

	/*退出系统*/
	public static final String Logout = URL+"Usercustomer/logout";
	
	/*注册*/
	public static final String REGIST = URL+"Usercustomer/register";
	
	/*更改用户信息*/
	public static final String ChangeUserinf = URL+"Usercustomer/modify";
	
	//发布取消
	public static final String Hoursstop = URL+"Lhousework/ccancel";
	
	/*发布钟点*/
	public static final String Hoursrelease = URL+"CHousework/cdistribute";

	//钟点,家政，铲屎查询中心--下单
	public static final String HoursSerachRoundFuke = URL+"Chousework/csearch";

	public static final String HoursCreceive = URL+"Chousework/creceive";
	
	public static final String HoursOrderlist = URL+"Chousework/cdistributed";
	
	/**
	 * Order detail paths exist for three groups: Chousework here, Homelydish (CookingOrderdeal)
	 * and Freshhelper (Orderlistdetails).
	 */
	public static final String HoursOrderdeal = URL+"Chousework/orderdetail";
	
	/*钟点Cenjoy*/
	public static final String HoursCenjoy = URL+"Chousework/cpay";

	/*钟点PingJia*/
	public static final String HoursPingjia = URL+"Chousework/cappraise";

	//自家菜--查询
	public static final String CookingSerach =URL+"Homelydish/csearch";

	//发布
    public static final String CookingRelease=URL+"Homelydish/cdistribute";

	//发布的菜
	public static final String CookingDishes =URL+ "Userlogistics/dishes";

	//发布的订单
	public static final String CookingRecordlist =URL+"Homelydish/cdistributed";

    //停止发布
	public static final String CookingStop=URL+"Homelydish/ccancel";

	//订单信息
	public static final String CookingOrderdeal =URL+"Homelydish/orderdetail";

	//付款
	public static final String CookingOrderdel =URL+"Homelydish/cpay";

	//味道评价
	public static final String CookingCenjoy =URL+"Homelydish/cenjoy";

	//自家菜评价
	public static final String CommentCok =URL+"Homelydish/cappraise";
	
	/*菜评论*/
	public static final String Comment=URL+"Freshhelper/cappraise";
	
	/*上传图片*/
	public static final String PostPic = URL+"upload/userpicupload";
	
	/*获取评价详情*/
	public static final String Fukedetails = URL+"Userlogistics/appraised";
	
	/*获取用户信息*/
	public static final String Userinf = URL+"Usercustomer/detail";
	
	/*抢单*/
	public static final String DaigouCreceive = URL+"Freshhelper/creceive";
	
	/*刷新报价列表*/
	public static final String DaigouFreshup = URL+"Freshhelper/canswerdetail";
	
	/*刷新报价查询*/
	public static final String Daigouhas = URL+"Freshhelper/canswerd";
	
	/*支付*/
	public static final String DaigouOrderdeal = URL+"Freshhelper/cpay";
	
	/*发布报价*/
	public static final String Daigoutrade = URL+"Freshhelper/freshtrade";
	
	/*保存发布*/
	public static final String Daigourelease = URL+"Freshhelper/cdistribute";
	
	/*停止发布*/
	public static final String Daigoustop = URL+"Freshhelper/ccancel";
	
	/*查询发布的列表*/
	public static final String DaigouRecordlist = URL+"Freshhelper/cdistributed";
	
	/*筛选查询*/
	public static final String FreshHot = URL+"Freshhelper/freshlist";
	
	
	public static final String  Shoprelease = URL+"Shopping/cdistribute";
	
	/*订单详情*/
	public static final String Orderlistdetails = URL+"Freshhelper/orderdetail";
	
}
