package com.evvovio.appplatform.sell.bean;

import com.evvovio.framework.vo.BaseResponse;

/**
 * The answer of the mall's user-centre write actions (e.g. deleting an address): the app reads
 * nothing from it, only whether the request succeeded.
 */
public class StoreResult extends BaseResponse {
}
