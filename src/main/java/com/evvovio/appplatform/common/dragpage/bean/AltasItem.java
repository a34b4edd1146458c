/*
 * Serializable holder for one image's URL, width, height and file size, with plain getters and
 * setters that do no checks.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;

public class AltasItem implements Serializable {

	private int filesize;
	
	private int imgheight;
	
	/**
	 * Stored and returned exactly as set; unlike CubeData's text getters, nothing here is
	 * URL-decoded.
	 */
	private String imgurl;
	
	private int imgwidth;

	public int getFilesize() {
		return filesize;
	}

	public int getImgheight() {
		return imgheight;
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getImgwidth() {
		return imgwidth;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}

	public void setImgheight(int imgheight) {
		this.imgheight = imgheight;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setImgwidth(int imgwidth) {
		this.imgwidth = imgwidth;
	}

}
