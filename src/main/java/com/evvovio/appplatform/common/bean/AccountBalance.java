/*
 * Holds the account's total balance, nested inside AccountBalanceResult.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 账户余额
 */
public class AccountBalance {
    private double totalbalance;

    public double getTotalbalance() {
        return totalbalance;
    }
}
