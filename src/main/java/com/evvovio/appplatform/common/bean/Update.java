/*
 * Pairs an int update flag with a list of guide entries, and returns that list sorted by index.
 */
package com.evvovio.appplatform.common.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 判断是否需要更新
public class Update
{
    private List<AppGuideList> guidelist;
    private int isupdate;

    /**
     * Sorts the stored list in place on every call, lowest getIndex first, so indexes 3, 1, 2 come
     * back as 1, 2, 3 and the list given to setGuidelist is reordered too; if the list is null,
     * Collections.sort throws.
     */
    public List<AppGuideList> getGuidelist() {

        Collections.sort(guidelist, new Comparator<AppGuideList>() {
            @Override
            public int compare(AppGuideList lhs, AppGuideList rhs) {

                if (lhs.getIndex() > rhs.getIndex())
                    return 1;
                else if(lhs.getIndex() == rhs.getIndex())
                    return 0;
                else
                    return -1;
            }
        });

        return guidelist;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setGuidelist(List<AppGuideList> guidelist) {
        this.guidelist = guidelist;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }
}
