/*
 * Holds the home carousel answer, a list of banners, each with a type, a title, a picture URL and
 * the fields that the type points to, all kept as plain strings.
 */
package com.briralor.bean.home.listitem;

import com.briralor.bean.BaseBean;

import java.util.List;

/**
 * 首页轮播图
 */
public class ReqBannerBean extends BaseBean {

    /**
     * Stays null, not empty, when the answer has no result_list, so callers must check before
     * looping over it.
     */
    private List<BannerBean> result_list;

    public List<BannerBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<BannerBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * banner_type: 1 商品详情(product_dto)，2 H5 页面(target_url)，3 专题(topic_dto)，4 图文(graphic_dto)；
     * 各 dto 为 JSON 文本
     */
    public static class BannerBean {
        /**
         * An unset int reads as 0, which matches none of the four listed types.
         */
        private int banner_type;
        private String title;
        private String pic_url;
        private String target_url;
        /**
         * This is unparsed text, so a reader must parse it into the type that matches banner_type
         * before using it.
         */
        private String product_dto;
        private String topic_dto;
        private String graphic_dto;

        public int getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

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

        public String getProduct_dto() {
            return product_dto;
        }

        public void setProduct_dto(String product_dto) {
            this.product_dto = product_dto;
        }

        public String getTopic_dto() {
            return topic_dto;
        }

        public void setTopic_dto(String topic_dto) {
            this.topic_dto = topic_dto;
        }

        public String getGraphic_dto() {
            return graphic_dto;
        }

        public void setGraphic_dto(String graphic_dto) {
            this.graphic_dto = graphic_dto;
        }
    }
}
