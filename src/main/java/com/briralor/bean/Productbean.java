/*
 * Describes one product line inside an order: id, name, image, price, quantity and delivery mode.
 * It implements Serializable, so whole instances can be written out, and ReqSuperOrderBean's
 * Product_Order subclass reuses every field unchanged.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class Productbean implements Serializable {

    private int product_id;
    private String product_name;
    private String product_image;
    /**
     * Per its comment this double is the price, not a discount rate, even though the field is
     * named discount.
     */
    private double discount;        //价格
    /**
     * Count is an int quantity, and nothing in this class multiplies it by the price.
     */
    private int count;              //数量
    private String despatch_mode;   //配送方式

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDespatch_mode() {
        return despatch_mode;
    }

    public void setDespatch_mode(String despatch_mode) {
        this.despatch_mode = despatch_mode;
    }
}
