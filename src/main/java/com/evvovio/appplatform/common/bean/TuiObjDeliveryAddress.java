package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 退货寄回地址（订单详情里带着，本应用不读取其内容）
 */
public class TuiObjDeliveryAddress implements Serializable {
}
