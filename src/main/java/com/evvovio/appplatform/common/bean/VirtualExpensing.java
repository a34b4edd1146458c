/*
 * Serializable holder for a time string, a serial string and an int status, each with a plain
 * getter and setter.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

public class VirtualExpensing implements Serializable
{
    /**
     * The time stays a String; nothing here parses, formats or compares it.
     */
    private String updatetime;   // 创建时间
    private String virtualsn;   // 序列号
    private int virtualstatus;   // 状态

    public String getUpdatetime() {
        return updatetime;
    }

    public String getVirtualsn() {
        return virtualsn;
    }

    public int getVirtualstatus() {
        return virtualstatus;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setVirtualsn(String virtualsn) {
        this.virtualsn = virtualsn;
    }

    public void setVirtualstatus(int virtualstatus) {
        this.virtualstatus = virtualstatus;
    }
}
