/*
 * Groups one delivery address (recipient, phone, region ids, street detail and preferred delivery
 * time) in a mutable bean whose accessors store and return values unchanged. It does not implement
 * Serializable.
 */
package com.evvovio.appplatform.common.bean;

public class DefaultAddress {
	private String address_id; //地址ID
	private String addressdetail; //收货地址
	private String best_time; //配送时间 如工作日
	/**
	 * The region fields are all Strings, so ids are passed as text, and nothing here ties cityid,
	 * districtid and proviceid to each other.
	 */
	private String cityid; //城市区域
	private String consignee; //收货人
	private String districtid; //街道区域
	/**
	 * mobile is free text; no number format is enforced.
	 */
	private String mobile;  //联系方式
	private String proviceid; //省份ID
	public String getAddress_id() {
		return address_id;
	}

	public String getAddressdetail() {
		return addressdetail;
	}

	public String getBest_time() {
		return best_time;
	}

	public String getCityid() {
		return cityid;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getDistrictid() {
		return districtid;
	}

	public String getMobile() {
		return mobile;
	}

	public String getProviceid() {
		return proviceid;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setAddressdetail(String addressdetail) {
		this.addressdetail = addressdetail;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setDistrictid(String districtid) {
		this.districtid = districtid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProviceid(String proviceid) {
		this.proviceid = proviceid;
	}
	
	
	
}
