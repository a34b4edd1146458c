package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 商品标签（商品详情中的列表元素）
 */
public class GoodsTag implements Serializable {
}
