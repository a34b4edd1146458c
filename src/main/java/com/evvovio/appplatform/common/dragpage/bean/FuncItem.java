/*
 * Tree node for a function menu: a name, an id, an integer clickable flag, a childtype string and
 * a list of child FuncItems. The children are returned in stored order, and may be null if they
 * were never set.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;
import java.util.List;

public class FuncItem implements Serializable {

    private List<FuncItem> childs;
    private String childtype;
    /**
     * An int flag rather than a boolean; the setter accepts any value.
     */
    private int clickable;
    private String funcname;
    private int id;

    public void setChilds(List<FuncItem> childs) {
        this.childs = childs;
    }

    public void setChildtype(String childtype) {
        this.childtype = childtype;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    public void setFuncname(String funcname) {
        this.funcname = funcname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<FuncItem> getChilds() {
        return childs;
    }

    public String getChildtype() {
        return childtype;
    }

    public int getClickable() {
        return clickable;
    }

    public String getFuncname() {
        return funcname;
    }

    public int getId() {
        return id;
    }

}
