/*
 * Server response whose only added field is the introduction text, read through its getter.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.framework.vo.BaseResponse;

/**
 * 关于我们：介绍内容（HTML）
 */
public class AboutUsResult extends BaseResponse {
	private String introduction;

	public String getIntroduction() {
		return introduction;
	}
}
