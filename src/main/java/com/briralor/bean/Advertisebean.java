/*
 * Carries the home-page adverts as a list of AdvertiseResultBean, next to the result code and
 * message inherited from BaseBean. Each advert has a title and a picture, and may point at a web
 * page, at a product by id, or at both.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 首页广告
 */
public class Advertisebean extends BaseBean {

    private List<AdvertiseResultBean> result_list;

    public List<AdvertiseResultBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<AdvertiseResultBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * Both targets are Strings, and nothing here decides which one applies when both or neither
     * are set.
     */
    public static class AdvertiseResultBean {
        private String title;
        private String pic_url;
        private String target_url;   //网页地址
        private String product_id;   //商品 id

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
