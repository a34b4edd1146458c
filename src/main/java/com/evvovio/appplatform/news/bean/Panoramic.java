/*
 * Read-only serializable record of a panorama: one image path per cube face, plus the image count,
 * title and description.
 */
package com.evvovio.appplatform.news.bean;

import java.io.Serializable;

/**
 * 全景图：六个面的图片路径（相对服务器地址）、图片数、标题与描述
 */
public class Panoramic implements Serializable {
	/**
	 * Set explicitly so the serialized form does not depend on a computed class hash.
	 */
	private static final long serialVersionUID = 1L;
	private String front;
	private String behind;
	private String left;
	private String right;
	private String top;
	private String bottom;
	private int imageNum;
	private String title;
	private String describe;

	public String getFront() {
		return front;
	}
	public String getBehind() {
		return behind;
	}
	public String getLeft() {
		return left;
	}
	public String getRight() {
		return right;
	}
	public String getTop() {
		return top;
	}
	public String getBottom() {
		return bottom;
	}
	public int getImageNum() {
		return imageNum;
	}
	public String getTitle() {
		return title;
	}
	public String getDescribe() {
		return describe;
	}
}
