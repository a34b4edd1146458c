/*
 * Carries one content item's fields (ids, name, image, description, tag, publish date and three
 * spare string slots) in a mutable serializable bean. Getters and setters pass values straight
 * through with no checks, so nulls and any int values are kept exactly as given.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class ContentList implements Serializable {
	/**
	 * The int ids bindId, itemId and parentId default to 0 when never set, so a reader cannot tell
	 * an unset id from a real 0.
	 */
	private int bindId;
	private String desc;
	private String extendone;
	private String extendthree;
	private String extendtwo;
	private int itemId;
	private String itemImage;
	private String itemName;
	/**
	 * leafnum is stored as given and is not recounted from any other field of the bean.
	 */
	private int leafnum;
	private int parentId;
	/**
	 * pubdate is kept as raw text; nothing here parses it or checks its format.
	 */
	private String pubdate;
	private String tag;
	public int getBindId() {
		return bindId;
	}
	public String getDesc() {
		return desc;
	}
	public String getExtendone() {
		return extendone;
	}
	public String getExtendthree() {
		return extendthree;
	}
	public String getExtendtwo() {
		return extendtwo;
	}
	public int getItemId() {
		return itemId;
	}
	public String getItemImage() {
		return itemImage;
	}
	public String getItemName() {
		return itemName;
	}
	public int getLeafnum() {
		return leafnum;
	}
	public int getParentId() {
		return parentId;
	}
	public String getPubdate() {
		return pubdate;
	}
	public String getTag() {
		return tag;
	}
	public void setBindId(int bindId) {
		this.bindId = bindId;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setExtendone(String extendone) {
		this.extendone = extendone;
	}
	public void setExtendthree(String extendthree) {
		this.extendthree = extendthree;
	}
	public void setExtendtwo(String extendtwo) {
		this.extendtwo = extendtwo;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setLeafnum(int leafnum) {
		this.leafnum = leafnum;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	
}
