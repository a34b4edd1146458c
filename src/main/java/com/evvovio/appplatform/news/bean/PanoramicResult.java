/*
 * Response object carrying one page of Panoramic items, paging data and a list of Banner slides,
 * on top of what BaseResponse holds.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

public class PanoramicResult extends BaseResponse {

	private PageInfo pageinfo;
	/**
	 * All three fields start as null until set. The getters hand back the stored lists themselves,
	 * so changes made through them show up in this object.
	 */
	private List<Panoramic> listItem;
	private List<com.evvovio.appplatform.common.bean.Banner> slides;
	
	public List<Panoramic> getListItem() {
		return listItem;
	}
	public PageInfo getPageinfo() {
		return pageinfo;
	}
	public List<com.evvovio.appplatform.common.bean.Banner> getSlides() {
		return slides;
	}
	public void setListItem(List<Panoramic> listItem) {
		this.listItem = listItem;
	}
	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}
	public void setSlides(List<com.evvovio.appplatform.common.bean.Banner> slides) {
		this.slides = slides;
	}
	
}
