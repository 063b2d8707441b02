/*
 * Keeps many String fields, four int fields and two Bitmap fields as public static members, so
 * every FreshaCookBean instance, and any code that touches the fields directly, reads and writes
 * one shared copy. Each getter returns its field and each setter overwrites it, with no validation
 * or conversion; the setter stores the reference it is given. A value set through one instance is
 * what every other instance reads afterwards. Fields never set hold Java defaults: null for String
 * and Bitmap, 0 for int. Some accessors are static and need no instance, while the rest are
 * instance methods over the same static state.
 */
package com.dranoza.Bean;

import android.graphics.Bitmap;

public class FreshaCookBean {
	
	/**
	 * Public and static, so code can also assign FreshaCookBean.Others directly without the
	 * setter; both routes change the one shared value.
	 */
	public static String Others;
	public static String Job;
	public static String Wage;
	
	
	/**
	 * Instance getter over a static field: new FreshaCookBean().getOthers() returns whatever any
	 * other instance last passed to setOthers.
	 */
	public String getOthers() {
		return Others;
	}

	public void setOthers(String others) {
		Others = others;
	}

	/**
	 * Static, unlike the Others and Wage accessors beside it, so it can be called as
	 * FreshaCookBean.getJob() without an instance.
	 */
	public static String getJob() {
		return Job;
	}

	public static void setJob(String job) {
		Job = job;
	}

	public String getWage() {
		return Wage;
	}

	public void setWage(String wage) {
		Wage = wage;
	}
	public static String InputMobile;
	
	public String getInputMobile() {
		return InputMobile;
	}

	public void setInputMobile(String inputMobile) {
		InputMobile = inputMobile;
	}
	public static String Dename;
	

	public String getDename() {
		return Dename;
	}

	public void setDename(String dename) {
		Dename = dename;
	}
	public static String Depic;

	public String getDepic() {
		return Depic;
	}

	public void setDepic(String depic) {
		Depic = depic;
	}
	public static String Deicno;

	public String getDeicno() {
		return Deicno;
	}

	public void setDeicno(String deicno) {
		Deicno = deicno;
	}
	public static String Detotal;

	public String getDetotal() {
		return Detotal;
	}

	public void setDetotal(String detotal) {
		Detotal = detotal;
	}
	/**
	 * Int fields start at 0, so getOrderpage() returns 0 until a setter runs; a caller cannot tell
	 * an explicit 0 from a value that was never set.
	 */
	public static int Orderpage;

	public int getOrderpage() {
		return Orderpage;
	}

	public void setOrderpage(int orderpage) {
		Orderpage = orderpage;
	}
	public static String Mapaddress;
	

	public String getMapaddress() {
		return Mapaddress;
	}

	public void setMapaddress(String mapaddress) {
		Mapaddress = mapaddress;
	}
	public static String Pic;

	public static String getPic() {
		return Pic;
	}

	public static void setPic(String pic) {
		Pic = pic;
	}
	public static String CityCode;

	 public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	/**
	 * These five fields are static even though their setters write them through this; the this
	 * qualifier still resolves to the single class-level field.
	 */
	public static String hotFresh;
	
	public static String hotMeat;
	
	public static String hotSeaf;
	
	public static String hotFruit;
	
	public static String status;
	
   public String getHotFresh() {
		return hotFresh;
	}

	public void setHotFresh(String hotFresh) {
		// The parameter shadows the field, so this. is needed to reach it; without it the
		// assignment would only change the parameter and the shared value would stay as before.
		this.hotFresh = hotFresh;
	}

	public String getHotFruit() {
		return hotFruit;
	}

	public void setHotFruit(String hotFruit) {
		this.hotFruit = hotFruit;
	}

	public String getHotMeat() {
		return hotMeat;
	}

	public void setHotMeat(String hotMeat) {
		this.hotMeat = hotMeat;
	}

