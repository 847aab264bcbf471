/*
 * Holds what the checkout popup shows for one product: an id, a name, an image string and two
 * price strings.
 */
package com.briralor.bean;

/**
 * 结算弹窗中显示的商品
 */
public class SettlePopupWidnowBean {

    private String product_id;
    private String product_name;
    private String img_url;
    /**
     * Prices are kept as display strings; discount carries its text prefix, so it cannot be parsed
     * as a number without stripping that prefix first.
     */
    private String discount;        //现价，带"抢购价："前缀
    /**
     * No prefix is noted for originalPrice, so the two price fields differ in format.
     */
    private String originalPrice;   //原价

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
