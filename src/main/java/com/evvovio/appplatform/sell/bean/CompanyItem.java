/*
 * Serializable mutable bean for one store: name, phone, address, logo URL, introduction and map
 * position, each with a plain getter and setter.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * 门店信息
 */
public class CompanyItem implements Serializable {
    private String name;
    private String tel;
    private String address;
    private String logourl;
    private String intro;
    /**
     * Coordinates are kept as strings; any numeric parsing is left to the reader.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
