/*
 * Serializable carrier for a column binding: a function id string, an integer target flag, a
 * parent id and a token, all stored and returned unchanged.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;

/**
 * 类描述： 栏目绑定接口实体类
 */

public class BindInfo implements Serializable {

    private String funcid;

    /**
     * Kept as an int; the setter enforces no range, so any value passes through.
     */
    private int istarget;

    private int parentid;

    private String token;

    public String getFuncid() {
        return funcid;
    }

    public int getIstarget() {
        return istarget;
    }

    public int getParentid() {
        return parentid;
    }

    public String getToken() {
        return token;
    }

    public void setFuncid(String funcid) {
        this.funcid = funcid;
    }

    public void setIstarget(int istarget) {
        this.istarget = istarget;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
