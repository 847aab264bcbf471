/*
 * Lists the pictures of one cartoon's details; each ResultBean_CartoonDetial holds a single
 * picture URL, and the inherited result code and message come with them.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 漫画详情的图片
 */
public class CartoonDetailsBean extends BaseBean {

    private List<ResultBean_CartoonDetial> result_list;

    public List<ResultBean_CartoonDetial> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultBean_CartoonDetial> result_list) {
        this.result_list = result_list;
    }

    public static class ResultBean_CartoonDetial {
        /**
         * The only field of an entry, so no other data is kept per picture.
         */
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
