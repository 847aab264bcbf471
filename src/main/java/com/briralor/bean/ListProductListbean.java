/*
 * Describes one product in a list: id, name, image, selling and original price, stock, sales
 * count, a label, a type, a favourite flag and a nested ProductDetails. ListProductbean and
 * ListTopicListbean both hold lists of it. It is Serializable, which also requires product_details
 * to be serializable whenever the bean is written.
 */
package com.briralor.bean;

import com.briralor.bean.product.ProductDetails;

import java.io.Serializable;

/**
 * 商品列表中的商品
 */
public class ListProductListbean implements Serializable {

    /**
     * An int, while CartResultbean and Advertisebean carry product_id as a String, so passing this
     * id to them needs a conversion such as String.valueOf.
     */
    private int id;
    private String product_name;
    private String product_image;
    /**
     * discount is text while sales_price is a float, so comparing the two needs discount parsed
     * first, for example "9.9" against 12.0f.
     */
    private String discount;          //售价
    private float sales_price;        //原价
    private int stock;                //库存
    private int sale_count;           //销量
    private int mark;                 //标签 0 无，1 热卖，2 新品
    private int product_type;
    /**
     * A String rather than a boolean, so a test compares the text, as in
     * "true".equals(collect_flag), which also returns false on null.
     */
    private String collect_flag;      //收藏状态 "true"/"false"
    private ProductDetails product_details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public float getSales_price() {
        return sales_price;
    }

    public void setSales_price(float sales_price) {
        this.sales_price = sales_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public ProductDetails getProduct_details() {
        return product_details;
    }

    public void setProduct_details(ProductDetails product_details) {
        this.product_details = product_details;
    }
}
