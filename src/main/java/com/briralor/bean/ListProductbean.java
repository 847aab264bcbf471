/*
 * Holds product entries plus total_count, an int kept apart from the list, so a caller can compare
 * it with the number of entries it has loaded.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品列表
 */
public class ListProductbean extends BaseBean {

    private List<ListProductListbean> result_list;
    private int total_count;

    public List<ListProductListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ListProductListbean> result_list) {
        this.result_list = result_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
