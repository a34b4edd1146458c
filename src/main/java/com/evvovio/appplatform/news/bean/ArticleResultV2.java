package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.bean.PageInfo;
import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

public class ArticleResultV2 extends BaseResponse {

	private PageInfo pageinfo;
	/**
	 * Fully qualified because this package declares its own Banner. Slides hold
	 * com.evvovio.appplatform.common.bean.Banner, and the short name would resolve to the other
	 * class.
	 */
	private List<com.evvovio.appplatform.common.bean.Banner> slides;
	private List<ArticleListV2> aritcleList;

	public List<ArticleListV2> getAritcleList() {
		return aritcleList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public List<com.evvovio.appplatform.common.bean.Banner> getSlides() {
		return slides;
	}

	public void setAritcleList(List<ArticleListV2> aritcleList) {
		this.aritcleList = aritcleList;
	}

	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setSlides(List<com.evvovio.appplatform.common.bean.Banner> slides) {
		this.slides = slides;
	}
}
