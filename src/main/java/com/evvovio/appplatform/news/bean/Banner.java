/*
 * Pure data holder for one banner, with a getter and a setter for each of its ten fields and no
 * other logic; any field not yet set reads null.
 */
package com.evvovio.appplatform.news.bean;

/**
 * Holds one banner entry. Every field, including num and pubdate, is kept as the string given,
 * with no parsing or checks. The result classes in this package list
 * com.evvovio.appplatform.common.bean.Banner, not this type.
 */
public class Banner {
	private String bannerId;
	private String bannerType;
	private String name;
	/**
	 * Being a String, comparisons of num are textual, so "10" orders before "9" unless a caller
	 * parses it first.
	 */
	private String num;
	private String title;
	private String valueLocation;
	/**
	 * Stored apart from valueLocation, so setting one never clears or changes the other.
	 */
	private String valueHttp;
	private String imgUrl;
	private String msgtype;
	private String pubdate;

	public String getBannerId() {
		return bannerId;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPubdate() {
		return pubdate;
	}

	public String getTitle() {
		return title;
	}

	public String getValueHttp() {
		return valueHttp;
	}

	public String getValueLocation() {
		return valueLocation;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValueHttp(String valueHttp) {
		this.valueHttp = valueHttp;
	}

	public void setValueLocation(String valueLocation) {
		this.valueLocation = valueLocation;
	}
}