	public String getHotSeaf() {
		return hotSeaf;
	}

	public void setHotSeaf(String hotSeaf) {
		this.hotSeaf = hotSeaf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * These six location strings are independent: nothing here derives one from another, so
	 * setting latitude leaves GeoAddress and the rest unchanged.
	 */
	public static String Sheng;
	
	public static String Shi;
	
	public static String Qu;
	
	public static String GeoAddress;
	
	/**
	 * Coordinates are kept as text; nothing here parses or range-checks them, so any string,
	 * including null, is accepted as given.
	 */
	public static String latitude;
	
	public static String longitude;

	public String getSheng() {
		return Sheng;
	}

	public void setSheng(String sheng) {
		Sheng = sheng;
	}

	public String getShi() {
		return Shi;
	}

	public void setShi(String shi) {
		Shi = shi;
	}

	public String getQu() {
		return Qu;
	}

	public void setQu(String qu) {
		Qu = qu;
	}

	public String getGeoAddress() {
		return GeoAddress;
	}

	public void setGeoAddress(String geoAddress) {
		GeoAddress = geoAddress;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public static String getLongitude() {
		return longitude;
	}

	public static void setLongitude(String longitude) {
		// A static method has no this, so the class name qualifies the field that the parameter
		// shadows.
		FreshaCookBean.longitude = longitude;
	}
	
	
	public static String Sid;

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}
	
public static String TimeResult;
	
	public String getTimeResult() {
		return TimeResult;
	}

	public void setTimeResult(String timeResult) {
		TimeResult = timeResult;
	}
	
	public static String TimeShow;

	 public String getTimeShow() {
		return TimeShow;
	}

	public void setTimeShow(String timeShow) {
		TimeShow = timeShow;
	}
	
	
	/**
	 * Separate from Cookwhichone; both default to 0, and changing one leaves the other alone.
	 */
	public static int Whichone;
	
	  public int getWhichone() {
		return Whichone;
	}

	public void setWhichone(int whichone) {
		Whichone = whichone;
	}
	
	
	public static String Cookaddress;
	  
	  public String getCookaddress() {
		return Cookaddress;
	}

	public void setCookaddress(String cookaddress) {
		Cookaddress = cookaddress;
	}
	
	public static String Cooktime;
	 
	  public String getCooktime() {
		return Cooktime;
	}

	public void setCooktime(String cooktime) {
		Cooktime = cooktime;
	}
	
	
    public static int Cookwhichone;
	  
	  public int getCookwhichone() {
		return Cookwhichone;
	}

	public void setCookwhichone(int cookwhichone) {
		Cookwhichone = cookwhichone;
	}
	
	public static String Fishinf; 
	

	 public String getFishinf() {
		return Fishinf;
	}

	public void setFishinf(String fishinf) {
		Fishinf = fishinf;
	}

	
	public static int  ClandIndex;
	public int getClandIndex() {
		return ClandIndex;
	}

	public void setClandIndex(int clandIndex) {
		ClandIndex = clandIndex;
	}
	
	
	/**
	 * Holds the Bitmap reference for as long as the class stays loaded or until it is replaced;
	 * passing null drops the reference.
	 */
	public static Bitmap Fbitmap;
	
	public Bitmap getFbitmap() {
		return Fbitmap;
	}

	public void setFbitmap(Bitmap fbitmap) {
		Fbitmap = fbitmap;
	}

	public static String UserPhone;
	 
	  public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}
	

	/**
	 * UserName here and Username further down are two distinct fields, so writing one leaves the
	 * other unchanged.
	 */
	public static String UserName;
	
	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	
	/**
	 * A second, independent Bitmap slot: setBitmap does not touch Fbitmap, and setFbitmap does not
	 * touch this one.
	 */
	public static Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		// The parameter shadows the field, so the class name is used to reach the static field.
		FreshaCookBean.bitmap = bitmap;
	}
	

	public static String UserPic;
	  
	  public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}
	public static String Positions;
	
	
	public String getPositions() {
		return Positions;
	}

	public void setPositions(String positions) {
		Positions = positions;
	}
	public static String Price;
	
	 public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}
