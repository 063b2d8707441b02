/*
 * Holds six String values in static fields, so every HoursBean instance shares them: a setter
 * called on one object changes what the getters of all others return, and an unset value reads as
 * null.
 */
package com.dranoza.Bean;

public class HoursBean {
	
	public static String Wage;
	
    public String getWage() {
		return Wage;
	}

	public void setWage(String wage) {
		Wage = wage;
	}
    
	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}
	public static String Cid;
	
	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public static String CityCode;
	
	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
	/**
	 * Distinct from FreshaCookBean.code; the two are not linked.
	 */
	public static String Code;
	
	public String getResp() {
		return Resp;
	}

	public void setResp(String resp) {
		Resp = resp;
	}
	public static String Resp;
	
	public static String Oid;

	public String getOid() {
		return Oid;
	}

	public void setOid(String oid) {
		Oid = oid;
	}
	
}
