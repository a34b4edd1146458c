/*
 * Pairs an order's details with its payment reply in one response. Both parts start null and are
 * set independently through their setters.
 */
package com.evvovio.appplatform.common.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.io.Serializable;

public class OrderWxResultBean extends BaseResponse implements Serializable{

	private OrderDetail detail;
	private OrderWxDetail wxorder;
	public OrderDetail getDetail() {
		return detail;
	}
	public OrderWxDetail getWxorder() {
		return wxorder;
	}
	public void setDetail(OrderDetail detail) {
		this.detail = detail;
	}
	public void setWxorder(OrderWxDetail wxorder) {
		this.wxorder = wxorder;
	}
}