public static String Distance;
	 
	 public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}
	
	public static String Ordernum;
	  
	  public String getOrdernum() {
		return Ordernum;
	}

	public void setOrdernum(String ordernum) {
		Ordernum= ordernum;
	}
	

	
	public static String content;
	
    public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public static String Tag;
	

	 public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public static String Dish;
	  
	  public String getDish() {
		return Dish;
	}

	public void setDish(String dish) {
		Dish = dish;
	}
	
	public static String GeoLocation;

	 public String getGeoLocation() {
		return GeoLocation;
	}

	public void setGeoLocation(String geoLocation) {
		GeoLocation = geoLocation;
	}

	
	public static String Lname;
	 
	  /**
	   * The Lname, Fresh, Time and Address accessors are all static, so they can be called without
	   * an instance, for example FreshaCookBean.setTime(t).
	   */
	  public static String getLname() {
		return Lname;
	}

	public static void setLname(String lname) {
		Lname = lname;
	}
	public static String Fresh;
	  
	  public static String getFresh() {
		return Fresh;
	}

	public static void setFresh(String fresh) {
		Fresh = fresh;
	}
	public static String Time;
	

	public static String getTime() {
		return Time;
	}

	public static void setTime(String time) {
		Time = time;
	}
	public static String Address;

	public static String getAddress() {
		return Address;
	}

	public static void setAddress(String address) {
		Address = address;
	}

	public static String ChannaId;

	public String getChannaId() {
		return ChannaId;
	}

	public void setChannaId(String channaId) {
		ChannaId = channaId;
	}
	
	public String getUsername() {
		return Username;
	}

	public void setUsername(String username) {
		Username = username;
	}
	/**
	 * Declared after its accessors; this is legal Java, since the order of field declarations does
	 * not affect method access.
	 */
	public static String Username;
	
	public static String Item2;
	
	public String getItem2() {
		return Item2;
	}

	public void setItem2(String item2) {
		Item2 = item2;
	}
	
	public static String Item1;

	public String getItem1() {
		return Item1;
	}

	/**
	 * The parameter is named item, but the field written is Item1; Item2 is unaffected.
	 */
	public void setItem1(String item) {
		Item1 = item;
	}
	public static String Total;
	
	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}
	
	/**
	 * Stored as raw text; nothing here parses it, so any string, whether valid JSON or not, is
	 * kept as given.
	 */
	public static String jsonResult;
	
	public String getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(String jsonResult) {
		this.jsonResult = jsonResult;
	}
	
	public static String Cid;

	   public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}
	
	public static String state;
	
	  public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * Separate from HoursBean.Code; the two classes share no state.
	 */
	public static String code;
	
	 public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public static String resp;
	
	public String getResp() {
		return resp;
	}

	public void setResp(String resp) {
		this.resp = resp;
	}
	public static String oid;
	
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
	
	/**
	 * Any instance's setSessionId replaces the value for every reader, since there is one value
	 * per loaded class and not one per object.
	 */
	public static String sessionId;
	
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public static String Testcode;
	
	public String getTestcode() {
		return Testcode;
	}

	public void setTestcode(String testcode) {
		Testcode = testcode;
	}
	
	public static String lid;
	
	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}
	
	public static String Quote;

	public String getQuote() {
		return Quote;
	}

	public void setQuote(String quote) {
		Quote = quote;
	}
	
	public static String Fee;

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}
	
	/**
	 * The setter qualifies with this. because its parameter shares the field's name.
	 */
	public static String answer_time;

	public String getAnswer_time() {
		return answer_time;
	}

	public void setAnswer_time(String answer_time) {
		this.answer_time = answer_time;
	}
	
}
