/*
 * Response that pairs one product's GoodDetail with its list of GoodSpac specs. Both are held by
 * reference and stay null until set, so anything read through getDetail or getSpec must handle
 * null.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodSpac;
import com.evvovio.framework.vo.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ProductDetail extends BaseResponse implements Serializable {
    private GoodDetail detail;

    private List<GoodSpac> spec;

    public GoodDetail getDetail() {
        return detail;
    }

    public List<GoodSpac> getSpec() {
        return spec;
    }

    public void setDetail(GoodDetail detail) {
        this.detail = detail;
    }

    public void setSpec(List<GoodSpac> spec) {
        this.spec = spec;
    }
}
