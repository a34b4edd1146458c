/*
 * Holds one category entry for display: its id and name, image and web URLs, background colour
 * text, description, tag and a binding id. Values are stored as given by plain accessors.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class ItemList implements Serializable {


	private String bgcolor;
	/**
	 * bindid is a String here, while ContentList keeps bindId as an int, so copying between the
	 * two needs a conversion.
	 */
	private String bindid;
	private int cateId;
	private String cateName;
	private String des;
	private String imageUrl;
	private String tag;
	private String webUrl;
	public String getBgcolor() {
		return bgcolor;
	}
	public String getBindid() {
		return bindid;
	}
	public int getCateId() {
		return cateId;
	}
	public String getCateName() {
		return cateName;
	}
	public String getDes() {
		return des;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getTag() {
		return tag;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}
	public void setBindid(String bindid) {
		this.bindid = bindid;
	}
	public void setCateId(int cateId) {
		this.cateId = cateId;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	
}
