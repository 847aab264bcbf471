/*
 * Holds one product's details: its name, description, main image and brand, two prices, and three
 * picture lists for the gallery, the usage section and the introduction. The picture lists use
 * GetProductResultListbean, which adds nothing to ProductImage. Both prices are kept as Strings,
 * so any arithmetic has to parse them first, as CartAdapterForAccount does with the cart's
 * discount.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品详情
 */
public class GetProductbean extends BaseBean {

    private GetProductResultbean result;

    public GetProductResultbean getResult() {
        return result;
    }

    public void setResult(GetProductResultbean result) {
        this.result = result;
    }

    public static class GetProductResultbean {
        private String product_name;
        private String product_desc;
        /**
         * A single main picture, separate from product_pic_dto_list; nothing here fixes whether it
         * is a full URL or a path needing Utils.getPicUrl, as the cart's product_image does.
         */
        private String product_image;
        private String brand_name;       //品牌
        private String ouer_code;
        /**
         * By the field comments, sales_price is the original price and discount is the selling
         * price, so discount, not sales_price, is the price charged.
         */
        private String sales_price;      //原价
        private String discount;         //售价
        private String commission_per;
        /**
         * These three lists hold ProductImage entries rather than URLs, so a caller building rows
         * for ProductListviewAdapter, which takes plain URL strings, has to map each entry first.
         */
        private List<GetProductResultListbean> product_pic_dto_list;
        private List<GetProductResultListbean> usage_pic_dto_list;
        private List<GetProductResultListbean> introduction_pic_dto_list;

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

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getOuer_code() {
            return ouer_code;
        }

        public void setOuer_code(String ouer_code) {
            this.ouer_code = ouer_code;
        }

        public String getSales_price() {
            return sales_price;
        }

        public void setSales_price(String sales_price) {
            this.sales_price = sales_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCommission_per() {
            return commission_per;
        }

        public void setCommission_per(String commission_per) {
            this.commission_per = commission_per;
        }

        public List<GetProductResultListbean> getProduct_pic_dto_list() {
            return product_pic_dto_list;
        }

        public void setProduct_pic_dto_list(List<GetProductResultListbean> product_pic_dto_list) {
            this.product_pic_dto_list = product_pic_dto_list;
        }

        public List<GetProductResultListbean> getUsage_pic_dto_list() {
            return usage_pic_dto_list;
        }

        public void setUsage_pic_dto_list(List<GetProductResultListbean> usage_pic_dto_list) {
            this.usage_pic_dto_list = usage_pic_dto_list;
        }

        public List<GetProductResultListbean> getIntroduction_pic_dto_list() {
            return introduction_pic_dto_list;
        }

        public void setIntroduction_pic_dto_list(List<GetProductResultListbean> introduction_pic_dto_list) {
            this.introduction_pic_dto_list = introduction_pic_dto_list;
        }
    }
}
