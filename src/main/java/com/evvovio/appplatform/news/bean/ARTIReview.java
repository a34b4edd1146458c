/*
 * Holds one user's review of an article as a serializable bean. Only getArticleTitle and
 * getReviewMsg change what they return: each call passes the stored string through
 * Utils.URLDecoder, so their setters should receive the encoded form. Every other getter returns
 * exactly what was set.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.utils.Utils;

import java.io.Serializable;

public class ARTIReview implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String userName;
	private String articleId;
	private String articleTitle;
	private String reviewId;
	private String reviewMsg;
	private String reviewTime;
	/**
	 * A plain int, so it reads 0 until setState is called.
	 */
	private int state;
	public String getArticleId() {
		return articleId;
	}
	public String getArticleTitle() {
		return Utils.URLDecoder(articleTitle);
	}
	public String getReviewId() {
		return reviewId;
	}
	public String getReviewMsg() {
		return Utils.URLDecoder(reviewMsg);
	}
	public String getReviewTime() {
		return reviewTime;
	}
	public int getState() {
		return state;
	}
	public String getUserName() {
		return userName;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}
	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}
	public void setReviewMsg(String reviewMsg) {
		this.reviewMsg = reviewMsg;
	}
	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
