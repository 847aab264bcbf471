/*
 * Models the daily hot-product list: BaseBean plus result_list, whose nested
 * ProductColumnResultBean items carry an id, code, name, description, image, two prices, a tax
 * flag and a stock count. The outer class only holds the list, and each item is a getter and
 * setter record with no validation and no derived values.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 每日爆款
 */
public class ProductColumnbean extends BaseBean {

    private List<ProductColumnResultBean> result_list;

    public List<ProductColumnResultBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ProductColumnResultBean> result_list) {
        this.result_list = result_list;
    }

    public static class ProductColumnResultBean {
        private int id;
        private String product_code;
        private String product_name;
        private String product_desc;
        private String product_image;
        /**
         * Both prices are floats, which keep only about seven significant digits; 12345.67 is
         * stored as 12345.669921875, so round before display.
         */
        private float sales_price;   //原价
        /**
         * Per its comment this holds the selling price itself, not a rate or an amount off; the
         * markdown is sales_price minus discount.
         */
        private float discount;      //售价
        /**
         * Only 1 is documented as tax-free, and an unset item reads 0.
         */
        private int tax_free;        //1 免税
        /**
         * Stock is a plain int with no lower bound enforced here.
         */
        private int stock;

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
    }
}
