/*
 * Wraps the inherited code and message with the list of topics, each a ListTopicListbean carrying
 * its own products.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品专题列表
 */
public class ListTopicbean extends BaseBean {

    private List<ListTopicListbean> result_list;

    public List<ListTopicListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ListTopicListbean> result_list) {
        this.result_list = result_list;
    }
}
