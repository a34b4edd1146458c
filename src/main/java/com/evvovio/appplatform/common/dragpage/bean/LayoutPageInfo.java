/*
 * One block of a page layout. It holds binding type and parameters, layout, style, content and
 * text strings, a parent link, a sort value, a target URL, a record total, an update time, its own
 * CubeData items and nested child blocks. getChildlist and getCubedata sort their lists in place
 * by ascending sort before returning them, while every other getter returns the stored value.
 * Walking the tree through getChildlist orders one level per call, and children further down are
 * sorted only when their own getters run.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayoutPageInfo implements Serializable {
    private String bindparams;
    private String bindtype;
    /**
     * Nested blocks of the same type. Only this level is sorted by getChildlist; grandchildren are
     * sorted when their own getChildlist is called.
     */
    private List<LayoutPageInfo> childlist;
    private String cubecontent;
    /**
     * The items shown inside this block; getCubedata orders them and CubeData.getChildlist orders
     * their children.
     */
    private List<CubeData> cubedata;
    private int cubeid;
    /**
     * A String here, whereas CubeInfo and CubeItem hold cubekey as an int.
     */
    private String cubekey;
    private String cubelayout;
    private String cubestyle;
    private String cubetext;
    private int parentid;
    private String parenttype;
    private int sort;
    private String targeturl;
    /**
     * Stored as given; nothing here checks it against the size of cubedata.
     */
    private int totalrecord;
    private String updatetime;

    public String getBindparams() {
        return bindparams;
    }

    public String getBindtype() {
        return bindtype;
    }

    public List<LayoutPageInfo> getChildlist() {
        // Sorts the stored list in place and hands back that same object. childlist must be
        // non-null, or Collections.sort throws NullPointerException.
        Collections.sort(childlist, new Comparator<LayoutPageInfo>() {

            @Override
            public int compare(LayoutPageInfo lhs, LayoutPageInfo rhs) {
                // Orders ascending by sort without subtraction, so there is no overflow. Values 5,
                // 2, 5 become 2, 5, 5, and because the sort is stable the two 5s keep their
                // original order.
                return (lhs.getSort() > rhs.getSort()) ? 1 : ((lhs.getSort() == rhs.getSort()) ? 0
                        : -1);
            }
        });
        return childlist;
    }

    public String getCubecontent() {
        return cubecontent;
    }

    public List<CubeData> getCubedata() {
        // Same in-place ascending sort for the cube items; cubedata must be non-null when this is
        // called.
        Collections.sort(cubedata, new Comparator<CubeData>() {

            @Override
            public int compare(CubeData lhs, CubeData rhs) {
                return (lhs.getSort() > rhs.getSort()) ? 1 : ((lhs.getSort() == rhs.getSort()) ? 0
                        : -1);
            }
        });
        return cubedata;
    }

    public int getCubeid() {
        return cubeid;
    }

    public String getCubekey() {
        return cubekey;
    }

    public String getCubelayout() {
        return cubelayout;
    }

    public String getCubestyle() {
        return cubestyle;
    }

    public String getCubetext() {
        return cubetext;
    }

    public int getParentid() {
        return parentid;
    }

    public String getParenttype() {
        return parenttype;
    }

    public int getSort() {
        return sort;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public int getTotalrecord() {
        return totalrecord;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setBindparams(String bindparams) {
        this.bindparams = bindparams;
    }

    public void setBindtype(String bindtype) {
        this.bindtype = bindtype;
    }

    public void setChildlist(List<LayoutPageInfo> childlist) {
        this.childlist = childlist;
    }

    public void setCubecontent(String cubecontent) {
        this.cubecontent = cubecontent;
    }

    public void setCubedata(List<CubeData> cubedata) {
        this.cubedata = cubedata;
    }

    public void setCubeid(int cubeid) {
        this.cubeid = cubeid;
    }

    public void setCubekey(String cubekey) {
        this.cubekey = cubekey;
    }

    public void setCubelayout(String cubelayout) {
        this.cubelayout = cubelayout;
    }

    public void setCubestyle(String cubestyle) {
        this.cubestyle = cubestyle;
    }

    public void setCubetext(String cubetext) {
        this.cubetext = cubetext;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

    public void setTotalrecord(int totalrecord) {
        this.totalrecord = totalrecord;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Reads the fields directly rather than through the getters, so it prints cubedata and
     * childlist in their current order without sorting them, and a null list prints as "null".
     * Child blocks print recursively through this method, and CubeData items print in the default
     * Object form.
     */
    @Override
    public String toString() {
        return "LayoutPageInfo [cubeid=" + cubeid + ", cubekey=" + cubekey + ", sort=" + sort
                + ", bindtype=" + bindtype + ", bindparams=" + bindparams + ", totalrecord="
                + totalrecord + ", targeturl=" + targeturl + ", cubelayout=" + cubelayout
                + ", cubecontent=" + cubecontent + ", cubestyle=" + cubestyle + ", parentid="
                + parentid + ", parenttype=" + parenttype + ", updatetime=" + updatetime
                + ", cubedata=" + cubedata + ", cubetext=" + cubetext + ", childlist=" + childlist
                + "]";
    }

}
