/*
 * Holds the fields of one payment order reply: app and merchant ids, nonce, prepay id, trade type,
 * device info, a code URL, and an error code with its description. All are Strings, stored and
 * returned unchanged.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class OrderWxDetail implements Serializable{

	 private String appid;
	 private String codeurl;
	 private String deviceinfo;
     /**
      * Nothing here reads errcode, so a reply that carries an error still returns whatever
      * perpayid and codeurl were set.
      */
     private String errcode;
	 private String errcodedes;
	 private String mchid;
	 /**
	  * noncestr only holds the value it is given; this class generates none.
	  */
	 private String noncestr;
	 private String perpayid;
	 private String tradetype;
	public String getAppid() {
		return appid;
	}
	public String getCodeurl() {
		return codeurl;
	}
	public String getDeviceinfo() {
		return deviceinfo;
	}
	public String getErrcode() {
		return errcode;
	}
	public String getErrcodedes() {
		return errcodedes;
	}
	public String getMchid() {
		return mchid;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getPerpayid() {
		return perpayid;
	}
	public String getTradetype() {
		return tradetype;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setCodeurl(String codeurl) {
		this.codeurl = codeurl;
	}
	public void setDeviceinfo(String deviceinfo) {
		this.deviceinfo = deviceinfo;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrcodedes(String errcodedes) {
		this.errcodedes = errcodedes;
	}
	public void setMchid(String mchid) {
		this.mchid = mchid;
	}
	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}
	public void setPerpayid(String perpayid) {
		this.perpayid = perpayid;
	}
	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}
	
	 
}
