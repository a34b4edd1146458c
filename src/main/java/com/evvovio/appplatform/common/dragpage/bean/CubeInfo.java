/*
 * Serializable cube record holding an id, an int cubekey, a sort value and a list of CubeData
 * items. Unlike CubeData and LayoutPageInfo, getChildlist returns the list in stored order without
 * sorting it.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;
import java.util.List;

public class CubeInfo implements Serializable {
    private int id;
    private int cubekey;
    private int sort;
    private List<CubeData> childlist;

    public List<CubeData> getChildlist() {
        return childlist;
    }

    public int getCubekey() {
        return cubekey;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setChildlist(List<CubeData> childlist) {
        this.childlist = childlist;
    }

    public void setCubekey(int cubekey) {
        this.cubekey = cubekey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The childlist is printed through the list's own toString. CubeData does not override
     * toString, so each item appears in the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "CubeInfo [id=" + id + ", cubekey=" + cubekey + ", sort=" + sort + ", childlist="
                + childlist + "]";
    }

}
