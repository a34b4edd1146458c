/*
 * Serializable description of one built page: id, name, type, update time and an integer home
 * flag. toString prints all five fields.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;

public class BuildPage implements Serializable {
    private int id;
    private String pagename;
    /**
     * Kept as an unparsed String, so any date format handling is left to the caller.
     */
    private String updatetime;
    private String pagetype;
    /**
     * ishome is an int flag, not a boolean; the setter accepts any value.
     */
    private int ishome;

    public int getId() {
        return id;
    }

    public int getIshome() {
        return ishome;
    }

    public String getPagename() {
        return pagename;
    }

    public String getPagetype() {
        return pagetype;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIshome(int ishome) {
        this.ishome = ishome;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Prints every field in declaration order inside "BuildPage [...]", for example "BuildPage
     * [id=3, pagename=null, ...]" when only the id has been set.
     */
    @Override
    public String toString() {
        return "BuildPage [id=" + id + ", pagename=" + pagename + ", updatetime=" + updatetime
                + ", pagetype=" + pagetype + ", ishome=" + ishome + "]";
    }

}
