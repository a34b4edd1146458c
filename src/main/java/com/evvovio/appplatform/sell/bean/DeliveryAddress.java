/*
 * Holds one delivery address as plain fields with getters and setters that store values unchanged
 * and check nothing. Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * One delivery address of the user; is_default is 1 for the default address.
 */
public class DeliveryAddress implements Serializable {
    /**
     * The id is a String, so callers compare ids with equals and not ==.
     */
    private String address_id;
    private String consignee;
    private String province;
    private String city;
    private String district;
    private String address;
    private String mobile;
    /**
     * An int field starts at 0, so an address built without setIs_default is not the default one.
     * Only 1 marks the default; any other value is stored as given.
     */
    private int is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
