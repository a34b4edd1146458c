/*
 * Carries one page of message items with paging info and slide banners, on top of what
 * BaseResponse holds. Each setter stores the given object as is.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

public class MessageResult extends BaseResponse {

	private PageInfo pageinfo;
	/**
	 * Names the common Banner in full, since the short name would resolve to this package's
	 * Banner.
	 */
	private List<com.evvovio.appplatform.common.bean.Banner> slides;
	private List<MSGItem> listItem;

	public List<MSGItem> getListItem() {
		return listItem;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public List<com.evvovio.appplatform.common.bean.Banner> getSlides() {
		return slides;
	}

	public void setListItem(List<MSGItem> listItem) {
		this.listItem = listItem;
	}

	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setSlides(List<com.evvovio.appplatform.common.bean.Banner> slides) {
		this.slides = slides;
	}
}
