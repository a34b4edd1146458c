/*
 * Holds one picture entry (its id, URL, title, description, an extra text slot and an int sort
 * number) in a mutable serializable bean with pass-through accessors.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class Photo implements Serializable {

	private String desc;
	private String extandOne;
	private String photoId;
	private String picUrl;
	/**
	 * sortNum defaults to 0 when unset, the same as an explicit 0; this class only stores it and
	 * does no ordering.
	 */
	private int sortNum;
	private String title;
	public String getDesc() {
		return desc;
	}
	public String getExtandOne() {
		return extandOne;
	}
	public String getPhotoId() {
		return photoId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public int getSortNum() {
		return sortNum;
	}
	public String getTitle() {
		return title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setExtandOne(String extandOne) {
		this.extandOne = extandOne;
	}
	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
