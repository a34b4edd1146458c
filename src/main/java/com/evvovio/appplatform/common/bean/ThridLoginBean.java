package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 第三方登录方式（主题中的列表元素）
 */
public class ThridLoginBean implements Serializable {
}
