/*
 * One node of a category tree: each ShopCategory holds its subcategories in child, so a whole tree
 * is reached from its top-level nodes.
 */
package com.evvovio.appplatform.sell.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category; its subcategories are in child (an empty list for a leaf).
 */
public class ShopCategory {
    private String id;
    private String name;
    private String icon;
    /**
     * Starts as an empty list, so getChild is non-null unless setChild is given null.
     */
    private List<ShopCategory> child = new ArrayList<ShopCategory>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<ShopCategory> getChild() {
        return child;
    }

    public void setChild(List<ShopCategory> child) {
        this.child = child;
    }
}
