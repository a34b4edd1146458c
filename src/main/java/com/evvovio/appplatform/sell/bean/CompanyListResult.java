/*
 * Response carrying the list of stores as CompanyItem entries, with a getter and setter.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

/**
 * The stores (getCompanyInfo).
 */
public class CompanyListResult extends BaseResponse {

    private List<CompanyItem> info;

    public List<CompanyItem> getInfo() {
        return info;
    }

    public void setInfo(List<CompanyItem> info) {
        this.info = info;
    }
}
