/*
 * Response wrapping a single Album, exposed read-only through its getter.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.framework.vo.BaseResponse;

/**
 * 图集详情
 */
public class AlbumDetailResult extends BaseResponse {
	private Album album;

	public Album getAlbum() {
		return album;
	}
}
