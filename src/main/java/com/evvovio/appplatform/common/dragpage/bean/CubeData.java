/*
 * One content item of a cube: display strings, image URL, target type and value, sort order and
 * nested child items. The getters for atfiliatedinfo, bottomleft, centerinfo, countdowncard and
 * name pass the stored string through Utils.URLDecoder on every call. bottomright, imageurl and
 * targetvalue are returned as stored, and every setter stores its value unchanged. getChildlist
 * sorts the child list in place by ascending sort before returning it, so the tree is ordered one
 * level per call.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import com.evvovio.appplatform.common.utils.Utils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CubeData implements Serializable {
    private String atfiliatedinfo;
    private String bottomleft;
    private String bottomright;
    private String centerinfo;
    /**
     * Child items of the same type, which form a tree of any depth.
     */
    private List<CubeData> childlist;
    private String countdowncard;
    private int datatype;
    private int id;
    private String imageurl;
    private int itemstate;
    private int leafnum;
    private String name;
    /**
     * Orders sibling items; lower values come first in getChildlist and
     * LayoutPageInfo.getCubedata.
     */
    private int sort;
    private int targettype;
    private String targetvalue;

    public String getAtfiliatedinfo() {
        // Decoded on each read rather than once, so the field keeps whatever string the setter
        // received.
        return Utils.URLDecoder(atfiliatedinfo);
    }

    public String getBottomleft() {
        return Utils.URLDecoder(bottomleft);
    }

    public String getBottomright() {
        // Returned as stored, without the URL decoding that bottomleft gets.
        return bottomright;
    }

    public String getCenterinfo() {
        return Utils.URLDecoder(centerinfo);
    }

    public List<CubeData> getChildlist() {
        // Sorts the stored list in place and returns that same list object, so callers share it.
        // childlist must have been set to a non-null list first, or Collections.sort throws
        // NullPointerException. The sort is stable, so equal sort values keep their original
        // order.
        Collections.sort(childlist, new Comparator<CubeData>() {

            @Override
            public int compare(CubeData lhs, CubeData rhs) {
                // Uses comparisons rather than subtraction, so extreme sort values cannot
                // overflow. For example, sort values 3, 1, 2 come out as 1, 2, 3.
                return (lhs.getSort() > rhs.getSort()) ? 1 : ((lhs.getSort() == rhs.getSort()) ? 0
                        : -1);
            }
        });
        return childlist;
    }

    public String getCountdowncard() {
        return Utils.URLDecoder(countdowncard);
    }

    public int getDatatype() {
        return datatype;
    }

    public int getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getItemstate() {
        return itemstate;
    }

    public int getLeafnum() {
        return leafnum;
    }

    public String getName() {
        // Adapters show this decoded name as the row title.
        return Utils.URLDecoder(name);
    }


    public int getSort() {
        return sort;
    }

    public int getTargettype() {
        return targettype;
    }

    public String getTargetvalue() {
        return targetvalue;
    }


    public void setAtfiliatedinfo(String atfiliatedinfo) {
        this.atfiliatedinfo = atfiliatedinfo;
    }

    public void setBottomleft(String bottomleft) {
        this.bottomleft = bottomleft;
    }

    public void setBottomright(String bottomright) {
        this.bottomright = bottomright;
    }

    public void setCenterinfo(String centerinfo) {
        this.centerinfo = centerinfo;
    }

    public void setChildlist(List<CubeData> childlist) {
        this.childlist = childlist;
    }

    public void setCountdowncard(String countdowncard) {
        this.countdowncard = countdowncard;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setItemstate(int itemstate) {
        this.itemstate = itemstate;
    }

    public void setLeafnum(int leafnum) {
        this.leafnum = leafnum;
    }

    public void setName(String name) {
        this.name = name;
    }



    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }

    public void setTargetvalue(String targetvalue) {
        this.targetvalue = targetvalue;
    }
}
