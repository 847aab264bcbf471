/*
 * Serializable voucher record holding a code, a QR-code image, a WeChat share title and content,
 * and a description, each a string with a plain getter and setter. The int id field has no
 * accessor in this class.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 代金券
 */
public class CouponsResultbean implements Serializable {
    /**
     * Primitive, so it reads 0 rather than null when no value is given.
     */
    private int id;
    private String voucher_code; //代金券码
    private String voucher_pic; //代金券二维码
    private String wx_title; //微信标题
    private String wx_content; //微信内容
    private String voucher_desc;//代金券描述

    public String getVoucher_code() {
        return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public String getVoucher_pic() {
        return voucher_pic;
    }

    public void setVoucher_pic(String voucher_pic) {
        this.voucher_pic = voucher_pic;
    }

    public String getWx_title() {
        return wx_title;
    }

    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }

    public String getWx_content() {
        return wx_content;
    }

    public void setWx_content(String wx_content) {
        this.wx_content = wx_content;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }
}
