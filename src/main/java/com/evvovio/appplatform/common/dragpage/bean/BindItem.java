/*
 * Serializable record of an id, an integer isleaf flag and a title, with plain accessors that
 * neither check nor convert anything.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;

public class BindItem implements Serializable {

    private int id;
    /**
     * isleaf is an int, not a boolean, and the setter accepts any value.
     */
    private int isleaf;
    private String title;


	public void setId(int id) {
        this.id = id;
    }

    public void setIsleaf(int isleaf) {
        this.isleaf = isleaf;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getId() {
        return id;
    }

    public int getIsleaf() {
        return isleaf;
    }

    public String getTitle() {
        return title;
    }

}
