/*
 * Holds one delivery address: the receiver's name and mobile number, an area code, the
 * province-city-district text and the street details. It is Serializable, and since its fields are
 * one int and Strings, the whole object can be written.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ConsigneeResultbean implements Serializable {

    private int id;
    private String consignee_name;     //收货人
    private String consignee_mobile;   //手机号
    /**
     * Matches a Districtbean zipcode, which the address form sends as the area code.
     */
    private String area_code;          //地区编码
    /**
     * Splitting on the space gives the parts in order, so a value with three names yields
     * province, city and district.
     */
    private String area_address;       //省 市 区，以空格分开
    private String details_address;    //详细地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_mobile() {
        return consignee_mobile;
    }

    public void setConsignee_mobile(String consignee_mobile) {
        this.consignee_mobile = consignee_mobile;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_address() {
        return area_address;
    }

    public void setArea_address(String area_address) {
        this.area_address = area_address;
    }

    public String getDetails_address() {
        return details_address;
    }

    public void setDetails_address(String details_address) {
        this.details_address = details_address;
    }
}
