/*
 * Response wrapping one Panoramic under the field name panora.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.framework.vo.BaseResponse;

/**
 * 全景图详情
 */
public class PanoramicDetailResult extends BaseResponse {
	private Panoramic panora;

	public Panoramic getPanora() {
		return panora;
	}
}
