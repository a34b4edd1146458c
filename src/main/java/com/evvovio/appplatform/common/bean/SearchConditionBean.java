/*
 * Collects the inputs of one search in a mutable serializable bean: keyword, brand, category and
 * tag filters, sort choice, paging numbers, and the caller's user id and token. Its accessors
 * store and return values unchanged, so empty or null filters reach whatever reads the bean as
 * they are.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class SearchConditionBean implements Serializable {
	private String brandId;
	private String brandName;
	/**
	 * cateId is a String here, while ItemList holds its cateId as an int.
	 */
	private String cateId;
	private String cateName;
	private String function;
	private String key;
	/**
	 * pagecount and pagenow default to 0 when never set, and nothing here rejects 0 or negative
	 * page numbers.
	 */
	private int pagecount;
	private int pagenow;
	private String sort;
	private String sorttype;
	private String tagId;
	/**
	 * token and userid are kept as plain strings, with no check that they belong together.
	 */
	private String token;
	private String userid;
	
	
	
	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}
	public String getFunction() {
		return function;
	}
	public String getKey() {
		return key;
	}
	public int getPagecount() {
		return pagecount;
	}
	public int getPagenow() {
		return pagenow;
	}
	public String getSort() {
		return sort;
	}
	public String getSorttype() {
		return sorttype;
	}
	public String getTagId() {
		return tagId;
	}
	public String getToken() {
		return token;
	}
	public String getUserid() {
		return userid;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setCateId(String cateId) {
		this.cateId = cateId;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	public void setFunction(String function) {
		this.function = function;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	public void setPagenow(int pagenow) {
		this.pagenow = pagenow;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	
}
