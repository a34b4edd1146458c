/*
 * Response wrapper, extending BaseResponse, that carries the top-level list of LayoutPageInfo
 * blocks for a page. getCubelist orders that list in place before returning it, while the blocks'
 * own getters order their nested lists.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayoutPageInfoResult extends BaseResponse {

    private List<LayoutPageInfo> cubelist;

    public List<LayoutPageInfo> getCubelist() {
        // 根据sort值正排序
        Collections.sort(cubelist, new Comparator<LayoutPageInfo>() {

            @Override
            public int compare(LayoutPageInfo lhs, LayoutPageInfo rhs) {
                return (lhs.getSort() > rhs.getSort()) ? 1 : ((lhs.getSort() == rhs.getSort()) ? 0
                        : -1);
            }
        });
        return cubelist;
    }

    public void setCubelist(List<LayoutPageInfo> cubelist) {
        this.cubelist = cubelist;
    }

}
