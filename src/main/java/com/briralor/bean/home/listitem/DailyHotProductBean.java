/*
 * Holds one product entry for a home list, converted from a
 * ProductColumnbean.ProductColumnResultBean. transfromFormResp creates the instance with the
 * caller's data type and copies nine product values across, covering identity, naming, image,
 * pricing, tax flag and stock. Callers then read them back through the plain getters.
 */
package com.briralor.bean.home.listitem;

import com.briralor.bean.ProductColumnbean;

public class DailyHotProductBean extends BaseListItem {
    private int id;
    private String product_code;
    private String product_name;
    private String product_desc;
    private String product_image;
    private float sales_price;
    private float discount;
    private int tax_free;
    private int stock;


    /**
     * Copies each product value straight from the response bean, so strings are shared rather than
     * cloned and the numbers keep their exact float or int values. Nothing is validated or
     * derived, so a null name or image in the response stays null here.
     */
    public static DailyHotProductBean transfromFormResp(int dataType, ProductColumnbean.ProductColumnResultBean productColumnResultBean){
        DailyHotProductBean dailyHotProductBean=new DailyHotProductBean(dataType);
        // The constructor has already stored dataType, so this call sets the same value a second
        // time.
        dailyHotProductBean.setDataType(dataType);
        dailyHotProductBean.setId(productColumnResultBean.getId());
        dailyHotProductBean.setProduct_code(productColumnResultBean.getProduct_code());
        dailyHotProductBean.setProduct_name(productColumnResultBean.getProduct_name());
        dailyHotProductBean.setProduct_image(productColumnResultBean.getProduct_image());
        dailyHotProductBean.setProduct_desc(productColumnResultBean.getProduct_desc());
        dailyHotProductBean.setSales_price(productColumnResultBean.getSales_price());
        dailyHotProductBean.setDiscount(productColumnResultBean.getDiscount());
        dailyHotProductBean.setTax_free(productColumnResultBean.getTax_free());
        dailyHotProductBean.setStock(productColumnResultBean.getStock());
        return  dailyHotProductBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public float getSales_price() {
        return sales_price;
    }

    public void setSales_price(float sales_price) {
        this.sales_price = sales_price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getTax_free() {
        return tax_free;
    }

    public void setTax_free(int tax_free) {
        this.tax_free = tax_free;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * The only constructor, so every instance must be given a data type up front.
     */
    public DailyHotProductBean(int dataType) {
        super(dataType);
    }


}
