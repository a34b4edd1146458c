package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

public class ArticleResult extends BaseResponse {

	private PageInfo pageinfo;
	/**
	 * Fully qualified because this package declares its own Banner. Slides hold
	 * com.evvovio.appplatform.common.bean.Banner, and the short name would resolve to the other
	 * class.
	 */
	private List<com.evvovio.appplatform.common.bean.Banner> slides;
	private List<ArticleList> aritcleList;

	public List<ArticleList> getAritcleList() {
		return aritcleList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public List<com.evvovio.appplatform.common.bean.Banner> getSlides() {
		return slides;
	}

	public void setAritcleList(List<ArticleList> aritcleList) {
		this.aritcleList = aritcleList;
	}

	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setSlides(List<com.evvovio.appplatform.common.bean.Banner> slides) {
		this.slides = slides;
	}
}
