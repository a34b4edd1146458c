/*
 * One page of order rows together with its paging information, added to the BaseResponse fields;
 * both values are read-only.
 */
package com.evvovio.appplatform.common.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

/**
 * 订单列表（一页）与分页信息
 */
public class OrderResponse extends BaseResponse {
    private List<OrderItem> orderList;
    private PageInfo pageinfo;

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public PageInfo getPageinfo() {
        return pageinfo;
    }
}
