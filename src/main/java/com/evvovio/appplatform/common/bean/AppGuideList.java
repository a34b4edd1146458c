/*
 * Holds one image entry, an image URL string with an int position, in a mutable serializable bean
 * whose accessors pass values straight through.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class AppGuideList implements Serializable {

	private String imageurl;
	private int index;
	public String getImageurl() {
		return imageurl;
	}
	public int getIndex() {
		return index;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	
	
}
