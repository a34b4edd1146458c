/*
 * Serializable response that carries one OrderDetail beside the BaseResponse fields, with a plain
 * getter and setter; the detail stays null until set.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.OrderDetail;
import com.evvovio.framework.vo.BaseResponse;

import java.io.Serializable;

public class OrderResultBean extends BaseResponse implements Serializable {
    private OrderDetail detail;

    public OrderDetail getDetail() {
        return detail;
    }

    public void setDetail(OrderDetail detail) {
        this.detail = detail;
    }
}
