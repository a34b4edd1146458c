/*
 * Plain mutable bean for one mall banner: a display name, an image URL, a type code and a target,
 * with one getter and setter per field and no checks.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * One banner page of the mall. type "1" (ad) and "2" (text) point target_id at a page of the
 * shop's server; any other type holds a full URL in target_id.
 */
public class Banner {
    private String name;
    private String imgUrl;
    private String type;
    private String target_id;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
