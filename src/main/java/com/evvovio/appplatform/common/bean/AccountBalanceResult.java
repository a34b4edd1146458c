/*
 * Response that adds the nested account balance and the recharge promotion text to the
 * BaseResponse fields; both are exposed only through getters.
 */
package com.evvovio.appplatform.common.bean;

import com.evvovio.framework.vo.BaseResponse;

/**
 * 账户余额与充值促销说明
 */
public class AccountBalanceResult extends BaseResponse {
    private AccountBalance accountbalance;
    private String salespromotion;

    public AccountBalance getAccountbalance() {
        return accountbalance;
    }

    public String getSalespromotion() {
        return salespromotion;
    }
}
