/*
 * Gives the home page its cartoons, recipes and stories in groups: result_list holds one
 * ReaultListBean per kind, and each of those holds its own list of CartoonBean.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 首页育儿漫画、食谱、故事，每类一组
 */
public class HomePageCartoonBean extends BaseBean {

    private List<ReaultListBean> result_list;

    public List<ReaultListBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ReaultListBean> result_list) {
        this.result_list = result_list;
    }

    public static class ReaultListBean {
        /**
         * CartoonBean adds nothing to CartoonListBean.ResultBean, so each entry has the same
         * fields as an item of the cartoon list.
         */
        private List<CartoonBean> cartoon_list;

        public List<CartoonBean> getCartoon_list() {
            return cartoon_list;
        }

        public void setCartoon_list(List<CartoonBean> cartoon_list) {
            this.cartoon_list = cartoon_list;
        }

        /**
         * 一篇漫画，同漫画列表中的一项
         */
        public static class CartoonBean extends CartoonListBean.ResultBean {
        }
    }
}
