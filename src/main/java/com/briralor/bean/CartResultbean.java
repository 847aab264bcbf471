/*
 * Describes one product line in the cart. It combines the server's data (ids, name, image, price,
 * count, stock, despatch mode, SKU) with fields that its comments mark as the app's own: the SKU
 * text and the edit and selection flags. CartAdapterForAccount reads it to draw an order row,
 * passing the image through Utils.getPicUrl and the price through Float.parseFloat. It is
 * Serializable, which also requires the sku_dto object to be serializable whenever the bean is
 * written.
 */
package com.briralor.bean;

import com.briralor.bean.sku.SKUBean;

import java.io.Serializable;

/**
 * 购物车中的商品
 */
public class CartResultbean implements Serializable {

    private int id;
    private String product_id;
    private String product_name;
    private String product_image;
    /**
     * Kept as text but must parse as a float, because CartAdapterForAccount feeds it to
     * Float.parseFloat, which throws NumberFormatException on null or non-numeric text.
     */
    private String discount;          //单价
    /**
     * Shown with an "x" prefix, so "3" appears as "x3".
     */
    private String count;             //数量
    private int stock;                //库存
    private String despatch_mode;     //配送方式
    private int sku_id;
    /**
     * CarSKUBean adds nothing to SKUBean and only gives the cart its own nested type name.
     */
    private CarSKUBean sku_dto;
    private int buy_type;             //1 正常购买，2 抢购
    /**
     * Null or empty means there is no SKU text; otherwise CartAdapterForAccount puts it directly
     * in front of the despatch mode, with no separator.
     */
    private String local_SKU_Info_Str;
    private boolean toggleTrue;       //编辑状态
    private boolean isSelected;       //选中状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getDespatch_mode() {
        return despatch_mode;
    }

    public void setDespatch_mode(String despatch_mode) {
        this.despatch_mode = despatch_mode;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public CarSKUBean getSku_dto() {
        return sku_dto;
    }

    public void setSku_dto(CarSKUBean sku_dto) {
        this.sku_dto = sku_dto;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getLocal_SKU_Info_Str() {
        return local_SKU_Info_Str;
    }

    public void setLocal_SKU_Info_Str(String local_SKU_Info_Str) {
        this.local_SKU_Info_Str = local_SKU_Info_Str;
    }

    public boolean isToggleTrue() {
        return toggleTrue;
    }

    public void setToggleTrue(boolean toggleTrue) {
        this.toggleTrue = toggleTrue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 商品的 sku
     */
    public static class CarSKUBean extends SKUBean {
    }
}
