/*
 * Serializable coupon record: ids, an amount, a state, a source type, a validity date, a use time
 * and two picture strings. Every field other than the two ids is a String, so amounts and dates
 * arrive as text and callers must parse them. The ids are boxed Integers and may be null, and the
 * accessors pass values through unchanged.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class YhqResultbean implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable while the class shape remains
     * compatible.
     */
    private static final long serialVersionUID = 6222120819789230564L;

    private Integer id;
    private Integer user_id;
    /**
     * Kept as text; turning it into a number is left to callers.
     */
    private String voucher_money;
    /**
     * A string here, while order status in Orderbean uses int constants.
     */
    private String state;
    private String source_type;
    /**
     * Dates are plain strings with no parsing or format applied by this class.
     */
    private String validity_date;
    private String use_time;
    private String purse_pic;
    private String bill_pic;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getVoucher_money() {
        return voucher_money;
    }

    public void setVoucher_money(String voucher_money) {
        this.voucher_money = voucher_money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(String validity_date) {
        this.validity_date = validity_date;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getPurse_pic() {
        return purse_pic;
    }

    public void setPurse_pic(String purse_pic) {
        this.purse_pic = purse_pic;
    }

    public String getBill_pic() {
        return bill_pic;
    }

    public void setBill_pic(String bill_pic) {
        this.bill_pic = bill_pic;
    }

}
