/*
 * Models the flash-sale product list: BaseBean plus result_list of nested
 * ProductPromotionResultbean items. Each item pairs display fields (name, picture, highlight) with
 * a start time, a quantity cap, a remaining count, two prices and a ProductPromotiomPrice object
 * that inherits ProductPrice. The classes only store values; nothing here ties the remaining count
 * to the cap or the two prices to each other.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 抢购商品
 */
public class ProductPromotionbean extends BaseBean {

    private List<ProductPromotionResultbean> result_list;

    public List<ProductPromotionResultbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ProductPromotionResultbean> result_list) {
        this.result_list = result_list;
    }

    /**
     * The int id and the string product_id are separate fields, so lookup code must choose the
     * right one.
     */
    public static class ProductPromotionResultbean {
        private int id;
        private String product_id;
        private String product_name;
        private String pic_url;
        private String lightspot;          //商品亮点
        /**
         * Start time is a long with no unit stated here, and an unset item reads 0.
         */
        private long start_time;           //抢购开始时间
        /**
         * limit_count is the cap and sale_count, per its comment, the amount left; with a cap of
         * 100 and 30 left, 70 are gone, a figure callers must compute themselves.
         */
        private int limit_count;           //限量
        private int sale_count;            //剩余数量
        /**
         * These prices are doubles, unlike the float prices in ProductColumnbean.
         */
        private double promotion_price;    //抢购价
        private double market_price;       //市场价
        /**
         * The nested price object is null until setProduct_price_dto stores one.
         */
        private ProductPromotiomPrice product_price_dto;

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

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getLightspot() {
            return lightspot;
        }

        public void setLightspot(String lightspot) {
            this.lightspot = lightspot;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getLimit_count() {
            return limit_count;
        }

        public void setLimit_count(int limit_count) {
            this.limit_count = limit_count;
        }

        public int getSale_count() {
            return sale_count;
        }

        public void setSale_count(int sale_count) {
            this.sale_count = sale_count;
        }

        public double getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(double promotion_price) {
            this.promotion_price = promotion_price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public ProductPromotiomPrice getProduct_price_dto() {
            return product_price_dto;
        }

        public void setProduct_price_dto(ProductPromotiomPrice product_price_dto) {
            this.product_price_dto = product_price_dto;
        }
    }
}
